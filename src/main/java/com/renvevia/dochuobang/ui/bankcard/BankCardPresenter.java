package com.renvevia.dochuobang.ui.bankcard;

import com.renvevia.dochuobang.base.BaseActivity;
import com.renvevia.dochuobang.bean.BankCardBean;
import com.renvevia.dochuobang.bean.BaseBean;
import com.renvevia.dochuobang.bean.BaseListBean;
import com.renvevia.dochuobang.network.DoctorApi;
import com.renvevia.dochuobang.network.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class BankCardPresenter {
    private final WeakReference<BaseActivity> activityRef;
    private final DoctorApi api;
    private final BankCardView view;

    public BankCardPresenter(BaseActivity activity, boolean auth, BankCardView view) {
        activityRef = new WeakReference<>(activity);
        this.view = view;
        api = RetrofitClient.getInstance(activityRef.get(), auth).getRetrofit().create(DoctorApi.class);
    }

    public void loadCards() {
        call(api.getBankCards("1"), new Consumer<BaseListBean<BankCardBean>>() {
            @Override
            public void accept(BaseListBean<BankCardBean> bean) {
                view.showCards(bean.getData());
            }
        });
    }

    public void addCard(String bankCard, String bankName, String openingBank, String userName, String userCard) {
        call(api.addBankCard(bankCard, bankName, openingBank, userName, userCard), new Changed<BaseBean<BankCardBean>>());
    }

    public void deleteCard(String cardId) {
        call(api.deleteBankCard(cardId), new Changed<BaseBean>());
    }

    private class Changed<T> implements Consumer<T> {
        @Override
        public void accept(T bean) {
            view.onCardsChanged();
        }
    }

    // State 0 is handed on, 10004 returns to the login screen, any other shows its message.
    private <T> void call(Observable<T> request, final Consumer<T> onSuccess) {
        view.createProgressDialog();
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T bean) throws Exception {
                        view.onFinish();
                        String state = bean instanceof BaseBean ? ((BaseBean) bean).getState() : ((BaseListBean) bean).getState();
                        String message = bean instanceof BaseBean ? ((BaseBean) bean).getMessage() : ((BaseListBean) bean).getMessage();
                        if (state.equals("0")) {
                            onSuccess.accept(bean);
                        } else if (state.equals("10004")) {
                            activityRef.get().onSessionExpired(message);
                        } else {
                            view.onResult(message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        view.onFinish();
                        activityRef.get().showNetworkError(e);
                    }
                });
    }
}
