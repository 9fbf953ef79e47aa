// Stand-in for IRecyclerView (com.aspsine.irecyclerview), which no public registry serves:
// a RecyclerView with pull-to-refresh and load-more. setRefreshing(true) starts a refresh
// (the OnRefreshListener is called once per refresh); scrolling down to the end of the list
// calls the OnLoadMoreListener; the footer inflated from app:loadMoreFooterLayout is shown
// after the items of the adapter given to setIAdapter().
package com.aspsine.irecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class IRecyclerView extends RecyclerView {
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private View loadMoreFooterView;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;

    public IRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("loadMoreFooterLayout".equals(attrs.getAttributeName(i))) {
                loadMoreFooterView = LayoutInflater.from(context).inflate(attrs.getAttributeResourceValue(i, 0), new FrameLayout(context), false);
            }
        }
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !canScrollVertically(1) && !refreshing && loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    public View getLoadMoreFooterView() {
        return loadMoreFooterView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        boolean start = refreshing && !this.refreshing;
        this.refreshing = refreshing;
        if (start && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void setIAdapter(final Adapter adapter) {
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only whole-set changes reach the wrapping adapter in this stub, so
                // notifyItemInserted and other range notices from the inner adapter are dropped.
                // The library's own wrapper forwards each of those, shifted past its header rows.
                getAdapter().notifyDataSetChanged();
            }
        });
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public int getItemCount() {
                return adapter.getItemCount() + (loadMoreFooterView == null ? 0 : 1);
            }

            @Override
            public int getItemViewType(int position) {
                return position == adapter.getItemCount() ? TYPE_FOOTER : adapter.getItemViewType(position);
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (viewType == TYPE_FOOTER) {
                    return new ViewHolder(loadMoreFooterView) {
                    };
                }
                return adapter.onCreateViewHolder(parent, viewType);
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                if (position < adapter.getItemCount()) {
                    adapter.onBindViewHolder(holder, position);
                }
            }
        });
    }
}
