package com.renvevia.dochuobang.ui.certification;

import com.renvevia.dochuobang.base.BaseActivity;
import com.renvevia.dochuobang.bean.BaseBean;
import com.renvevia.dochuobang.bean.UploadFileBean;
import com.renvevia.dochuobang.bean.UserDoctor;
import com.renvevia.dochuobang.network.DoctorApi;
import com.renvevia.dochuobang.network.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CertificationPresenter {
    private final WeakReference<BaseActivity> activityRef;
    private final DoctorApi api;
    private final CertificationView view;

    public CertificationPresenter(BaseActivity activity, boolean auth, CertificationView view) {
        activityRef = new WeakReference<>(activity);
        this.view = view;
        api = RetrofitClient.getInstance(activityRef.get(), auth).getRetrofit().create(DoctorApi.class);
    }

    public void uploadFile(String path, final int index) {
        File file = new File(path);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody multipart = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("fileName", file.getName(), body).build();
        call(api.uploadFile(multipart.parts(), RequestBody.create(null, "0")), new Consumer<BaseBean<UploadFileBean>>() {
            @Override
            public void accept(BaseBean<UploadFileBean> bean) {
                view.onImageUploaded(bean.getData().getfileurl(), index);
            }
        });
    }

    public void submitAuthInfo(String doctorImage, String workExperience, String doctorCard) {
        call(api.submitAuthInfo(doctorImage, workExperience, doctorCard), new Consumer<BaseBean>() {
            @Override
            public void accept(BaseBean bean) {
                view.onSubmitted();
            }
        });
    }

    public void loadDoctor(String sessionKey) {
        call(api.getDoctorInfo(sessionKey), new Consumer<BaseBean<UserDoctor>>() {
            @Override
            public void accept(BaseBean<UserDoctor> bean) {
                view.showDoctor(bean.getData());
            }
        });
    }

    // State 0 is handed on, 10004 returns to the login screen, any other shows its message.
    private <T extends BaseBean> void call(Observable<T> request, final Consumer<T> onSuccess) {
        view.createProgressDialog();
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T bean) throws Exception {
                        view.onFinish();
                        if (bean.getState().equals("0")) {
                            onSuccess.accept(bean);
                        } else if (bean.getState().equals("10004")) {
                            activityRef.get().onSessionExpired(bean.getMessage());
                        } else {
                            view.onResult(bean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        view.onFinish();
                        activityRef.get().showNetworkError(e);
                    }
                });
    }
}
