/*
 * Sends the certification screen's server calls and forwards each successful answer to a
 * CertificationView. Every method hands the activity's request helper three things: the network
 * call, the view as its result callback and a success consumer. The activity is held weakly, and
 * one DoctorApi is built per presenter from the shared Retrofit client.
 */
package com.renvevia.dochuobang.ui.certification;

import com.renvevia.dochuobang.base.BaseActivity;
import com.renvevia.dochuobang.bean.BaseBean;
import com.renvevia.dochuobang.bean.UploadFileBean;
import com.renvevia.dochuobang.bean.UserDoctor;
import com.renvevia.dochuobang.network.DoctorApi;
import com.renvevia.dochuobang.network.RetrofitClient;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.ref.WeakReference;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CertificationPresenter {
    private final WeakReference<BaseActivity> activityRef;
    private final DoctorApi api;
    private final CertificationView view;

    public CertificationPresenter(BaseActivity activity, boolean isForceUpdate, CertificationView view) {
        activityRef = new WeakReference<>(activity);
        this.view = view;
        // get() is called while the caller still holds the activity, so the client is built from a
        // live context.
        api = RetrofitClient.getInstance(activityRef.get(), isForceUpdate).getRetrofit().create(DoctorApi.class);
    }

    /**
     * The index is carried through the asynchronous call, so the answer lands in the slot that
     * started the upload.
     */
    public void uploadFile(String path, final int index) {
        File file = new File(path);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file is sent as a single form part named fileName, with its own name as the part's
        // file name.
        MultipartBody multipart = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("fileName", file.getName(), body).build();
        // The extra plain body "0" is sent with no media type beside the file parts.
        activityRef.get().request(view, api.uploadFile(multipart.parts(), RequestBody.create(null, "0")), new Consumer<BaseBean<UploadFileBean>>() {
            @Override
            public void accept(BaseBean<UploadFileBean> bean) {
                // Only the URL from the answer's data is passed on, together with the slot index.
                view.onImageUploaded(bean.getData().getfileurl(), index);
            }
        });
    }

    public void submitAuthInfo(String doctorImage, String workExperience, String doctorCard) {
        // The three values are sent as given; the view decides what they hold.
        activityRef.get().request(view, api.submitAuthInfo(doctorImage, workExperience, doctorCard), new Consumer<BaseBean>() {
            @Override
            public void accept(BaseBean bean) {
                view.onSubmitted();
            }
        });
    }

    public void loadDoctor(String sessionKey) {
        activityRef.get().request(view, api.getDoctorInfo(sessionKey), new Consumer<BaseBean<UserDoctor>>() {
            @Override
            public void accept(BaseBean<UserDoctor> bean) {
                view.showDoctor(bean.getData());
            }
        });
    }
}
