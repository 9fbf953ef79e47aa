/*
 * Wraps a PopupWindow that inflates a given layout and shows it across the bottom of a parent
 * view. The caller reaches the inflated view and the window through the getters, for example to
 * wire child views. show dims the activity's window before displaying the popup.
 */
package com.renvevia.dochuobang.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

// A bottom popup with the given layout; the screen behind is dimmed while it shows.
public class ImagePickerPopup {
    private final Activity activity;
    private final View parent;
    private final View contentView;
    private final PopupWindow popupWindow;

    public ImagePickerPopup(Activity activity, View parent, View.OnClickListener listener, int layoutId) {
        this.activity = activity;
        this.parent = parent;
        contentView = LayoutInflater.from(activity).inflate(layoutId, null);
        // The listener is set on the root of the inflated layout only.
        contentView.setOnClickListener(listener);
        // Full width and as tall as its content; the last argument makes the popup focusable.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so touches outside the popup can dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void show() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Setting the whole window's alpha to half dims the screen behind the popup.
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
