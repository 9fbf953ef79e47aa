/*
 * Opens SettingActivity logged in, with the account phone passed as an extra, and checks its rows
 * and logout. open() clicks a row and returns the intent started from the activity. The cache test
 * writes a file under the cache directory and clears it twice. The logout test confirms the dialog
 * and checks that the session key and the stored doctor are gone.
 */
package com.renvevia.dochuobang.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.TestEnv;
import com.renvevia.dochuobang.db.ChatDbManager;
import com.renvevia.dochuobang.ui.about.AboutUsActivity;
import com.renvevia.dochuobang.ui.login.LoginActivity;
import com.renvevia.dochuobang.ui.registerforgetpassword.RegisterForgetPasswordActivty;
import com.renvevia.dochuobang.ui.web.H5Activity;
import com.renvevia.dochuobang.utils.SessionManager;

import docserver.DocServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// The account, clearing the cache, the pages it opens, and logging out.
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private DocServer server;
    private SettingActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
        TestEnv.login();
        activity = Robolectric.buildActivity(SettingActivity.class, new Intent().putExtra("user_account", "13800000000")).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Intent open(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rowsClearTheCacheAndOpenTheirPages() throws Exception {
        assertEquals("13800000000", ((TextView) activity.findViewById(R.id.tv_account)).getText().toString());
        // The file goes under glide/picture in the cache directory, whose parent folder is created
        // first.
        File cache = new File(activity.getCacheDir(), "glide/picture");
        cache.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cache)) {
            // 2048 zero bytes give the clear something to remove.
            out.write(new byte[2048]);
        }
        activity.findViewById(R.id.rl_clear).performClick();
        // Only the format is checked, a number with two decimals in KB, not the figure itself.
        assertTrue(ShadowToast.getTextOfLatestToast().matches("为您清除\\d+\\.\\d\\dKB的缓存"));
        activity.findViewById(R.id.rl_clear).performClick();
        // A second clear finds nothing left and shows the empty-cache toast.
        assertEquals("目前没有可清理的缓存", ShadowToast.getTextOfLatestToast());

        Intent password = open(R.id.rl_modify_password);
        // These are the same extras RegisterForgetPasswordActivtyTest opens mode 2 with: type 2
        // and "set" true.
        assertEquals(RegisterForgetPasswordActivty.class.getName() + " 2 true", password.getComponent().getClassName() + " "
                + password.getIntExtra("register_forgetPassword", 0) + " " + password.getBooleanExtra("set", false));
        Intent faq = open(R.id.rl_common_problem);
        assertEquals(H5Activity.class.getName() + " 常见问题", faq.getComponent().getClassName() + " " + faq.getStringExtra("title"));
        // For the agreement page only the title is checked.
        assertEquals("服务协议", open(R.id.rl_agreement).getStringExtra("title"));
        assertEquals(AboutUsActivity.class.getName(), open(R.id.rl_about).getComponent().getClassName());
    }

    @Test
    public void logoutForgetsTheSessionAndTheDoctor() {
        activity.findViewById(R.id.btn_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button of the confirm dialog was clicked; idling runs the work it posted
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("", SessionManager.getInstance(activity).getString("session_key"));
        // queryDoctor returns an object with a null user id once the row is deleted.
        assertNull(ChatDbManager.getInstance().queryDoctor("1001").getUser_id());
    }
}
