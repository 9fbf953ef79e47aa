package com.renvevia.dochuobang.ui.contact;

import android.content.Intent;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.base.BaseActivity;
import com.renvevia.dochuobang.base.DocApplication;
import com.renvevia.dochuobang.bean.BaseBean;
import com.renvevia.dochuobang.bean.OrderBean;
import com.renvevia.dochuobang.network.DoctorApi;
import com.renvevia.dochuobang.network.RetrofitClient;
import com.renvevia.dochuobang.ui.login.LoginActivity;
import com.renvevia.dochuobang.utils.SessionManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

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

    // state 10004: the session is no longer valid, back to the login screen
    private boolean sessionExpired(String state, String message) {
        if (!state.equals("10004")) {
            return false;
        }
        DocApplication.getInstance().finishAllActivityExceptOne(LoginActivity.class);
        activityRef.get().startActivity(new Intent(activityRef.get(), LoginActivity.class));
        SessionManager.getInstance(activityRef.get()).clearSession(activityRef.get());
        activityRef.get().showToastMessage(message);
        return true;
    }

    private class ErrorConsumer implements Consumer<Throwable> {
        @Override
        public void accept(Throwable e) throws Exception {
            view.onFinish();
            if (e instanceof UnknownHostException) {
                activityRef.get().showToast(R.string.rc_network_error);
            } else if (e instanceof SocketTimeoutException) {
                activityRef.get().showToast(R.string.socket_timeout);
            } else {
                activityRef.get().showToast(R.string.error);
            }
        }
    }
}
