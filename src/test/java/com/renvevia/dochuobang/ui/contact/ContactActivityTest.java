package com.renvevia.dochuobang.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.TestEnv;
import com.renvevia.dochuobang.bean.ChatContentBean;
import com.renvevia.dochuobang.db.ChatDbManager;

import docserver.DocServer;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

// The conversation of an order: its time left, messages sent, stored and received, the end.
@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {
    private static final String ORDER = "1012026120001";
    private DocServer server;
    /**
     * Kept so that tests can drive the activity through pause, stop and destroy themselves.
     */
    private ActivityController<ContactActivity> controller;
    private ContactActivity activity;
    private ContactFragment fragment;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
        TestEnv.login();
        // The connect callbacks are left empty; readiness is checked only through the countdown
        // wait below.
        RongIM.connect("im-token-1001", new RongIMClient.ConnectCallback() {
            public void onTokenIncorrect() {
            }

            public void onSuccess(String userId) {
            }

            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.renvevia.dochuobang/conversation/private?targetId=2001&title=%E6%9D%8E%E5%8D%8E&order_id=" + ORDER));
        controller = Robolectric.buildActivity(ContactActivity.class, intent).setup();
        activity = controller.get();
        // The conversation fragment is looked up by its container id.
        fragment = (ContactFragment) activity.getSupportFragmentManager().findFragmentById(R.id.conversation);
        // The countdown starts just under two hours, so only the hour and minute are matched,
        // because the seconds depend on timing.
        TestEnv.waitFor(() -> ((TextView) activity.findViewById(R.id.tv_state)).getText().toString().startsWith("剩余时间 01:59:"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds an incoming private text from the given patient, with the order id set as its extra,
     * and hands it to RongIM.receive.
     */
    private static void receive(String patient, String order, String text) {
        TextMessage incoming = TextMessage.obtain(text);
        incoming.setExtra(order);
        RongIM.receive(Message.obtain(patient, Conversation.ConversationType.PRIVATE, incoming));
    }

    private List<Message> conversation() {
        return RongIM.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "2001");
    }

    @Test
    public void messagesAreSentStoredAndTheReplyRecorded() throws Exception {
        assertEquals("李华", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        // Opening the conversation has already created the chat record for the order.
        assertEquals(ORDER, ChatDbManager.getInstance().queryChatRecord(ORDER).getOrder_id());
        // Sends a text through the fragment's send callback, with the view argument passed as
        // null.
        fragment.onSendToggleClick(null, "您好");
        fragment.onImageResult(Collections.singletonList(Uri.parse("file:///sdcard/x.jpg")), false);
        receive("2001", ORDER, "胸口闷");

        List<ChatContentBean> stored = ChatDbManager.getInstance().queryChatContents(ORDER);
        // The rows come back in arrival order: the sent text is type 1 at position 1, the image is
        // type 2 at position 1, and the received reply is type 1 at position 2.
        assertEquals("您好|1|1", stored.get(0).getChat_content() + "|" + stored.get(0).getChat_type() + "|" + stored.get(0).getChat_posioton());
        assertEquals("file:///sdcard/x.jpg|2|1", stored.get(1).getChat_image() + "|" + stored.get(1).getChat_type() + "|" + stored.get(1).getChat_posioton());
        assertEquals("胸口闷|1|2", stored.get(2).getChat_content() + "|" + stored.get(2).getChat_type() + "|" + stored.get(2).getChat_posioton());
        // The outgoing text carries ORDER as its extra.
        assertEquals(ORDER, ((TextMessage) conversation().get(0).getContent()).getExtra());
        // the first reply is recorded once: one order still awaits a reply
        TestEnv.waitFor(() -> "1".equals(TestEnv.api().getOrderTip("19").blockingFirst().getData().getCount()));
    }

    @Test
    public void otherConversationsKeepTheirOrdersAndAClosedChatStoresNothing() throws Exception {
        // A message from another patient about another order arrives while this conversation is
        // open.
        receive("2002", "1012026120002", "在吗");
        activity.finish();
        // Destroys the activity before the next message, so the later receive finds no open
        // conversation.
        controller.pause().stop().destroy();
        receive("2001", "1012026120009", "还在吗");
        assertTrue(ChatDbManager.getInstance().queryChatContents(ORDER).isEmpty());
        // The other patient's message was stored under its own order id.
        assertEquals("在吗", ChatDbManager.getInstance().queryChatContents("1012026120002").get(0).getChat_content());
    }

    @Test
    public void finishEndsTheConsultationAndClearsTheImHistory() throws Exception {
        fragment.onSendToggleClick(null, "请注意休息");
        // The menu item is passed as null; the latest dialog is the confirmation, and its positive
        // button ends the consultation.
        activity.onMenuItemClick(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestEnv.waitFor(() -> "已结束".equals(((TextView) activity.findViewById(R.id.tv_state)).getText().toString()));
        // The last IM message is an EndMessage.
        assertTrue(conversation().get(conversation().size() - 1).getContent() instanceof EndMessage);
        // The input bar is taken as the second child of the fragment's root view, and it must be
        // hidden once the consultation has ended.
        RongExtension input = (RongExtension) ((android.view.ViewGroup) fragment.getView()).getChildAt(1);
        assertEquals(View.GONE, input.getVisibility());
        // The server now reports order state "3" for the ended order.
        assertEquals("3", TestEnv.api().getOrder(ORDER).blockingFirst().getData().getOrder_state());
        controller.pause().stop().destroy();
        // Destroying the activity after the end leaves no IM messages for patient 2001.
        assertTrue(conversation().isEmpty());
    }
}
