/*
 * Sends the login request through a Retrofit DoctorApi and turns the RxJava result into LoginView
 * callbacks and toasts. The activity is held weakly and used for toasts and to register the
 * subscription's Disposable. The view receives the progress, success and finish calls.
 */
package com.renvevia.dochuobang.ui.login;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.base.BaseActivity;
import com.renvevia.dochuobang.bean.BaseBean;
import com.renvevia.dochuobang.bean.UserDoctor;
import com.renvevia.dochuobang.network.DoctorApi;
import com.renvevia.dochuobang.network.RetrofitClient;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class LoginPresenter {

    private final WeakReference<BaseActivity> activityRef;
    private final LoginView view;
    private final DoctorApi apiService;

    public LoginPresenter(BaseActivity activity, boolean isForceUpdate, LoginView view) {
        this.activityRef = new WeakReference<>(activity);
        this.view = view;
        // The Retrofit client is built from the activity and the isForceUpdate flag, once per
        // presenter.
        RetrofitClient retrofitClient = RetrofitClient.getInstance(activityRef.get(), isForceUpdate);
        apiService = retrofitClient.getRetrofit().create(DoctorApi.class);
    }

    public void login(String user_phone,String password) {
        // The call runs on an IO thread, and every callback below arrives on the main thread, so
        // they may touch views.
        apiService.login(user_phone,password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<UserDoctor>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the activity through addCall, then opens
                        // the progress dialog before any result arrives.
                        activityRef.get().addCall(d);
                        view.createProgressDialog();
                    }

                    @Override
                    public void onNext(BaseBean<UserDoctor> bean) {
                        // State "0" marks success. The server's message is toasted whether the
                        // login succeeded or not.
                        if (bean.getState().equals("0")){
                            view.onLoginSuccess(bean.getData());
                        }
                        activityRef.get().showToastMessage(bean.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unknown-host and socket-timeout errors get their own messages; any other
                        // failure shows the generic error string. The dialog is closed here
                        // because RxJava never calls onComplete after onError.
                        if (e instanceof UnknownHostException) {
                            activityRef.get().showToast(R.string.rc_network_error);
                        } else if (e instanceof SocketTimeoutException) {
                            activityRef.get().showToast(R.string.socket_timeout);
                        } else {
                            activityRef.get().showToast(R.string.error);
                        }
                        view.onFinish();
                    }

                    @Override
                    public void onComplete() {
                        view.onFinish();
                    }
                });
    }

}
