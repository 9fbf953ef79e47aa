package com.renvevia.dochuobang.ui.contact;

import com.renvevia.dochuobang.base.BaseActivity;
import com.renvevia.dochuobang.bean.BaseBean;
import com.renvevia.dochuobang.bean.OrderBean;
import com.renvevia.dochuobang.network.DoctorApi;
import com.renvevia.dochuobang.network.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class ContactPresenter {
    private final WeakReference<BaseActivity> activityRef;
    private final DoctorApi api;
    private final ContactView view;

    public ContactPresenter(BaseActivity activity, boolean auth, ContactView view) {
        activityRef = new WeakReference<>(activity);
        this.view = view;
        api = RetrofitClient.getInstance(activityRef.get(), auth).getRetrofit().create(DoctorApi.class);
    }

    public void loadOrder(String orderId) {
        view.createProgressDialog();
        api.getOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderBean>() {
                    @Override
                    public void accept(OrderBean bean) throws Exception {
                        view.onFinish();
                        if (bean.getState().equals("0")) {
                            view.showOrderInfo(bean.getData(), bean.getNowtime());
                        } else if (!sessionExpired(bean.getState(), bean.getMessage())) {
                            view.onResult(bean.getMessage());
                        }
                    }
                }, new ErrorConsumer());
    }

    public void endConsult(String orderId) {
        api.updateOrderStatus(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        if (bean.getState().equals("0")) {
                            view.onSuccess2();
                        } else if (!sessionExpired(bean.getState(), bean.getMessage())) {
                            activityRef.get().showToastMessage(bean.getMessage());
                        }
                    }
                }, new ErrorConsumer());
    }

    public void submitAppraisal(String orderId) {
        api.updateOrderReply(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        if (bean.getState().equals("0")) {
                            view.onRequestSuccess();
                        } else {
                            sessionExpired(bean.getState(), bean.getMessage());
                        }
                    }
                }, new ErrorConsumer());
    }

    private boolean sessionExpired(String state, String message) {
        if (!state.equals("10004")) {
            return false;
        }
        activityRef.get().onSessionExpired(message);
        return true;
    }

    private class ErrorConsumer implements Consumer<Throwable> {
        @Override
        public void accept(Throwable e) throws Exception {
            view.onFinish();
            activityRef.get().showNetworkError(e);
        }
    }
}
