/*
 * One Robolectric test opens the picture viewer on the second of three URLs and checks the
 * position label and the pager's page. It then pages forward, expects the label to follow, taps
 * the header's left control and expects the activity to finish.
 */
package com.renvevia.dochuobang.ui.zoompic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.TestEnv;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The pictures from pic_index, with the index shown and a back control.
@RunWith(RobolectricTestRunner.class)
public class ZoomPicActivityTest {

    @Test
    public void pagesThroughThePictures() throws Exception {
        TestEnv.reset();
        Intent intent = new Intent().putExtra("pic_index", 1)
                .putStringArrayListExtra("pic_urls", new ArrayList<>(Arrays.asList("http://127.0.0.1:9/a.png", "http://127.0.0.1:9/b.png", "http://127.0.0.1:9/c.png")));
        ZoomPicActivity activity = Robolectric.buildActivity(ZoomPicActivity.class, intent).setup().get();
        TextView index = (TextView) activity.findViewById(R.id.pic_index);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pic_pager);
        // pic_index is zero-based: the pager sits on item 1 while the label reads position plus
        // one over the list size, 2/3.
        assertEquals("2/3", index.getText().toString());
        assertEquals(1, pager.getCurrentItem());
        // Only the pager is moved here, so the label must follow page changes rather than being
        // set once at start.
        pager.setCurrentItem(2);
        assertEquals("3/3", index.getText().toString());
        activity.findViewById(R.id.header_left_tv).performClick();
        assertTrue(activity.isFinishing());
    }
}
