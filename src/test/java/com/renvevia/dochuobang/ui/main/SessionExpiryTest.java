/*
 * Plants a session key, user id and doctor row that this DocServer never issued, without calling
 * login, and then opens MainActivity. The test waits until an activity is started, then checks
 * that it is LoginActivity, that the expiry toast was shown, that the session key is the empty
 * string and that the doctor row is gone.
 */
package com.renvevia.dochuobang.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renvevia.dochuobang.TestEnv;
import com.renvevia.dochuobang.bean.UserDoctor;
import com.renvevia.dochuobang.db.ChatDbManager;
import com.renvevia.dochuobang.ui.login.LoginActivity;
import com.renvevia.dochuobang.utils.SessionManager;

import docserver.DocServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

// A session the server no longer knows answers 10004; the app forgets it and shows Login.
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {
    private DocServer server;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void expiredSessionReturnsToLogin() throws Exception {
        SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        // The key has the same 32-character shape as a real one, so only the server can tell that
        // it is unknown.
        session.put("session_key", "0123456789abcdef0123456789abcdef");
        session.put("userid", "1001");
        UserDoctor doctor = new UserDoctor();
        doctor.setUser_id("1001");
        doctor.setAccess_token("im-token-1001");
        // A stored doctor with an IM token lets MainActivity's startup get as far as its server
        // calls.
        ChatDbManager.getInstance().insertDoctor(doctor);

        Robolectric.buildActivity(MainActivity.class).setup();
        // A one-slot array carries the intent out of the lambda, which can only capture
        // effectively final locals. getNextStartedActivity removes the intent it returns, so it
        // must be kept the first time it is non-null.
        Intent[] next = new Intent[1];
        TestEnv.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", session.getString("session_key"));
        // After deletion, queryDoctor returns an object with a null user id, not null itself.
        assertNull(ChatDbManager.getInstance().queryDoctor("1001").getUser_id());
    }
}
