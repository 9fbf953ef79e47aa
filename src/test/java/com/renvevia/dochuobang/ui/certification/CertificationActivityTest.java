/*
 * Tests doctor certification against a fresh DocServer. photo writes small one-color JPEGs, group
 * lays a picture list out so its item views exist, and pick taps a list's last slot and answers
 * the picker with the given paths. The main test fills the head and certificate groups, previews
 * and removes a picture, and is refused without a card. It then submits, checks the server's
 * record and the stored bytes, and reopens in type 3 to see the saved card. The second test covers
 * back pressed when this is the only screen.
 */
package com.renvevia.dochuobang.ui.certification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.TestEnv;
import com.renvevia.dochuobang.bean.UserDoctor;
import com.renvevia.dochuobang.ui.main.MainActivity;
import com.renvevia.dochuobang.ui.photo.PhotoActivity;

import docserver.DocServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

// Three picture groups (add up to their maximum, preview, remove), uploaded, then submitted;
// back after registering.
@RunWith(RobolectricTestRunner.class)
public class CertificationActivityTest {
    private DocServer server;
    private CertificationActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Writes a 64x48 JPEG filled with the given ARGB color to a temp file and returns its absolute
     * path.
     */
    private static String photo(int color) throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Measures and lays the list out at 1000x1000, so RecyclerView creates its item views and
     * getChildAt returns them.
     */
    private RecyclerView group(int id) {
        RecyclerView group = (RecyclerView) activity.findViewById(id);
        group.measure(0, 0);
        group.layout(0, 0, 1000, 1000);
        return group;
    }

    // taps the group's add slot and answers the photo picker
    private void pick(int id, String... paths) {
        RecyclerView group = group(id);
        group.getChildAt(group.getChildCount() - 1).findViewById(R.id.iv).performClick();
        // Takes the picker's for-result start that the tap recorded, then answers it with
        // SELECTED_PHOTOS.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(paths))));
    }

    @Test
    public void picturesAreUploadedAndSubmitted() throws Exception {
        TestEnv.login();
        activity = Robolectric.buildActivity(CertificationActivity.class, new Intent().putExtra("type", 2)).setup().get();
        String head = photo(0xFF2FB2A4);
        pick(R.id.rv_doctor_image, head);
        // With one head picture the group holds one item, with no add slot left. The certificate
        // group with two pictures shows 3, the extra item being its add slot.
        assertEquals(1, group(R.id.rv_doctor_image).getAdapter().getItemCount());
        pick(R.id.rv_work_experience, photo(1), photo(2));
        assertEquals(3, group(R.id.rv_work_experience).getAdapter().getItemCount());

        group(R.id.rv_work_experience).getChildAt(1).findViewById(R.id.iv).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        // Tapping the second picture opens PhotoActivity at index 1 with both certificate
        // pictures. The add slot is not among them.
        assertEquals(PhotoActivity.class.getName() + " 1 2", preview.getComponent().getClassName() + " " + preview.getIntExtra("ID", -1) + " " + preview.getStringArrayListExtra("picArr").size());
        // The close button on that item removes the picture: 3 items become 2.
        group(R.id.rv_work_experience).getChildAt(1).findViewById(R.id.close).performClick();
        assertEquals(2, group(R.id.rv_work_experience).getAdapter().getItemCount());

        activity.findViewById(R.id.btn_submit).performClick();
        // Without a card picture, submit is refused with a toast and sends nothing.
        assertEquals("请上传医师执业证", ShadowToast.getTextOfLatestToast());
        pick(R.id.rv_doctor_card, photo(3));
        activity.findViewById(R.id.btn_submit).performClick();
        // Uploads and submit run in the background, so the test waits until the activity finishes
        // itself.
        TestEnv.waitFor(() -> activity.isFinishing());
        assertEquals(7001, shadowOf(activity).getResultCode());

        UserDoctor doctor = TestEnv.api().getDoctorInfo("").blockingFirst().getData();
        // The server's record now has auth state 3 and one picture in each of head, certificate
        // and card.
        assertEquals("3|1|1|1", doctor.getIs_auth() + "|" + doctor.getDoctor_head().size() + "|" + doctor.getDoctor_certificate().size() + "|" + doctor.getDoctor_card().size());
        // Downloads the stored head picture and compares sizes, so the uploaded file is known to
        // be kept byte for byte in length.
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(doctor.getDoctor_head().get(0)).build()).execute().body().bytes();
        assertEquals(new File(head).length(), served.length);

        activity = Robolectric.buildActivity(CertificationActivity.class, new Intent().putExtra("type", 3)).setup().get();
        // In type 3 the screen loads the saved pictures, and the card list gets its adapter only
        // once they arrive.
        TestEnv.waitFor(() -> ((RecyclerView) activity.findViewById(R.id.rv_doctor_card)).getAdapter() != null);
        assertEquals(1, group(R.id.rv_doctor_card).getAdapter().getItemCount());
    }

    // Right after registering it is the only screen: going back shows the main one.
    @Test
    public void backAsTheOnlyScreenOpensMain() {
        // No login here, and no other activity is started before it, so it is the only screen.
        activity = Robolectric.buildActivity(CertificationActivity.class, new Intent().putExtra("type", 2)).setup().get();
        activity.onBackPressed();
        // Back does not just close the screen: the next start recorded is MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
