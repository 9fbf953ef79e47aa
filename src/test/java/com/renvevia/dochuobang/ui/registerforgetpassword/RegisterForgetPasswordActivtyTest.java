/*
 * Drives RegisterForgetPasswordActivty against DocServer in mode 1 for registering, and in modes 3
 * and then 2 for the password changes. open builds the activity with the mode extras. sendCode
 * types the phone and clicks send inside TestEnv.codeSentBy, which returns the code the server
 * issued to that phone. submit fills in code and password and clicks submit. nextStarted gives the
 * class name of the next activity started on the application, or null.
 */
package com.renvevia.dochuobang.ui.registerforgetpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.TestEnv;
import com.renvevia.dochuobang.db.ChatDbManager;
import com.renvevia.dochuobang.ui.fillinformation.FillInformationActivity;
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

@RunWith(RobolectricTestRunner.class)
public class RegisterForgetPasswordActivtyTest {
    private DocServer server;
    private RegisterForgetPasswordActivty activity;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterForgetPasswordActivty.class)
                .putExtra("register_forgetPassword", mode).putExtra("set", mode == 2);
        activity = Robolectric.buildActivity(RegisterForgetPasswordActivty.class, intent).setup().get();
    }

    private String sendCode(String phone) throws Exception {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        return TestEnv.codeSentBy(phone, new Runnable() {
            @Override
            public void run() {
                activity.findViewById(R.id.btn_send_code).performClick();
            }
        });
    }

    private void submit(String code, String password) {
        ((EditText) activity.findViewById(R.id.et_code)).setText(code);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_submit).performClick();
    }

    private void waitForToast(final String text) throws Exception {
        TestEnv.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private String nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // null when nothing was started since the last read.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void registerWithTheSmsCodeLogsInAndFillsInformation() throws Exception {
        open(1);
        String code = sendCode("13900000011");
        // The send button stays disabled after a code has gone out.
        TestEnv.waitFor(() -> !activity.findViewById(R.id.btn_send_code).isEnabled());
        // This picks a code sure to differ from the real one: "000000", unless that is the real
        // code, in which case "111111".
        submit(code.equals("000000") ? "111111" : "000000", "abcdef");
        waitForToast("验证码错误");
        submit(code, "abcdef");
        waitForToast("注册成功");
        assertEquals(FillInformationActivity.class.getName(), nextStarted());
        // The new account's user id is read from the session and used to find the doctor row that
        // holds the phone.
        String userId = SessionManager.getInstance(activity).getString("userid");
        assertEquals("13900000011", ChatDbManager.getInstance().queryDoctor(userId).getUser_mobile());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registeredPhoneGetsNoRegisterCode() throws Exception {
        open(1);
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000000");
        // The phone belongs to the seeded account, so the server refuses to send a register code.
        activity.findViewById(R.id.btn_send_code).performClick();
        waitForToast("该手机号已注册");
        // After the refusal the send button is enabled again, so the user can retry.
        assertTrue(activity.findViewById(R.id.btn_send_code).isEnabled());
    }

    @Test
    public void forgottenThenChangedPasswordTakeEffect() throws Exception {
        open(3);
        // Submitting with no phone typed fails the phone check at once, before any code is
        // checked.
        submit("123456", "abcdef");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        String code = sendCode("13800000000");
        submit(code, "abcdef");
        waitForToast("密码修改成功");
        assertTrue(activity.isFinishing());
        // In mode 3 the screen only finishes and starts nothing.
        assertEquals(null, nextStarted());

        // A non-empty key is planted so that mode 2 can be shown to clear it.
        SessionManager.getInstance(activity).put("session_key", "live");
        open(2);
        code = sendCode("13800000000");
        submit(code, "ghijkl");
        waitForToast("密码修改成功");
        // In mode 2 the screen returns to LoginActivity and forgets the session.
        assertEquals(LoginActivity.class.getName(), nextStarted());
        assertEquals("", SessionManager.getInstance(activity).getString("session_key"));

        // A fresh login with the last password proves that both changes reached the server.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("ghijkl");
        login.findViewById(R.id.btn_login).performClick();
        waitForToast("登录成功");
        assertFalse(SessionManager.getInstance(login).getString("session_key").isEmpty());
    }
}
