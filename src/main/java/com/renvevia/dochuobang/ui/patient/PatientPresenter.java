/*
 * Loads one page of patients through the Retrofit DoctorApi with RxJava, running the request on
 * the io scheduler and delivering on the main thread. Each subscription is registered with the
 * activity's addCall. Page 1 replaces the list, and later pages are appended, with a page of 10 or
 * more rows meaning more may follow. A state of "10004" closes other activities, opens
 * LoginActivity and clears the session.
 */
package com.renvevia.dochuobang.ui.patient;

import android.content.Intent;

import com.renvevia.dochuobang.base.BaseActivity;
import com.renvevia.dochuobang.base.DocApplication;
import com.renvevia.dochuobang.bean.PatientListBean;
import com.renvevia.dochuobang.network.DoctorApi;
import com.renvevia.dochuobang.network.RetrofitClient;
import com.renvevia.dochuobang.ui.login.LoginActivity;
import com.renvevia.dochuobang.utils.SessionManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class PatientPresenter {

    private final PatientView view;
    /**
     * Held weakly; every callback looks the activity up again through get().
     */
    private final WeakReference<BaseActivity> activityRef;
    private final DoctorApi api;


    public PatientPresenter(BaseActivity activity, boolean isForceUpdate, PatientView view) {
        activityRef = new WeakReference<>(activity);
        this.view = view;
        // isForceUpdate is passed straight to RetrofitClient when the API is built.
        api = RetrofitClient.getInstance(activityRef.get(), isForceUpdate).getRetrofit().create(DoctorApi.class);

    }

    public void fetchPatients(final int page) {
        // The page number is sent as its decimal string, for example 2 becomes "2".
        api.getPatientList(page + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PatientListBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        activityRef.get().addCall(disposable);
                        view.createProgressDialog();
                    }

                    @Override
                    public void onNext(PatientListBean result) {
                        handleResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onFinish runs before onResult, so the error status set by onResult is
                        // what stays on screen.
                        view.onFinish();
                        view.onResult(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        view.onFinish();
                    }

                    private void handleResult(PatientListBean result) {
                        // "0" is the success state; any state other than "0" or "10004" leads
                        // straight to onFinish.
                        if (result.getState().equals("0")) {
                            // Page 1 always goes to showPatients, even when it is empty.
                            if (page == 1) {
                                //第一页数据
                                view.showPatients(result.getData().getList());
                            } else if (result.getData().getList().size() >= 10) {
                                // Example: page 3 with 10 rows calls setHasMore(true) and then
                                // appendPatients. With 4 rows it appends and then calls
                                // setHasMore(false). With 0 rows it calls setHasMore(false) only.
                                view.setHasMore(true);
                                //页大小够了 还有更多 啦
                                view.appendPatients(result.getData().getList());
                            } else {
                                if (result.getData().getList().size() != 0) {
                                    view.appendPatients(result.getData().getList());
                                }
                                //没满页大小，就没更多数据了
                                view.setHasMore(false);
                            }
                        } else if (result.getState().equals("10004")) {
                            //切换到登录界面
                            DocApplication.getInstance().finishAllActivityExceptOne(LoginActivity.class);
                            activityRef.get().startActivity(new Intent(activityRef.get(), LoginActivity.class));
                            SessionManager.getInstance(activityRef.get()).clearSession(activityRef.get());
                            activityRef.get().showToastMessage(result.getMessage());
                        }
                        // onComplete calls onFinish again, so views must tolerate repeated calls.
                        view.onFinish();
                    }
                });
    }
}
