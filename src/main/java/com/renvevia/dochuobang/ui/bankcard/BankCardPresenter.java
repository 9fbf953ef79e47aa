package com.renvevia.dochuobang.ui.bankcard;

import com.renvevia.dochuobang.base.BaseActivity;
import com.renvevia.dochuobang.bean.BankCardBean;
import com.renvevia.dochuobang.bean.BaseBean;
import com.renvevia.dochuobang.bean.BaseListBean;
import com.renvevia.dochuobang.network.DoctorApi;
import com.renvevia.dochuobang.network.RetrofitClient;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public class BankCardPresenter {
    /**
     * The activity is held weakly, and get() is never checked. Every call must happen while the
     * activity is alive.
     */
    private final WeakReference<BaseActivity> activityRef;
    private final DoctorApi api;
    private final BankCardView view;

    public BankCardPresenter(BaseActivity activity, boolean isForceUpdate, BankCardView view) {
        activityRef = new WeakReference<>(activity);
        this.view = view;
        api = RetrofitClient.getInstance(activityRef.get(), isForceUpdate).getRetrofit().create(DoctorApi.class);
    }

    public void loadCards() {
        activityRef.get().request(view, api.getBankCards("1"), new Consumer<BaseListBean<BankCardBean>>() {
            @Override
            public void accept(BaseListBean<BankCardBean> bean) {
                view.showCards(bean.getData());
            }
        });
    }

    public void addCard(String bankCard, String bankName, String openingBank, String userName, String userCard) {
        activityRef.get().request(view, api.addBankCard(bankCard, bankName, openingBank, userName, userCard), new Changed<BaseBean<BankCardBean>>());
    }

    public void deleteCard(String cardId) {
        activityRef.get().request(view, api.deleteBankCard(cardId), new Changed<BaseBean>());
    }

    /**
     * The response body is ignored. Any successful add or delete just tells the view that the
     * cards changed.
     */
    private class Changed<T> implements Consumer<T> {
        @Override
        public void accept(T bean) {
            view.onCardsChanged();
        }
    }
}
