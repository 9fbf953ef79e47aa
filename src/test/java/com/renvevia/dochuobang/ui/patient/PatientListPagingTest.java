/*
 * Serves the patient lists from a MockWebServer dispatcher that builds each page on demand, and
 * checks paging on both the IRecyclerView in PatientFragment and the CustomRefreshView in
 * PatientListFragment. The dispatcher answers the order-tip request with a count of 0. Any other
 * request is answered by reading its "page=N" body and returning patients (N-1)*10 up to
 * min(total, N*10). total and failPage2 are the two settings the tests change.
 */
package com.renvevia.dochuobang.ui.patient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.example.refreshview.CustomRefreshView;
import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.TestEnv;
import com.renvevia.dochuobang.ui.main.MainActivity;
import com.renvevia.dochuobang.view.footer.LoadMoreFooterView;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The patients in pages of 10 on both lists: more on load-more, the end marker, an empty list.
@RunWith(RobolectricTestRunner.class)
public class PatientListPagingTest {
    private final MockWebServer web = new MockWebServer();
    /**
     * With 23 patients the pages hold 10, 10 and 3; the short last page is what ends the paging.
     */
    private int total = 23;
    /**
     * volatile because the dispatcher reads and clears the flag on MockWebServer's thread, while
     * the test sets it on its own thread.
     */
    private volatile boolean failPage2;

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("getordertip")) {
                    return new MockResponse().setBody("{\"state\":\"0\",\"data\":{\"count\":\"0\"}}");
                }
                // The body can be read only once, so it is kept in a local.
                String body = request.getBody().readUtf8();
                if (body.equals("page=2") && failPage2) {
                    // The flag is cleared before the 500 is returned, so only the first page-2
                    // request fails and the retry succeeds.
                    failPage2 = false;
                    return new MockResponse().setResponseCode(500);
                }
                StringBuilder list = new StringBuilder();
                // A body without "page=" gets an empty list.
                if (body.startsWith("page=")) {
                    int page = Integer.parseInt(body.substring(5));
                    // For example, page 3 with total 23 runs i from 20 to 22, which gives three
                    // patients.
                    for (int i = (page - 1) * 10; i < Math.min(total, page * 10); i++) {
                        list.append(list.length() > 0 ? "," : "").append("{\"order_name\":\"患者").append(i)
                                .append("\",\"order_gender\":\"2\",\"order_age\":\"30\",\"order_phone\":\"1390000").append(i).append("\"}");
                    }
                }
                // page 2 comes late: the list can be scrolled again while it loads
                return new MockResponse().setBody("{\"state\":\"0\",\"data\":{\"list\":[" + list + "]}}")
                        .setBodyDelay(body.equals("page=2") ? 2 : 0, TimeUnit.SECONDS);
            }
        });
        web.start();
        System.setProperty("dochuobang.base_url", web.url("/userApi/").toString());
    }

    @After
    public void tearDown() throws Exception {
        web.shutdown();
    }

    @Test
    public void patientFragmentPagesToTheEnd() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.rb_patient).performClick();
        TestEnv.waitFor(() -> activity.findViewById(R.id.recycler_patient) != null);
        IRecyclerView list = (IRecyclerView) activity.findViewById(R.id.recycler_patient);
        LoadMoreFooterView footer = (LoadMoreFooterView) list.getLoadMoreFooterView();
        // The IRecyclerView adapter counts one item more than the patients it holds, so 11 means
        // the first 10; childCount above 1 means rows are laid out.
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 11 && list.getChildCount() > 1);
        View first = list.getChildAt(0);
        // Gender "2" is shown as 女, the age gets a 岁 suffix, and patient 0's phone is "1390000"
        // followed by "0".
        assertEquals("患者0|女  30岁  13900000", ((TextView) first.findViewById(R.id.tv_name)).getText() + "|" + ((TextView) first.findViewById(R.id.tv_info)).getText());
        // Scrolling to the bottom requests page 2, which is delayed by two seconds.
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The list is scrolled up and down again while page 2 is still on its way.
        list.scrollBy(0, -50);
        list.scrollBy(0, 100000);
        // 21 items means page 2's 10 patients were added to the first 10.
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 21);
        list.scrollBy(0, 100000);
        // Page 3 brings 3 more, 24 items in all; fewer than 10 sets the footer to its end text.
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 24 && "没有更多了".contentEquals(footer.getText()));
    }

    @Test
    public void emptyListShowsNoData() throws Exception {
        // With no patients, the very first page is empty and the no-data view must show.
        total = 0;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.rb_patient).performClick();
        TestEnv.waitFor(() -> activity.findViewById(R.id.rl_no_date) != null && activity.findViewById(R.id.rl_no_date).getVisibility() == View.VISIBLE);
    }

    @Test
    public void customRefreshListPagesToTheEnd() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // commitNow runs the replace at once, so the fragment's views can be looked up on the next
        // line.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, new PatientListFragment()).commitNow();
        CustomRefreshView refresh = (CustomRefreshView) activity.findViewById(R.id.recycler_view);
        // The RecyclerView is the swipe layout's first child, and the status text is the refresh
        // view's second child.
        RecyclerView list = (RecyclerView) ((ViewGroup) refresh.getSwipeRefreshLayout()).getChildAt(0);
        TextView status = (TextView) refresh.getChildAt(1);
        TestEnv.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10 && list.getChildCount() > 1);
        // The flag is set only after page 1 has loaded, so only the load-more request fails.
        failPage2 = true;
        list.scrollBy(0, 100000);
        TestEnv.waitFor(() -> "加载失败".equals(status.getText().toString()));
        // tried again: the same page
        list.scrollBy(0, -50);
        // Scrolling down again starts the load-more once more.
        list.scrollBy(0, 100000);
        // This adapter counts patients only: 20 means page 2 arrived once.
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 20);
        list.scrollBy(0, 100000);
        // Page 3 gives 23, and its short page sets the end text.
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 23 && "没有更多了".equals(status.getText().toString()));
    }
}
