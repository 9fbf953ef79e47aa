/*
 * Fetches the order tip count with DoctorApi.getOrderTip. The request runs on the IO scheduler,
 * and the results come back on the main thread. Progress and results go to HomeView. Network
 * failures become toasts on the activity. The response state decides the rest: "0" shows the
 * count, "10004" returns to login and clears the session, and any other state shows nothing.
 */
package com.renvevia.dochuobang.ui.home;

import android.content.Intent;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.base.BaseActivity;
import com.renvevia.dochuobang.base.DocApplication;
import com.renvevia.dochuobang.bean.BaseBean;
import com.renvevia.dochuobang.bean.TipBean;
import com.renvevia.dochuobang.network.DoctorApi;
import com.renvevia.dochuobang.network.RetrofitClient;
import com.renvevia.dochuobang.ui.login.LoginActivity;
import com.renvevia.dochuobang.utils.SessionManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class HomePresenter {

    /**
     * Held weakly so the presenter does not keep the activity alive. The callbacks that use it
     * dereference get() directly, so the activity must still exist when they run.
     */
    private final WeakReference<BaseActivity> activityRef;
    private final HomeView view;
    private final DoctorApi api;

    public HomePresenter(BaseActivity activity, boolean isForceUpdate, HomeView view) {

        this.activityRef = new WeakReference<BaseActivity>(activity);

        // The shared client is obtained with the activity and the force-update flag, and Retrofit
        // builds the DoctorApi implementation from it.
        RetrofitClient client = RetrofitClient.getInstance(activity,
                isForceUpdate);

        api = client.getRetrofit().create(DoctorApi.class);

        this.view = view;
    }

    public void loadTipCount(String orderType) {
        // The network call runs off the main thread. Results are observed on the main thread so
        // the view can be updated.
        api.getOrderTip(orderType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<TipBean>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The subscription's Disposable goes to the activity's addCall before the
                        // spinner is switched on.
                        activityRef.get().addCall(disposable);
                        view.createProgressDialog();
                    }

                    @Override
                    public void onNext(BaseBean<TipBean> tipCountBean) {
                        handleResponse(tipCountBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // UnknownHostException gives the network-error toast and
                        // SocketTimeoutException gives the timeout toast. Anything else gives the
                        // generic error.
                        if (e instanceof UnknownHostException) {
                            activityRef.get().showToast(R.string.rc_network_error);
                        } else if (e instanceof SocketTimeoutException) {
                            activityRef.get().showToast(R.string.socket_timeout);
                        } else {
                            activityRef.get().showToast(R.string.error);
                        }
                        // In RxJava, onError and onComplete are exclusive, so onFinish runs once
                        // per load.
                        view.onFinish();
                    }

                    @Override
                    public void onComplete() {
                        view.onFinish();
                    }
                });
    }


    private void handleResponse(BaseBean<TipBean> bean) {
        // state must not be null. For example, state "0" with a data count of "3" calls
        // showTipCount("3"), and the badge shows 3.
        String state = bean.getState();
        if (state.equals("0")) {
            view.showTipCount(bean.getData().getCount());
        } else if (bean.getState().equals("10004")){
            // session no longer valid: back to the login screen
            DocApplication.getInstance().finishAllActivityExceptOne(LoginActivity.class);
            activityRef.get().startActivity(new Intent(activityRef.get(), LoginActivity.class));
            SessionManager.getInstance(activityRef.get()).clearSession(activityRef.get());
            activityRef.get().showToastMessage(bean.getMessage());
        }
    }


}
