/*
 * Adds the order-delivery callback to ResultCallback for the order-detail presenter.
 */
package com.renvevia.dochuobang.ui.detail;

import com.renvevia.dochuobang.base.ResultCallback;
import com.renvevia.dochuobang.bean.DataBean;

public interface ReserveDetailView extends ResultCallback{
    void showOrder(DataBean order);
}
