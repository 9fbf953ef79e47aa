/*
 * Stores one order record and five messages for it in ChatDbManager, opens ChatHistoryActivity for
 * that order_id, and checks the RecyclerView rows in insertion order. A type "3" row is the order
 * card, whose comma-separated content is expected to show its first field as the name and the
 * fields from the fourth on as the description. Type "1" is text and type "2" a picture, with
 * position "1" drawn on the right and "2" on the left. Clicking the card's ll starts
 * ReserveDetailActivity with the order_id, and clicking a picture starts ZoomPicActivity with that
 * URL first in pic_urls.
 */
package com.renvevia.dochuobang.ui.chathistory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.TestEnv;
import com.renvevia.dochuobang.bean.ChatContentBean;
import com.renvevia.dochuobang.bean.DataBean;
import com.renvevia.dochuobang.db.ChatDbManager;
import com.renvevia.dochuobang.ui.detail.ReserveDetailActivity;
import com.renvevia.dochuobang.ui.zoompic.ZoomPicActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The stored messages of an order in their bubbles; the card opens the order, a picture the viewer.
@RunWith(RobolectricTestRunner.class)
public class ChatHistoryActivityTest {
    private static final String ORDER = "1012026110004";

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
    }

    /**
     * Builds one message row for ORDER. Type and position are the strings the history screen
     * branches on, and the unused text or image is passed as an empty string.
     */
    private static ChatContentBean chat(String type, String position, String content, String image) {
        ChatContentBean bean = new ChatContentBean();
        bean.setOrder_id(ORDER);
        bean.setChat_type(type);
        bean.setChat_posioton(position);
        bean.setChat_content(content);
        bean.setChat_image(image);
        return bean;
    }

    @Test
    public void storedMessagesOpenTheOrderAndPictures() {
        DataBean order = new DataBean();
        order.setOrder_id(ORDER);
        ChatDbManager db = ChatDbManager.getInstance();
        // The order record is stored next to its messages, and both are keyed by ORDER, the same
        // id the activity receives in its intent.
        db.insertChatRecord(order);
        db.insertChatContent(chat("3", "2", "李华,男,45,胸闷,气短", ""));
        db.insertChatContent(chat("1", "1", "您好", ""));
        db.insertChatContent(chat("2", "2", "", "file:///x.jpg"));
        db.insertChatContent(chat("1", "2", "医生您好", ""));
        db.insertChatContent(chat("2", "1", "", "file:///y.jpg"));
        ChatHistoryActivity activity = Robolectric.buildActivity(ChatHistoryActivity.class,
                new Intent().putExtra("order_id", ORDER)).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // All five rows must be laid out as children, so each row index below equals the message's
        // insertion index.
        assertEquals(5, list.getChildCount());
        assertEquals("李华", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // the description keeps its commas
        assertEquals("胸闷,气短", ((TextView) list.getChildAt(0).findViewById(R.id.desc)).getText().toString());
        assertEquals("您好", ((TextView) list.getChildAt(1).findViewById(R.id.tv_right)).getText().toString());
        assertEquals("医生您好", ((TextView) list.getChildAt(3).findViewById(R.id.tv_left)).getText().toString());

        list.getChildAt(0).findViewById(R.id.ll).performClick();
        // Takes the intent that the card click started from the application's shadow; reading it
        // removes it from the queue, so each picture click below reads only its own.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReserveDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(ORDER, detail.getStringExtra("order_id"));
        String[] images = {"file:///x.jpg", "file:///y.jpg"};
        for (int i = 0; i < images.length; i++) {
            // The pictures sit at rows 2 and 4: i = 0 clicks row 2, x.jpg at position "2", in
            // iv_left; i = 1 clicks row 4, y.jpg at position "1", in iv_right.
            list.getChildAt(2 + 2 * i).findViewById(i == 0 ? R.id.iv_left : R.id.iv_right).performClick();
            Intent picture = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The class name and the first URL are joined so that one assertion reports both
            // values when either one differs.
            assertEquals(ZoomPicActivity.class.getName() + " " + images[i], picture.getComponent().getClassName() + " " + picture.getStringArrayListExtra("pic_urls").get(0));
        }
    }
}
