/*
 * Sends the SMS code, registration and password reset calls through the activity's request helper
 * and reports each success to a RegisterForgetPasswordView. The view is also the result callback
 * for every request. On success the specific callback runs first, then the answer's message is
 * passed to onResult. The activity is held weakly, and one DoctorApi is built per presenter.
 */
package com.renvevia.dochuobang.ui.registerforgetpassword;

import com.renvevia.dochuobang.base.BaseActivity;
import com.renvevia.dochuobang.bean.BaseBean;
import com.renvevia.dochuobang.bean.BaseListBean;
import com.renvevia.dochuobang.bean.UserDoctor;
import com.renvevia.dochuobang.network.DoctorApi;
import com.renvevia.dochuobang.network.RetrofitClient;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

// Every answer's message is shown.
public class RegisterForgetPasswordPresenter {
    private final WeakReference<BaseActivity> activityRef;
    private final DoctorApi api;
    private final RegisterForgetPasswordView view;

    public RegisterForgetPasswordPresenter(BaseActivity activity, boolean isForceUpdate, RegisterForgetPasswordView view) {
        activityRef = new WeakReference<>(activity);
        this.view = view;
        // get() is called while the caller still holds the activity, so the client is built from a
        // live context.
        api = RetrofitClient.getInstance(activityRef.get(), isForceUpdate).getRetrofit().create(DoctorApi.class);
    }

    // type: 1 for a new account, otherwise a password reset
    public void sendCode(String phone, String type) {
        activityRef.get().request(view, api.sendSmsCode(phone, type), new Consumer<BaseListBean>() {
            @Override
            public void accept(BaseListBean bean) {
                // The countdown starts only after the server has accepted the request, not when
                // the button is pressed.
                view.onCodeSent();
                view.onResult(bean.getMessage());
            }
        });
    }

    public void register(String phone, String code, String password) {
        activityRef.get().request(view, api.register(phone, code, password), new Consumer<BaseBean<UserDoctor>>() {
            @Override
            public void accept(BaseBean<UserDoctor> bean) {
                // The view acts on the new account before the message is shown, even though
                // onRegistered finishes the screen.
                view.onRegistered(bean.getData());
                view.onResult(bean.getMessage());
            }
        });
    }

    public void resetPassword(String phone, String code, String password) {
        // The password is passed as received; the caller hashes it first.
        activityRef.get().request(view, api.resetPassword(phone, code, password), new Consumer<BaseBean>() {
            @Override
            public void accept(BaseBean bean) {
                view.onPasswordReset();
                view.onResult(bean.getMessage());
            }
        });
    }
}
