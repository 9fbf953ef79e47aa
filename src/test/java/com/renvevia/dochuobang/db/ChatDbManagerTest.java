package com.renvevia.dochuobang.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.renvevia.dochuobang.TestEnv;
import com.renvevia.dochuobang.bean.ChatContentBean;
import com.renvevia.dochuobang.bean.DataBean;
import com.renvevia.dochuobang.bean.UserDoctor;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The local store: the logged-in doctor, and each order's record and messages.
@RunWith(RobolectricTestRunner.class)
public class ChatDbManagerTest {
    private ChatDbManager db;

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
        db = ChatDbManager.getInstance();
    }

    @Test
    public void doctorIsInsertedUpdatedAndDeleted() {
        UserDoctor doctor = new UserDoctor();
        doctor.setUser_id("7");
        doctor.setDoctor_name("王明");
        doctor.setSection_name("心内科");
        doctor.setDoctor_head(Arrays.asList("http://h/1.png", "http://h/2.png"));
        doctor.setAccess_token("token");
        db.insertDoctor(doctor);
        UserDoctor stored = db.queryDoctor("7");
        assertEquals("王明|心内科|http://h/1.png|token", stored.getDoctor_name() + "|" + stored.getSection_name() + "|" + stored.getUser_img() + "|" + stored.getAccess_token());

        doctor.setDoctor_name("王明明");
        doctor.setAccess_token("other");
        db.updateDoctor(doctor);
        stored = db.queryDoctor("7");
        assertEquals("王明明|token", stored.getDoctor_name() + "|" + stored.getAccess_token());

        db.deleteDoctor("7");
        assertNull(db.queryDoctor("7").getUser_id());
    }

    @Test
    public void messagesAndRecordsAreKeptPerOrder() {
        for (String order : new String[]{"101", "102", "101"}) {
            ChatContentBean chat = new ChatContentBean();
            chat.setOrder_id(order);
            chat.setChat_content("to " + order);
            db.insertChatContent(chat);
        }
        assertEquals(2, db.queryChatContents("101").size());
        assertEquals("to 102", db.queryChatContents("102").get(0).getChat_content());
        assertEquals(0, db.queryChatContents("103").size());

        DataBean record = new DataBean();
        record.setOrder_id("101");
        record.setUser_name("李华");
        db.insertChatRecord(record);
        assertEquals("李华", db.queryChatRecord("101").getUser_name());
        assertNull(db.queryChatRecord("102").getOrder_id());
    }
}
