package com.renvevia.dochuobang.ui.contact;

import com.renvevia.dochuobang.base.ResultCallback;
import com.renvevia.dochuobang.bean.DataBean;

public interface ContactView extends ResultCallback {
    /**
     * nowTime comes from the same response as data.
     */
    void showOrderInfo(DataBean data, String nowTime);

    // the consultation was ended
    void onConsultEnded();

    // the doctor's reply was recorded
    void onRequestSuccess();
}
