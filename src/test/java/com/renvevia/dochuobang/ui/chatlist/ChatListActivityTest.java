package com.renvevia.dochuobang.ui.chatlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.TestEnv;
import com.renvevia.dochuobang.ui.chathistory.ChatHistoryActivity;

import docserver.DocServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The in-progress and ended tabs; an order opens its conversation, an ended one its history.
@RunWith(RobolectricTestRunner.class)
public class ChatListActivityTest {
    private DocServer server;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
        TestEnv.login();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Clicks a row and polls until a started activity appears. The one-element array lets the
     * lambda store the intent, because a captured local must be effectively final.
     */
    private static Intent tap(RecyclerView list, int position) throws Exception {
        list.getChildAt(position).performClick();
        Intent[] next = new Intent[1];
        TestEnv.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void tabsListTheirOrdersAndOpenThem() throws Exception {
        ChatListActivity activity = Robolectric.buildActivity(ChatListActivity.class).setup().get();
        // Index 0 is the in-progress tab and index 1 the ended tab, as the taps below expect.
        RecyclerView inProgress = (RecyclerView) activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_chat);
        RecyclerView ended = (RecyclerView) activity.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycler_chat);
        // the items and the load-more footer
        TestEnv.waitFor(() -> inProgress.getAdapter().getItemCount() == 4 && ended.getAdapter().getItemCount() == 3);

        // Taps the second in-progress row; its intent carries the conversation as a URI in its
        // data.
        Uri conversation = tap(inProgress, 1).getData();
        // The title is percent-encoded in the query, and the expected order_id is the one of the
        // second in-progress row.
        assertEquals("rong://com.renvevia.dochuobang/conversation/private?targetId=2002&title=%E5%BC%A0%E6%95%8F&order_id=1012026120002", conversation.toString());
        // The first ended row opens the history screen instead of a conversation.
        Intent history = tap(ended, 0);
        assertEquals(ChatHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("1012026110004", history.getStringExtra("order_id"));
    }
}
