/*
 * Exercises LoginActivity's form against DocServer. The login helper types the phone and password
 * and clicks the button, and waitForToast polls until the latest toast has the given text. The
 * success test checks what a login leaves behind: a 32-character session key, the user id, the
 * doctor row in ChatDbManager, and MainActivity started on the application. The failure test first
 * runs the form's local checks, then a wrong password that only the server can reject.
 */
package com.renvevia.dochuobang.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.TestEnv;
import com.renvevia.dochuobang.db.ChatDbManager;
import com.renvevia.dochuobang.ui.main.MainActivity;
import com.renvevia.dochuobang.utils.SessionManager;

import docserver.DocServer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private DocServer server;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void login(String phone, String password) {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
    }

    private void waitForToast(final String text) throws Exception {
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Before any toast the latest text can be null; text.equals(null) is false, so
                // polling simply continues.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void seededDoctorLogsInAndIsStored() throws Exception {
        // These are the seeded account's credentials on DocServer.
        login("13800000000", "123456");
        waitForToast("登录成功");
        SessionManager session = SessionManager.getInstance(activity);
        // Only the key's length is checked, since its content is issued by the server.
        assertEquals(32, session.getString("session_key").length());
        assertEquals("1001", session.getString("userid"));
        assertEquals("王明", ChatDbManager.getInstance().queryDoctor("1001").getDoctor_name());
        // MainActivity is started through the application context, so the intent is read from the
        // application's shadow, not the activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void eachCheckStopsTheLoginWithItsToast() throws Exception {
        // Each row holds a phone, a password and the expected toast. The rows cover an empty
        // phone, an empty password, a phone starting with 2, a 5-character password and a
        // 19-character one, so the accepted length is 6 to 18.
        String[][] cases = {
                {"", "123456", "请输入手机号"},
                {"13800000000", "", "请输入密码"},
                {"23800000000", "123456", "请输入正确的手机号"},
                {"13800000000", "12345", "密码长度要在6-18位之间"},
                {"13800000000", "1234567890123456789", "密码长度要在6-18位之间"},
        };
        for (String[] c : cases) {
            login(c[0], c[1]);
            // Asserted at once with no wait: these checks run on the click itself, before any
            // request is sent.
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // The form passes every local check here, so the request reaches the server, which rejects
        // the password.
        login("13800000000", "654321");
        waitForToast("手机号或密码错误");
        // After the failure the session key is still the empty string and no activity was started.
        assertEquals("", SessionManager.getInstance(activity).getString("session_key"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
