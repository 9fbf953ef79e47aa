/*
 * Fetches one order over Retrofit and reports the outcome to a ReserveDetailView. loadOrder runs
 * the request on an IO thread and delivers the result on the Android main thread. On subscribe it
 * registers the Disposable with the activity and starts the spinner; completion or error stops it
 * through onFinish. The activity is held only through a weak reference, while the view reference
 * is strong.
 */
package com.renvevia.dochuobang.ui.detail;

import android.content.Intent;

import com.renvevia.dochuobang.base.BaseActivity;
import com.renvevia.dochuobang.bean.OrderBean;
import com.renvevia.dochuobang.network.DoctorApi;
import com.renvevia.dochuobang.network.RetrofitClient;
import com.renvevia.dochuobang.ui.login.LoginActivity;
import com.renvevia.dochuobang.utils.SessionManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class ReserveDetailPresenter {
    private final DoctorApi apiService;
    private final WeakReference<BaseActivity> contextRef;
    private final ReserveDetailView view;
    public ReserveDetailPresenter(final BaseActivity context, boolean isForceUpdate, final ReserveDetailView view) {

        contextRef = new WeakReference<>(context);

        this.view = view;

        apiService = RetrofitClient.getInstance(contextRef.get(), isForceUpdate)
                .getRetrofit().create(DoctorApi.class);
    }
    public void loadOrder(String id) {
        apiService.getOrder(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<OrderBean>() {
            // Server state "0" shows the order; "10004" opens the login screen and then clears the
            // stored session; any other state passes the server's message to onResult.
            public void handleOrder(OrderBean resultBean) {
                if (resultBean.getState().equals("0")) {
                    view.showOrder(resultBean.getData());
                } else if (resultBean.getState().equals("10004")){
                    // session expired: back to login
                    contextRef.get().startActivity(new Intent(contextRef.get(), LoginActivity.class));
                    SessionManager.getInstance(contextRef.get()).clearSession(contextRef.get());
                } else {
                    view.onResult(resultBean.getMessage());
                }
            }
            @Override
            public void onComplete() {
                view.onFinish();
            }

            @Override
            public void onError(Throwable e) {
                // The activity reports the error itself. onFinish must be called here too, because
                // in RxJava onComplete never follows onError.
                contextRef.get().showNetworkError(e);
                view.onFinish();
            }
            @Override
            public void onNext(OrderBean orderBean) {
                handleOrder(orderBean);
            }
            @Override
            public void onSubscribe(Disposable d) {
                // The Disposable goes to the activity's addCall before the request runs, and the
                // spinner starts at the same moment.
                contextRef.get().addCall(d);
                view.createProgressDialog();
            }
        });
    }
}
