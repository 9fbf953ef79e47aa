/*
 * Callbacks PatientPresenter drives: showPatients for page 1, appendPatients and setHasMore for
 * later pages, plus the inherited ResultCallback methods.
 */
package com.renvevia.dochuobang.ui.patient;

import com.renvevia.dochuobang.base.ResultCallback;
import com.renvevia.dochuobang.bean.PatientListBean;

import java.util.List;

public interface PatientView extends ResultCallback {
    void showPatients(List<PatientListBean.PatientBean.ListBean> list);

    void setHasMore(boolean hasMore);

    void appendPatients(List<PatientListBean.PatientBean.ListBean> list);
}
