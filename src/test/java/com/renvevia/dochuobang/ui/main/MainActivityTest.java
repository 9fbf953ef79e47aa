/*
 * Builds a logged-in MainActivity against DocServer and checks tab switching, the IM connection,
 * the storing of incoming messages, rebuilding on a tab, and the double back press. shown() finds
 * the visible fragment. receive() injects a message from sender "2001", tagged with an order id,
 * through RongIM.receive so that the activity's listener stores it in ChatDbManager. main keeps
 * the ActivityController so that the same activity can be paused, resumed and recreated.
 */
package com.renvevia.dochuobang.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.TestEnv;
import com.renvevia.dochuobang.base.DocApplication;
import com.renvevia.dochuobang.bean.ChatContentBean;
import com.renvevia.dochuobang.db.ChatDbManager;
import com.renvevia.dochuobang.ui.contact.ContactActivity;
import com.renvevia.dochuobang.ui.contact.CustomizeMessage;
import com.renvevia.dochuobang.ui.home.HomeFragment;
import com.renvevia.dochuobang.ui.mine.MineFragment;
import com.renvevia.dochuobang.ui.patient.PatientFragment;

import docserver.DocServer;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

// Tabs, the IM connected with the doctor's token, incoming messages stored, back twice to quit.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private DocServer server;
    private ActivityController<MainActivity> main;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
        TestEnv.login();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        activity = main.get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Fragment shown() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The list from getFragments can hold null entries. The visible fragment is the
            // current tab, and null is returned while a switch is not yet committed, so waitFor
            // retries.
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    private static void receive(MessageContent content) {
        // The extra carries the order id, and the stored rows are later queried by that same id.
        content.setExtra("1012026120001");
        RongIM.receive(Message.obtain("2001", Conversation.ConversationType.PRIVATE, content));
    }

    @Test
    public void tabsImAndIncomingMessages() throws Exception {
        // Connecting to IM and setting LOGINSUCCESS both happen during setup, with the token
        // stored by the login.
        assertTrue(RongIM.getInstance().isConnected());
        assertTrue(DocApplication.LOGINSUCCESS);
        activity.findViewById(R.id.rb_patient).performClick();
        TestEnv.waitFor(() -> shown() instanceof PatientFragment);
        activity.findViewById(R.id.rb_mine).performClick();
        TestEnv.waitFor(() -> shown() instanceof MineFragment);

        // a chat of another order opened over Main and closed: Main stores what comes next again
        main.pause();
        // The steps follow Android's order when a top activity finishes: Main is paused, the chat
        // for another order starts over it and finishes, Main resumes, and only then is the chat
        // stopped and destroyed. The chat's teardown, coming after Main's resume, must not stop
        // Main from storing messages.
        ActivityController<ContactActivity> chat = Robolectric.buildActivity(ContactActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("rong://com.renvevia.dochuobang/conversation/private?targetId=2002&order_id=1012026120002"))).setup();
        chat.get().finish();
        chat.pause();
        main.resume();
        chat.stop().destroy();
        // The messages are a text, an image and a custom message, sent in that order for order
        // 1012026120001.
        receive(TextMessage.obtain("胸口闷"));
        receive(ImageMessage.obtain(Uri.parse("file:///thumb.jpg"), Uri.parse("file:///big.jpg"), false));
        receive(new CustomizeMessage("{\"name\":\"李华\",\"gender\":\"男\",\"age\":\"45\",\"desc\":\"胸闷\",\"order_id\":\"1012026120001\"}".getBytes("UTF-8")));
        List<ChatContentBean> stored = ChatDbManager.getInstance().queryChatContents("1012026120001");
        // All three are stored, in the order received.
        assertEquals(3, stored.size());
        assertEquals("胸口闷", stored.get(0).getChat_content());
        // For an image, the thumbnail URI is stored and the large one is not.
        assertEquals("file:///thumb.jpg", stored.get(1).getChat_image());
        // The custom message's JSON fields are stored as name, gender, age and description joined
        // by commas.
        assertEquals("李华,男,45,胸闷", stored.get(2).getChat_content());
        for (int i = 0; i < 3; i++) {
            // chat_type runs 1, 2, 3 for text, image and custom, and every incoming row has
            // position "2".
            assertEquals(String.valueOf(i + 1), stored.get(i).getChat_type());
            assertEquals("2", stored.get(i).getChat_posioton());
        }
    }

    @Test
    public void recreatedOnTheMineTabHomeStillSwitchesBack() throws Exception {
        activity.findViewById(R.id.rb_mine).performClick();
        TestEnv.waitFor(() -> shown() instanceof MineFragment);
        // Recreating restores the Mine fragment from saved state; switching back to home
        // afterwards shows that the tab logic still finds the restored fragments.
        activity = main.recreate().get();
        TestEnv.waitFor(() -> shown() instanceof MineFragment);
        activity.findViewById(R.id.rb_home).performClick();
        TestEnv.waitFor(() -> shown() instanceof HomeFragment);
    }

    @Test
    public void backOnceWarnsTwiceQuitsAndDisconnects() {
        // No time passes between the two presses. The first only shows the warning toast, and the
        // second finishes the activity and disconnects IM.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertFalse(RongIM.getInstance().isConnected());
    }
}
