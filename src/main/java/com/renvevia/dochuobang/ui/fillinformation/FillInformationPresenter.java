/*
 * Sends the filled-in profile fields to updateBasicInfo on the IO scheduler and reports back on
 * the main thread. The progress dialog starts when the request is subscribed and ends in
 * onComplete or onError. onInfoSaved runs only for state "0", while the server message is toasted
 * for every response.
 */
package com.renvevia.dochuobang.ui.fillinformation;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.base.BaseActivity;
import com.renvevia.dochuobang.bean.BaseBean;
import com.renvevia.dochuobang.network.DoctorApi;
import com.renvevia.dochuobang.network.RetrofitClient;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class FillInformationPresenter {

    private final DoctorApi api;
    private final WeakReference<BaseActivity> activityRef;
    private final FillInformationView view;

    /**
     * The activity is held weakly and also passed to RetrofitClient together with the
     * isForceUpdate flag.
     */
    public FillInformationPresenter(BaseActivity activity, boolean isForceUpdate, FillInformationView view) {
        activityRef = new WeakReference<>(activity);
        this.view = view;
        api = RetrofitClient.getInstance(activityRef.get(), isForceUpdate).getRetrofit().create(DoctorApi.class);
    }

    public void saveInfo(String hospital_name, String doctor_name, String section_name, String good_at, String honor, String doctor_des, String doctor_position_code) {
        // The arguments are forwarded in the same order the API method takes them, with hospital
        // first.
        api.updateBasicInfo(hospital_name, doctor_name, section_name, good_at, honor, doctor_des, doctor_position_code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable lets the activity cancel the request; the
                        // progress dialog opens at subscription time.
                        activityRef.get().addCall(d);
                        view.createProgressDialog();
                    }

                    @Override
                    public void onNext(BaseBean response) {
                      handleResponse(response);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unknown host, socket timeout and every other error each get their own
                        // toast, and then progress ends.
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
                        // Progress ends here after onNext has handled the response.
                        view.onFinish();

                    }

                    private void handleResponse(BaseBean response) {
                        // getState() is dereferenced directly, so a null state throws
                        // NullPointerException.
                        if (response.getState().equals("0")){
                            view.onInfoSaved();
                        }
                        // The message is toasted even on success, after onInfoSaved may already
                        // have finished the activity.
                        activityRef.get().showToastMessage(response.getMessage());
                    }


                });
    }
}
