/*
 * Drives the home screen inside a fully set-up MainActivity, backed by a DocServer that setUp
 * starts and logs into through TestEnv, and checks the reply badge and the contact dialog. Every
 * test gets a fresh server, and tearDown stops it, so order changes made through TestEnv.api()
 * stay within one test. The badge assertions wait instead of asserting at once, because each count
 * arrives from a request that finishes off the test thread.
 */
package com.renvevia.dochuobang.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.TestEnv;
import com.renvevia.dochuobang.event.FlagHolder;
import com.renvevia.dochuobang.ui.main.MainActivity;

import docserver.DocServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// The badge counts the orders awaiting a reply; refresh and FlagHolder reload it; contact us.
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private DocServer server;
    private MainActivity activity;
    private TextView tips;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
        TestEnv.login();
        // The activity is built only after the server has started and the login has run, so the
        // fragment's first badge load already sees both.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tips = (TextView) activity.findViewById(R.id.tv_tips);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void badgeFollowsTheServerAndHidesAtZero() throws Exception {
        // The server starts with two orders awaiting a reply, so the first load must show "2" with
        // the badge visible.
        TestEnv.waitFor(() -> "2".equals(tips.getText().toString()) && tips.getVisibility() == View.VISIBLE);
        // Answering one order lowers the server's count to 1, but the screen only shows it after a
        // reload.
        TestEnv.api().updateOrderReply("1012026120001").blockingFirst();
        // The home fragment is taken to be the first fragment in the manager, which holds right
        // after setup when home is the starting tab.
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        home.onRefresh();
        TestEnv.waitFor(() -> "1".equals(tips.getText().toString()));
        // Changing the status of the remaining order brings the server's count to zero.
        TestEnv.api().updateOrderStatus("1012026120003").blockingFirst();
        // Posting FlagHolder(true) on the default EventBus is the second reload path; at zero the
        // badge is made INVISIBLE instead of showing "0".
        EventBus.getDefault().post(new FlagHolder(true));
        TestEnv.waitFor(() -> tips.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void contactUsOffersTheServicePhone() {
        // The click opens a plain dialog whose text sits in the standard android.R.id.message
        // view, which is compared as an exact string.
        activity.findViewById(R.id.rl_contact_us).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        assertEquals("客服电话：400-000-0000", message.getText().toString());
    }
}
