// Stand-in for IRecyclerView's listener (see com.aspsine.irecyclerview.IRecyclerView).
package com.aspsine.irecyclerview;

public interface OnRefreshListener {
    void onRefresh();
}
