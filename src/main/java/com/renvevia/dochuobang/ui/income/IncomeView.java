/*
 * Receives the loaded income data from IncomePresenter.
 */
package com.renvevia.dochuobang.ui.income;

import com.renvevia.dochuobang.bean.IncomeBean;

public interface IncomeView {
    void showIncome(IncomeBean bean);
}
