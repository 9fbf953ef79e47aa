package com.renvevia.dochuobang.ui.bankcard;

import com.renvevia.dochuobang.base.ResultCallback;
import com.renvevia.dochuobang.bean.BankCardBean;

import java.util.List;

public interface BankCardView extends ResultCallback {
    /**
     * The list replaces everything shown.
     */
    void showCards(List<BankCardBean> cards);

    // a card was added or deleted
    void onCardsChanged();
}
