/*
 * One Robolectric test builds the web page activity from an intent carrying a title and a URL. It
 * checks the header text and the URL the shadow WebView last loaded, then builds the about screen
 * and reads its version label.
 */
package com.renvevia.dochuobang.ui.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.TestEnv;
import com.renvevia.dochuobang.ui.about.AboutUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// A web page under its title; the about page with the app's name and version.
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Test
    public void webPageAndAbout() throws Exception {
        TestEnv.reset();
        // The check reads only the URL the shadow WebView was asked to load, so nothing has to
        // answer on loopback port 9.
        H5Activity page = Robolectric.buildActivity(H5Activity.class, new Intent().putExtra("title", "常见问题")
                .putExtra("url", "http://127.0.0.1:9/FAQ.html")).setup().get();
        assertEquals("常见问题", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
        assertEquals("http://127.0.0.1:9/FAQ.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }
}
