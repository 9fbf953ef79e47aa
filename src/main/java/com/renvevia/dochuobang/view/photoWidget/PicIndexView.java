/*
 * Shows a zero-based index as one-based "index/total" text, so setIndex(0, 3) reads "1/3".
 */
package com.renvevia.dochuobang.view.photoWidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

// "current/total" under a picture pager.
public class PicIndexView extends TextView {

    public PicIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndex(int index, int total) {
        setText((index + 1) + "/" + total);
    }
}
