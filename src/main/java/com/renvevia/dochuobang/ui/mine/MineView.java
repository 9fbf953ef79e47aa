/*
 * Callback through which MinePresenter hands a fetched doctor record to its screen.
 */
package com.renvevia.dochuobang.ui.mine;

import com.renvevia.dochuobang.base.ResultCallback;
import com.renvevia.dochuobang.bean.UserDoctor;

public interface MineView extends ResultCallback {
    void showDoctor(UserDoctor userDoctor);
}
