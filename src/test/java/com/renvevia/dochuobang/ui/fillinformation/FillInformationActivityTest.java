/*
 * Tests FillInformationActivity against the document server in two modes chosen by the type extra:
 * 2 edits the doctor's information and 3 shows the stored doctor read-only. Pressing btn_next with
 * fields missing shows one toast per check, in field order, and over-long text in three of the
 * fields is refused. A full save picks the job title from a popup, finishes with result code 7001,
 * and updates the stored doctor. Feeding that result to MineFragment in a running MainActivity
 * makes it show the new name and hospital.
 */
package com.renvevia.dochuobang.ui.fillinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.TestEnv;
import com.renvevia.dochuobang.bean.UserDoctor;
import com.renvevia.dochuobang.ui.main.MainActivity;
import com.renvevia.dochuobang.ui.mine.MineFragment;

import docserver.DocServer;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

// The seven empty-field and three length checks, the job-title popup, saving, the read-only view.
@RunWith(RobolectricTestRunner.class)
public class FillInformationActivityTest {
    private DocServer server;
    private FillInformationActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
        TestEnv.login();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds and shows the activity with the given type extra, replacing any earlier activity in
     * the field.
     */
    private void open(int type) {
        activity = Robolectric.buildActivity(FillInformationActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    private void set(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Clicks save and returns the latest toast, which names the first failed check.
     */
    private String next() {
        activity.findViewById(R.id.btn_next).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * A string made of count copies of one character, used for the length checks.
     */
    private static String repeat(int count) {
        char[] chars = new char[count];
        Arrays.fill(chars, '字');
        return new String(chars);
    }

    @Test
    public void eachCheckStopsTheSave() {
        open(2);
        int[] fields = {R.id.et_name, R.id.et_hospital, R.id.et_section, R.id.et_job_title, R.id.et_good_at, R.id.et_honor, R.id.et_introduction};
        String[] toasts = {"请输入真实姓名", "请输入医院名称", "请输入职业科室", "请选择职称", "请输入专业擅长", "请输入荣誉", "请输入个人简介"};
        // Each click fails on field i, the first field still empty. Filling it with " a " moves
        // the failure to the next field, so spaces around a letter pass the empty check.
        for (int i = 0; i < fields.length; i++) {
            assertEquals(toasts[i], next());
            set(fields[i], " a ");
        }
        int[] limited = {R.id.et_good_at, R.id.et_honor, R.id.et_introduction};
        int[] limits = {150, 150, 300};
        String[] tooLong = {"专业擅长输入应不超过150个字", "荣誉输入应不超过150个字", "个人简介输入应不超过300个字"};
        // Each field first gets limit + 1 characters, for example 151 for et_good_at, which must
        // fail. It then gets exactly the limit, so the check for the next field is reached.
        for (int i = 0; i < limited.length; i++) {
            set(limited[i], repeat(limits[i] + 1));
            assertEquals(tooLong[i], next());
            set(limited[i], repeat(limits[i]));
        }
    }

    @Test
    public void savedInformationReachesMine() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        // The name view exists only after the mine tab's fragment view has been created, so the
        // wait checks for null first.
        TestEnv.waitFor(() -> main.findViewById(R.id.tv_doctor_name) != null && "王明".equals(((TextView) main.findViewById(R.id.tv_doctor_name)).getText().toString()));

        open(2);
        activity.findViewById(R.id.et_job_title).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // tv_2 selects 副主任医师 and closes the popup.
        popup.getContentView().findViewById(R.id.tv_2).performClick();
        assertEquals("副主任医师", ((TextView) activity.findViewById(R.id.et_job_title)).getText().toString());
        assertTrue(!popup.isShowing());
        set(R.id.et_name, "王明远");
        set(R.id.et_hospital, "市第二人民医院");
        set(R.id.et_section, "心内科");
        set(R.id.et_good_at, "心律失常");
        set(R.id.et_honor, "青年医师奖");
        set(R.id.et_introduction, "从医十年。");
        activity.findViewById(R.id.btn_next).performClick();
        TestEnv.waitFor(() -> activity.isFinishing());
        // 7001 is the result code the saved form returns.
        assertEquals(7001, shadowOf(activity).getResultCode());
        UserDoctor saved = TestEnv.api().getDoctorInfo("").blockingFirst().getData();
        // The server stored the title text together with position code 6.
        assertEquals("副主任医师|6", saved.getDoctor_position_desc() + "|" + saved.getDoctor_position());

        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().get(1);
        // Delivers the result by hand with request code 8001, after which the mine screen is
        // expected to reload the doctor.
        mine.onActivityResult(8001, 7001, null);
        TestEnv.waitFor(() -> "王明远".equals(((TextView) main.findViewById(R.id.tv_doctor_name)).getText().toString()));
        assertEquals("市第二人民医院", ((TextView) main.findViewById(R.id.tv_doctor_hospital)).getText().toString());
    }

    @Test
    public void typeThreeShowsTheStoredDoctorReadOnly() {
        open(3);
        // Type 3 hides the save button and the edit fields, and the stored values appear in the
        // tv_ views instead.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_next).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.et_name).getVisibility());
        assertEquals("王明|主任医师", ((TextView) activity.findViewById(R.id.tv_name)).getText() + "|" + ((TextView) activity.findViewById(R.id.tv_job_title)).getText());
    }
}
