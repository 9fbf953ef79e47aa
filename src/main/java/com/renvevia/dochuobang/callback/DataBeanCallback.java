package com.renvevia.dochuobang.callback;

import com.renvevia.dochuobang.bean.DataBean;

/**
 * Receives the order of the row tapped in ChatListAdapter.
 */
public interface DataBeanCallback {
    void onOrderClicked(DataBean bean);
}
