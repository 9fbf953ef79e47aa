/*
 * Drives FeedbackActivity against the document server. The submit button rejects empty text, the
 * counter tracks the length, and photos are added through a popup and a picker result. A 1600×1200
 * JPEG saved at quality 100 is picked twice and then seven more times, previewed, and then all but
 * one are removed before sending. The server's stored opinion must hold the text and one image
 * URL, and each served image must be smaller than the original file. A second test types 301
 * characters and expects the limit toast.
 */
package com.renvevia.dochuobang.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.TestEnv;
import com.renvevia.dochuobang.ui.photo.PhotoActivity;

import docserver.DocServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

// The 300 counter, up to 9 photos (add, preview, remove), each compressed and uploaded, then sent.
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private DocServer server;
    private FeedbackActivity activity;
    private RecyclerView photos;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
        TestEnv.login();
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        photos = (RecyclerView) activity.findViewById(R.id.recycler_view);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Measures the list and lays it out at 1000×2000 so that its rows exist as children. It is
     * called before every child lookup because the adapter changes between clicks.
     */
    private RecyclerView laidOut() {
        photos.measure(0, 0);
        photos.layout(0, 0, 1000, 2000);
        return photos;
    }

    // the add slot, then the album in the popup, then the picker's answer
    private void pick(String path, int count) {
        // The last child is the add slot.
        laidOut().getChildAt(photos.getChildCount() - 1).findViewById(R.id.iv).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_album).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // 233 is the request code the picker is started with, and the result is returned for that
        // same request.
        assertEquals(233, request.requestCode);
        // Answers with count copies of the same path, so the duplicates count as separate photos.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.nCopies(count, path))));
    }

    @Test
    public void photosAreCompressedUploadedAndSent() throws Exception {
        // Submitting before any text is typed only shows the toast.
        activity.findViewById(R.id.btn_add).performClick();
        assertEquals("请填写您的的意见和建议", ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.et_content)).setText("希望增加语音问诊");
        // 希望增加语音问诊 is 8 characters, shown against the limit of 300.
        assertEquals("(8/300)", ((TextView) activity.findViewById(R.id.tv_left)).getText().toString());

        File photo = File.createTempFile("photo", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        // A solid colour saved at quality 100 gives a large file, which the upload compression
        // must shrink, as checked at the end.
        bitmap.eraseColor(0xFF2FB2A4);
        try (OutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        pick(photo.getPath(), 2);
        // Two photos plus the add slot.
        assertEquals(3, photos.getAdapter().getItemCount());
        laidOut().getChildAt(1).findViewById(R.id.iv).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        // Opening the second photo previews it: ID is its index, 1, and picArr holds both photos.
        assertEquals(PhotoActivity.class.getName() + " 1 2", preview.getComponent().getClassName() + " " + preview.getIntExtra("ID", -1) + " " + preview.getStringArrayListExtra("picArr").size());
        pick(photo.getPath(), 7);
        // 2 + 7 = 9 photos fill the grid, so no add slot remains.
        assertEquals(9, photos.getAdapter().getItemCount());
        for (int i = 0; i < 8; i++) {
            // Removing the first photo eight times leaves one photo and brings the add slot back,
            // hence 2 items.
            laidOut().getChildAt(0).findViewById(R.id.close).performClick();
        }
        assertEquals(2, photos.getAdapter().getItemCount());

        activity.findViewById(R.id.btn_add).performClick();
        // Submitting uploads the remaining photo and sends the opinion before the activity
        // finishes.
        TestEnv.waitFor(() -> activity.isFinishing());
        assertEquals("提交成功，感谢您的建议和意见！", ShadowToast.getTextOfLatestToast());
        JsonObject opinion = server.opinions().get(0);
        // One image URL for the one remaining photo.
        assertEquals("希望增加语音问诊 1", opinion.get("desc").getAsString() + " " + opinion.getAsJsonArray("images").size());
        for (JsonElement url : opinion.getAsJsonArray("images")) {
            // Downloads each image back from the server to compare its size with the original.
            long served = new OkHttpClient().newCall(new Request.Builder().url(url.getAsString()).build()).execute().body().bytes().length;
            assertTrue(served > 0 && served < photo.length());
        }
    }

    @Test
    public void moreThanThreeHundredCharactersWarns() {
        // 301 characters, one over the limit.
        char[] text = new char[301];
        java.util.Arrays.fill(text, '字');
        ((TextView) activity.findViewById(R.id.et_content)).setText(new String(text));
        assertEquals("最多300个字", ShadowToast.getTextOfLatestToast());
    }
}
