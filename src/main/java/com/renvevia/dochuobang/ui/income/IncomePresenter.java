/*
 * Loads the income statement with DoctorApi.getIncomeStatement. The request runs on the IO
 * scheduler, and the result is delivered on the main thread to IncomeView. Unlike the home load,
 * it shows no progress and does nothing on completion. Errors go to the activity's
 * showNetworkError. State "0" passes the data to showIncome, and "10004" sends the user to login
 * and clears the session.
 */
package com.renvevia.dochuobang.ui.income;

import android.content.Intent;

import com.renvevia.dochuobang.base.BaseActivity;
import com.renvevia.dochuobang.base.DocApplication;
import com.renvevia.dochuobang.bean.BaseBean;
import com.renvevia.dochuobang.bean.IncomeBean;
import com.renvevia.dochuobang.network.DoctorApi;
import com.renvevia.dochuobang.network.RetrofitClient;
import com.renvevia.dochuobang.ui.login.LoginActivity;
import com.renvevia.dochuobang.utils.SessionManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class IncomePresenter {

    private final WeakReference<BaseActivity> activityRef;
    private final IncomeView view;
    private final DoctorApi api;

    public IncomePresenter(BaseActivity activity, boolean isForceUpdate, IncomeView view) {

        this.activityRef = new WeakReference<>(activity);

        // get() cannot be null here, because the activity parameter is still held strongly.
        RetrofitClient client = RetrofitClient.getInstance(activityRef.get(),
                isForceUpdate);

        api = client.getRetrofit().create(DoctorApi.class);

        this.view = view;
    }


    public void loadIncome(String orderType){
        api.getIncomeStatement(orderType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<IncomeBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Only the Disposable is handed to the activity; no loading indicator is
                        // shown.
                        activityRef.get().addCall(disposable);
                    }

                    @Override
                    public void onNext(BaseBean<IncomeBean> bean) {
                        handleResponse(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error reporting is left to BaseActivity.showNetworkError, which receives
                        // the raw Throwable.
                        activityRef.get().showNetworkError(e);
                    }

                    // Left empty because there is no progress state to end.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void handleResponse(BaseBean<IncomeBean> bean) {
        // state must not be null. With "0", the IncomeBean goes straight to showIncome.
        String state = bean.getState();
        if (state.equals("0")) {
            view.showIncome(bean.getData());
        } else if (bean.getState().equals("10004")){
            // session no longer valid: back to the login screen
            DocApplication.getInstance().finishAllActivityExceptOne(LoginActivity.class);
            activityRef.get().startActivity(new Intent(activityRef.get(), LoginActivity.class));
            SessionManager.getInstance(activityRef.get()).clearSession(activityRef.get());
            activityRef.get().showToastMessage(bean.getMessage());
        }
    }


}
