package com.renvevia.dochuobang.ui.registerforgetpassword;

import com.renvevia.dochuobang.base.BaseActivity;
import com.renvevia.dochuobang.bean.BaseBean;
import com.renvevia.dochuobang.bean.BaseListBean;
import com.renvevia.dochuobang.bean.UserDoctor;
import com.renvevia.dochuobang.network.DoctorApi;
import com.renvevia.dochuobang.network.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class RegisterForgetPasswordPresenter {
    private final WeakReference<BaseActivity> activityRef;
    private final DoctorApi api;
    private final RegisterForgetPasswordView view;

    public RegisterForgetPasswordPresenter(BaseActivity activity, boolean auth, RegisterForgetPasswordView view) {
        activityRef = new WeakReference<>(activity);
        this.view = view;
        api = RetrofitClient.getInstance(activityRef.get(), auth).getRetrofit().create(DoctorApi.class);
    }

    // type: 1 for a new account, otherwise a password reset
    public void sendCode(String phone, String type) {
        call(api.sendSmsCode(phone, type), new Answer<BaseListBean>() {
            @Override
            public void onAccepted(BaseListBean bean) {
                view.onCodeSent();
            }
        });
    }

    public void register(String phone, String code, String password) {
        call(api.register(phone, code, password), new Answer<BaseBean<UserDoctor>>() {
            @Override
            public void onAccepted(BaseBean<UserDoctor> bean) {
                view.onRegistered(bean.getData());
            }
        });
    }

    public void resetPassword(String phone, String code, String password) {
        call(api.resetPassword(phone, code, password), new Answer<BaseBean>() {
            @Override
            public void onAccepted(BaseBean bean) {
                view.onPasswordReset();
            }
        });
    }

    private interface Answer<T> {
        void onAccepted(T bean);
    }

    // Every answer's message is shown; state 0 is handed on.
    private <T> void call(Observable<T> request, final Answer<T> answer) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        view.createProgressDialog();
                    }

                    @Override
                    public void onNext(T bean) {
                        String state = bean instanceof BaseBean ? ((BaseBean) bean).getState() : ((BaseListBean) bean).getState();
                        String message = bean instanceof BaseBean ? ((BaseBean) bean).getMessage() : ((BaseListBean) bean).getMessage();
                        if ("0".equals(state)) {
                            answer.onAccepted(bean);
                        }
                        view.onResult(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        activityRef.get().showNetworkError(e);
                        view.onFinish();
                    }

                    @Override
                    public void onComplete() {
                        view.onFinish();
                    }
                });
    }
}
