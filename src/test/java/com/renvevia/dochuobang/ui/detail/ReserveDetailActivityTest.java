/*
 * Opens ReserveDetailActivity for one order against the document server, waits for the patient
 * name, and then checks six more fields and the picture list. Clicking the second picture starts
 * ZoomPicActivity with its index and all picture URLs. A new intent for a second order is then
 * delivered to the same activity instance, which must reload and show the other patient's name.
 */
package com.renvevia.dochuobang.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.TestEnv;
import com.renvevia.dochuobang.ui.zoompic.ZoomPicActivity;

import docserver.DocServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// The order's patient fields and pictures; a picture opens the viewer.
@RunWith(RobolectricTestRunner.class)
public class ReserveDetailActivityTest {
    private DocServer server;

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
     * Reads a TextView's text by id; used both inside the waits and in the joined assertion.
     */
    private static String text(ReserveDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheOrderAndItsPictures() throws Exception {
        ActivityController<ReserveDetailActivity> controller = Robolectric.buildActivity(ReserveDetailActivity.class,
                new Intent().putExtra("order_id", "1012026120001")).setup();
        ReserveDetailActivity activity = controller.get();
        // The order loads asynchronously, so the name is polled before any other field is read.
        TestEnv.waitFor(() -> text(activity, R.id.tv_line_4_right_chat).equals("李华"));
        // Six fields are joined with "|" so that a single failure shows every value at once.
        assertEquals("男|45|13900000001|胸闷气短两周，活动后加重。|DH2026120001|2026-12-10 09:12",
                text(activity, R.id.tv_line_5_right_chat) + "|" + text(activity, R.id.tv_line_6_right_chat) + "|"
                        + text(activity, R.id.tv_line_8_right_chat) + "|" + text(activity, R.id.tv_line_10_center_chat) + "|"
                        + text(activity, R.id.tv_line_11_right_chat) + "|" + text(activity, R.id.tv_line_12_right_chat));
        RecyclerView pictures = (RecyclerView) activity.findViewById(R.id.recyclerview_im);
        // Both pictures of this order must be laid out before a row can be clicked.
        TestEnv.waitFor(() -> pictures.getChildCount() == 2);
        pictures.getChildAt(1).performClick();
        Intent zoom = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZoomPicActivity.class.getName(), zoom.getComponent().getClassName());
        // pic_index is the clicked position, 1 for the second picture; a value of -1 would mean
        // the extra was missing.
        assertEquals(1, zoom.getIntExtra("pic_index", -1));
        assertEquals(2, zoom.getStringArrayListExtra("pic_urls").size());

        // opened again for another order
        controller.newIntent(new Intent().putExtra("order_id", "1012026120002"));
        // The same activity reference is read again, so the new order's name must replace the old
        // one in that instance.
        TestEnv.waitFor(() -> text(activity, R.id.tv_line_4_right_chat).equals("张敏"));
    }
}
