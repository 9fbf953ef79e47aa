/*
 * Replaces the document server with a MockWebServer whose dispatcher answers every order-list
 * request from its form body, then drives the in-progress list of ChatListActivity by scrolling to
 * the bottom. The first page fills 10 rows plus the footer. Page 2 arrives two seconds late, so a
 * second scroll during that load can be checked to add nothing. Page 3 returns 3 rows, after which
 * the footer reads 没有更多了 and further scrolls send no request. The asked list records every body,
 * so the last request can be compared exactly.
 */
package com.renvevia.dochuobang.ui.chatlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.aspsine.irecyclerview.IRecyclerView;
import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.TestEnv;
import com.renvevia.dochuobang.view.footer.LoadMoreFooterView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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

// Pages of 10 through IRecyclerView's load-more: a full page means more, a short one the end;
// an empty first page shows rl_no_date.
@RunWith(RobolectricTestRunner.class)
public class OrderListPagingTest {
    private final MockWebServer web = new MockWebServer();
    /**
     * Holds the request bodies in arrival order; MockWebServer fills it from its dispatch thread
     * and the test reads it.
     */
    private final List<String> asked = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = request.getBody().readUtf8();
                asked.add(body);
                // For example, a body ending in "common_state=70&page=3" gets 3 orders, any body
                // containing common_state=60 gets none, and every other request gets a full page
                // of 10.
                int size = body.contains("common_state=60") ? 0 : body.endsWith("page=3") ? 3 : 10;
                StringBuilder list = new StringBuilder();
                for (int i = 0; i < size; i++) {
                    // Order ids run 101000, 101001 and so on, with names 患者0, 患者1 and so on; the
                    // same ids repeat on every page.
                    list.append(i > 0 ? "," : "").append("{\"order_id\":\"10100").append(i).append("\",\"order_name\":\"患者").append(i).append("\"}");
                }
                // page 2 comes late: the list is scrolled again while it loads
                return new MockResponse().setBody("{\"state\":\"0\",\"data\":{\"list\":[" + list + "]}}")
                        .setBodyDelay(body.endsWith("page=2") ? 2 : 0, TimeUnit.SECONDS);
            }
        });
        web.start();
        // Set in setUp, so it is in place before the test builds the activity.
        System.setProperty("dochuobang.base_url", web.url("/userApi/").toString());
    }

    @After
    public void tearDown() throws Exception {
        web.shutdown();
    }

    @Test
    public void loadMoreUntilAShortPage() throws Exception {
        ChatListActivity activity = Robolectric.buildActivity(ChatListActivity.class).setup().get();
        IRecyclerView list = (IRecyclerView) activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_chat);
        View noData = activity.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rl_no_date);
        LoadMoreFooterView footer = (LoadMoreFooterView) list.getLoadMoreFooterView();
        // 11 is ten orders plus the footer. The empty answer for common_state=60 makes the second
        // tab show rl_no_date.
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 11 && noData.getVisibility() == View.VISIBLE);

        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Scrolls away and back while page 2 is still delayed, so a second load-more would fire
        // here if the list allowed it.
        list.scrollBy(0, -50);
        list.scrollBy(0, 100000);
        // 21 is twenty orders plus the footer, which shows page 2 was appended only once.
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 21 && footer.getVisibility() == View.GONE);
        list.scrollBy(0, 100000);
        // 24 is 23 orders plus the footer; the short page of 3 ends the paging.
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 24 && "没有更多了".contentEquals(footer.getText()));
        int requests = asked.size();
        list.scrollBy(0, 100000);
        Thread.sleep(2000); // time enough for a request to reach the server
        assertEquals(requests, asked.size());
        // The last request recorded is still page 3 of the in-progress tab, so no page 4 was asked
        // for.
        assertEquals("order_type=19&order_state=&common_state=70&page=3", asked.get(requests - 1));
    }
}
