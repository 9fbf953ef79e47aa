// Stand-in for CustomRefreshView (com.example.refreshview), which no public registry serves:
// a SwipeRefreshLayout around a RecyclerView with a status line under it. setRefreshing(true)
// and a pull call OnLoadListener.onRefresh; scrolling to the end calls onLoadMore until
// showNoMore(); setEmptyView and showError put their text in place of the list.
package com.example.refreshview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomRefreshView extends LinearLayout {
    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private final TextView statusView;
    private OnLoadListener listener;
    private boolean loadingMore;
    private boolean noMore;

    public interface OnLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    public CustomRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipeRefreshLayout.addView(recyclerView);
        statusView = new TextView(context);
        statusView.setGravity(Gravity.CENTER);
        statusView.setPadding(0, 24, 0, 24);
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0 && !view.canScrollVertically(1) && !loadingMore && !noMore && listener != null) {
                    loadingMore = true;
                    statusView.setText("加载中…");
                    listener.onLoadMore();
                }
            }
        });
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.listener = listener;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing && !swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
            refresh();
        } else if (!refreshing) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void refresh() {
        noMore = false;
        statusView.setText("");
        recyclerView.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public void complete() {
        swipeRefreshLayout.setRefreshing(false);
        loadingMore = false;
    }

    public void finishLoadMore() {
        loadingMore = false;
        if (!noMore) {
            statusView.setText("");
        }
    }

    public void showNoMore() {
        noMore = true;
        statusView.setText("没有更多了");
    }

    public void showError() {
        statusView.setText("加载失败");
    }

    public void setEmptyView(String text) {
        recyclerView.setVisibility(GONE);
        statusView.setText(text);
    }
}
