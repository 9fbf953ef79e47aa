// Stand-in for jaeger's StatusBarUtil (com.jaeger.library), which no public registry serves:
// the one call this app makes. The status bar turns transparent and the window is laid out
// under it, so the fragments' fake_status_bar views colour it.
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class StatusBarUtil {

    public static void setTranslucentForImageViewInFragment(Activity activity, View needOffsetView) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (needOffsetView != null) {
            needOffsetView.setPadding(0, 0, 0, 0);
        }
    }
}
