/*
 * Tests the local store on a fresh ChatDbManager for each test. One test inserts a doctor and
 * updates the name and token, expecting the new name but the first token. The other inserts three
 * chats, two for order 101, and checks queries per order, including an order with none.
 */
package com.renvevia.dochuobang.db;

import static org.junit.Assert.assertEquals;

import com.renvevia.dochuobang.TestEnv;
import com.renvevia.dochuobang.bean.ChatContentBean;
import com.renvevia.dochuobang.bean.UserDoctor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The local store, where the screens' tests leave it undriven: the IM token outlives an update of
// the doctor, and messages are kept per order.
@RunWith(RobolectricTestRunner.class)
public class ChatDbManagerTest {
    private ChatDbManager db;

    @Before
    public void setUp() throws Exception {
        // reset clears ChatDbManager's instance, so getInstance builds a new manager for this
        // test's Application instead of reusing the previous test's one.
        TestEnv.reset();
        db = ChatDbManager.getInstance();
    }

    @Test
    public void anUpdateKeepsTheToken() {
        UserDoctor doctor = new UserDoctor();
        doctor.setUser_id("7");
        doctor.setAccess_token("token");
        db.insertDoctor(doctor);
        doctor.setDoctor_name("王明明");
        doctor.setAccess_token("other");
        db.updateDoctor(doctor);
        UserDoctor stored = db.queryDoctor("7");
        // Both fields are joined into one string, so a single failure message shows the name and
        // the token together.
        assertEquals("王明明|token", stored.getDoctor_name() + "|" + stored.getAccess_token());
    }

    @Test
    public void messagesAreKeptPerOrder() {
        for (String order : new String[]{"101", "102", "101"}) {
            ChatContentBean chat = new ChatContentBean();
            chat.setOrder_id(order);
            chat.setChat_content("to " + order);
            db.insertChatContent(chat);
        }
        assertEquals(2, db.queryChatContents("101").size());
        assertEquals("to 102", db.queryChatContents("102").get(0).getChat_content());
        // An order with no messages gives an empty list, not null.
        assertEquals(0, db.queryChatContents("103").size());
    }
}
