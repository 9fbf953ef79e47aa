/*
 * Declares what the chat list presenter can ask of its screen: replace or append orders, report
 * whether more pages exist, and open an order's history or live conversation. It also carries the
 * methods inherited from ResultCallback.
 */
package com.renvevia.dochuobang.ui.chatlist;

import com.renvevia.dochuobang.base.ResultCallback;
import com.renvevia.dochuobang.bean.DataBean;

import java.util.List;

public interface ChatListView extends ResultCallback {
    void showData(List<DataBean> dataBeanList);

    void setHasMore(boolean hasMore);

    void openHistory(DataBean bean);

    void appendData(List<DataBean> dataBeanList);

    void openConversation(DataBean bean);
}
