/*
 * Fetches the doctor's profile from the server and reports it to a MineView. The API service is
 * built once in the constructor from the shared Retrofit client. Each loadUserDoctor call runs the
 * request on an IO thread and handles the reply on the main thread. The host activity is held only
 * weakly and is used to register the subscription, show toasts, and redirect to login when the
 * server reports an expired session.
 */
package com.renvevia.dochuobang.ui.mine;

import android.content.Intent;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.base.BaseActivity;
import com.renvevia.dochuobang.bean.BaseBean;
import com.renvevia.dochuobang.bean.UserDoctor;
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

public class MinePresenter {
    /**
     * A weak reference, so a pending request does not by itself keep the activity reachable.
     */
    private final WeakReference<BaseActivity> activityRef;
    private final DoctorApi apiService;
    private final MineView view;

    public MinePresenter(BaseActivity activity, boolean isForceUpdate, MineView view) {
        this.activityRef = new WeakReference<>(activity);
        this.view = view;
        // isForceUpdate is passed to RetrofitClient unchanged; the fragment passes true.
        this.apiService = RetrofitClient.getInstance(activityRef.get(), isForceUpdate).getRetrofit().create(DoctorApi.class);
    }
    public void loadUserDoctor(String session_key) {
        apiService.getDoctorInfo(session_key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<UserDoctor>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        activityRef.get().addCall(disposable);
                    }

                    @Override
                    public void onNext(BaseBean<UserDoctor> response) {
                        handleDoctorResponse(response);
                    }

                    private void handleDoctorResponse(BaseBean<UserDoctor> response) {
                        // State "0" delivers the data to the view. State "10004" opens login,
                        // clears the stored session and shows the server's message. Any other
                        // state is dropped with no feedback.
                        if (response.getState().equals("0")) {
                            view.showDoctor(response.getData());
                        } else if (response.getState().equals("10004")) {
                            // session no longer valid: clear it and go back to login
                            activityRef.get().startActivity(new Intent(activityRef.get(), LoginActivity.class));
                            SessionManager.getInstance(activityRef.get()).clearSession(activityRef.get());
                            activityRef.get().showToastMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unknown host and socket timeout each get their own message; every other
                        // failure shows the generic error string.
                        if (e instanceof UnknownHostException) {
                            activityRef.get().showToast(R.string.rc_network_error);
                        } else if (e instanceof SocketTimeoutException) {
                            activityRef.get().showToast(R.string.socket_timeout);
                        } else activityRef.get().showToast(R.string.error);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
