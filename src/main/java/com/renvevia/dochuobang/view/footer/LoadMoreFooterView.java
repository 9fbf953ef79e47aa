/*
 * A text footer that shows the load-more state of a list and tells whether another page may be
 * requested.
 */
package com.renvevia.dochuobang.view.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

// The load-more footer of an IRecyclerView list.
public class LoadMoreFooterView extends TextView {

    public enum Status {
        GONE, LOADING, ERROR, THE_END
    }

    private Status status = Status.GONE;

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A new footer starts hidden.
        setStatus(Status.GONE);
    }

    public void setStatus(Status status) {
        this.status = status;
        // Moving back to GONE hides the footer and leaves its last text in place.
        setVisibility(status == Status.GONE ? GONE : VISIBLE);
        if (status == Status.LOADING) {
            setText("加载中…");
        } else if (status == Status.ERROR) {
            setText("加载失败");
        } else if (status == Status.THE_END) {
            setText("没有更多了");
        }
    }

    public boolean canLoadMore() {
        // A new load is allowed when idle or after a failure; it is blocked while loading and once
        // the end is reached.
        return status == Status.GONE || status == Status.ERROR;
    }
}
