/*
 * Opens the Mine tab of MainActivity and checks the doctor header, the certification label and the
 * screen each row starts. openMine builds the activity, clicks the tab and idles the main looper
 * so the fragment's views exist. text() returns "" for a missing view, so waits keep polling
 * instead of throwing. click() returns the next activity started on the application. The first
 * test runs against DocServer; the second points the base URL at loopback port 9 in place of a
 * test server, so the label comes from the stored row.
 */
package com.renvevia.dochuobang.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.TestEnv;
import com.renvevia.dochuobang.bean.UserDoctor;
import com.renvevia.dochuobang.db.ChatDbManager;
import com.renvevia.dochuobang.ui.certification.CertificationActivity;
import com.renvevia.dochuobang.ui.feedback.FeedbackActivity;
import com.renvevia.dochuobang.ui.fillinformation.FillInformationActivity;
import com.renvevia.dochuobang.ui.income.InComeReportActivity;
import com.renvevia.dochuobang.ui.main.MainActivity;
import com.renvevia.dochuobang.ui.setting.SettingActivity;
import com.renvevia.dochuobang.utils.SessionManager;

import docserver.DocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The stored doctor, then the server's, stored again; the certification state; each row's screen.
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private static MainActivity openMine() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.rb_mine).performClick();
        // Idling runs the pending fragment transaction, so the tab's views can be found right
        // after this returns.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(MainActivity activity, int id) {
        TextView view = (TextView) activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    private static Intent click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void showsTheServersDoctorAndOpensEachRow() throws Exception {
        DocServer server = TestEnv.startServer();
        try {
            TestEnv.login();
            // The stored doctor is changed to old values first, so the screen is shown to replace
            // them with the server's doctor.
            UserDoctor stored = ChatDbManager.getInstance().queryDoctor("1001");
            stored.setDoctor_name("旧名");
            stored.setSection_name("旧科室");
            ChatDbManager.getInstance().updateDoctor(stored);
            MainActivity activity = openMine();
            // The server's name appearing shows that the server response reached the header.
            TestEnv.waitFor(() -> text(activity, R.id.tv_doctor_name).equals("王明"));
            // Six fields are joined with "|" so one assertion reports them all; the service and
            // fan counts carry the 位 suffix.
            assertEquals("主任医师|心内科|市第一人民医院|5位|12位|认证通过", text(activity, R.id.tv_doctor_position) + "|" + text(activity, R.id.tv_doctor_section)
                    + "|" + text(activity, R.id.tv_doctor_hospital) + "|" + text(activity, R.id.tv_serve_num) + "|" + text(activity, R.id.tv_fans) + "|" + text(activity, R.id.tv_cer_state));
            // The section read back from the database is the server's again, so the fetched doctor
            // was also written back to storage.
            assertEquals("心内科", ChatDbManager.getInstance().queryDoctor("1001").getSection_name());

            assertEquals(InComeReportActivity.class.getName(), click(activity, R.id.rl_my_income).getComponent().getClassName());
            assertEquals(FeedbackActivity.class.getName(), click(activity, R.id.rl_feedback).getComponent().getClassName());
            Intent setting = click(activity, R.id.rl_setting);
            // The settings screen receives the account phone as user_account.
            assertEquals(SettingActivity.class.getName() + " 13800000000", setting.getComponent().getClassName() + " " + setting.getStringExtra("user_account"));
            Intent information = click(activity, R.id.ll_user);
            // Information and certification both get type 3; getIntExtra falls back to 0 if the
            // extra is missing.
            assertEquals(FillInformationActivity.class.getName() + " 3", information.getComponent().getClassName() + " " + information.getIntExtra("type", 0));
            Intent certification = click(activity, R.id.rl_certification_data);
            assertEquals(CertificationActivity.class.getName() + " 3", certification.getComponent().getClassName() + " " + certification.getIntExtra("type", 0));
        } finally {
            server.stop();
        }
    }

    @Test
    public void certificationStateFollowsIsAuth() throws Exception {
        TestEnv.reset();
        // Requests to this URL cannot reach a test server, so the screen has only the stored row
        // to show.
        System.setProperty("dochuobang.base_url", "http://127.0.0.1:9/userApi/");
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).put("userid", "7");
        UserDoctor doctor = new UserDoctor();
        doctor.setUser_id("7");
        ChatDbManager.getInstance().insertDoctor(doctor);
        // is_auth "0", "1", "2" and "3" map to not certified, approved, failed and in review.
        String[][] states = {{"0", "未认证"}, {"1", "认证通过"}, {"2", "认证失败"}, {"3", "认证中"}};
        for (String[] state : states) {
            doctor.setIs_auth(state[0]);
            ChatDbManager.getInstance().updateDoctor(doctor);
            // A new MainActivity is opened for each state, because the label is filled when the
            // fragment opens.
            assertEquals(state[1], text(openMine(), R.id.tv_cer_state));
        }
    }
}
