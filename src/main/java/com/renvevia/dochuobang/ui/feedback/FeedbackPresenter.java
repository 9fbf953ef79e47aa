/*
 * Uploads one feedback image as a multipart form and submits feedback text with image references,
 * running each call on the IO scheduler and delivering results on the Android main thread. Both
 * calls register their Disposable with the activity through addCall. Both route server states the
 * same way: "0" is success, "10004" clears the session and returns to LoginActivity, and any other
 * state shows the message and ends the progress state through the view. The activity is held
 * weakly and the view strongly, and uploadFile carries an index through so the view can match each
 * result to its image slot.
 */
package com.renvevia.dochuobang.ui.feedback;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import android.content.Intent;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.base.BaseActivity;
import com.renvevia.dochuobang.base.DocApplication;
import com.renvevia.dochuobang.bean.BaseBean;
import com.renvevia.dochuobang.bean.UploadFileBean;
import com.renvevia.dochuobang.network.DoctorApi;
import com.renvevia.dochuobang.network.RetrofitClient;
import com.renvevia.dochuobang.ui.login.LoginActivity;
import com.renvevia.dochuobang.utils.SessionManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

public class FeedbackPresenter {

    /**
     * Built once from the shared RetrofitClient; both requests go through it.
     */
    private final DoctorApi api;
    /**
     * Weak so a pending request does not keep the screen alive; every callback dereferences it
     * with get().
     */
    private final WeakReference<BaseActivity> activityRef;
    private final FeedbackView view;
    public FeedbackPresenter(BaseActivity activity, boolean isForceUpdate, FeedbackView view){
        this.view=view;
        this.activityRef = new WeakReference<>(activity);

        // The isForceUpdate flag is passed straight to RetrofitClient.getInstance along with the
        // activity.
        api = RetrofitClient.getInstance(activityRef.get(), isForceUpdate)
                .getRetrofit().create(DoctorApi.class);
    }

    /**
     * The index is never sent to the server; it only travels to onImageUploaded or uploadImage so
     * the caller knows which image the result belongs to.
     */
    public void uploadFile(final String path, final int index){


        view.createProgressDialog();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        File file = new File(path);
        // The file is attached under the multipart/form-data media type, and OkHttp reads it only
        // when the request body is written.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("fileName", file.getName(), body);
        // The whole body is built only to take its parts list, because the API method takes a List
        // of MultipartBody.Part.
        List<MultipartBody.Part> parts = builder.build().parts();

        // The second argument is a plain body holding "0", created with no media type.
        api.uploadFile(parts, RequestBody.create(null, "0"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<UploadFileBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handing the Disposable to the activity lets it cancel this upload
                        // together with its other calls.
                        activityRef.get().addCall(d);
                        view.createProgressDialog();
                    }

                    @Override
                    public void onNext(BaseBean<UploadFileBean> response) {

                        handleResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors map to three toasts: unknown host gives the network error text, a
                        // socket timeout gives the timeout text, and anything else gives the
                        // generic error.
                        if (e instanceof UnknownHostException) {
                            activityRef.get().showToast(R.string.rc_network_error);
                        } else if (e instanceof SocketTimeoutException) {
                            activityRef.get().showToast(R.string.socket_timeout);
                        } else {
                            activityRef.get().showToast(R.string.error);
                        }
                        // After the toast, the failed path and index go back to the view through
                        // uploadImage.
                        view.uploadImage(path,index);

                    }

                    @Override
                    public void onComplete() {

                    }
                    // The state is switched on as a String, so a null state throws
                    // NullPointerException here.
                    private void handleResponse(BaseBean<UploadFileBean> response) {
                        switch (response.getState()) {
                            case "0":
                                // On success only the returned file URL and the original index
                                // reach the view.
                                view.onImageUploaded(response.getData().getfileurl(),index);
                                break;
                            case "10004":
                                // For "10004", all activities except LoginActivity are finished,
                                // LoginActivity is started, the session is cleared and the server
                                // message is toasted, in that order.
                                DocApplication.getInstance().finishAllActivityExceptOne(LoginActivity.class);
                                activityRef.get().startActivity(new Intent(activityRef.get(), LoginActivity.class));
                                SessionManager.getInstance(activityRef.get()).clearSession(activityRef.get());
                                activityRef.get().showToastMessage(response.getMessage());
                                break;
                            // Any other state shows the server message and ends the progress
                            // state.
                            default:
                                view.onResult(response.getMessage());
                                view.onFinish();
                        }

                    }

                });
    }


    /**
     * Unlike uploadFile, no progress dialog is shown, and the images string is sent exactly as
     * given.
     */
    public void submitFeedback(String desc, String images){
        // The Disposable returned by the two-consumer subscribe is registered directly with the
        // activity.
        activityRef.get().addCall(api.addOpinion(desc, images)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean basebean) throws Exception {
                        // Routes the state the same way as handleResponse in uploadFile, except
                        // that success calls onSubmitSuccess.
                        switch (basebean.getState()) {
                            case "0":
                                view.onSubmitSuccess();
                                break;
                            case "10004":
                                DocApplication.getInstance().finishAllActivityExceptOne(LoginActivity.class);
                                activityRef.get().startActivity(new Intent(activityRef.get(), LoginActivity.class));
                                SessionManager.getInstance(activityRef.get()).clearSession(activityRef.get());
                                activityRef.get().showToastMessage(basebean.getMessage());
                                break;
                            default:
                                view.onResult(basebean.getMessage());
                                view.onFinish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // On failure only a toast is shown; no view callback runs.
                        if (e instanceof UnknownHostException) {
                            activityRef.get().showToast(R.string.rc_network_error);
                        } else if (e instanceof SocketTimeoutException) {
                            activityRef.get().showToast(R.string.socket_timeout);
                        } else {
                            activityRef.get().showToast(R.string.error);
                        }
                    }
                }));
    }

}
