/*
 * Callbacks for the certification screen: an uploaded image's URL and slot, a finished submission,
 * and the loaded doctor.
 */
package com.renvevia.dochuobang.ui.certification;

import com.renvevia.dochuobang.base.ResultCallback;
import com.renvevia.dochuobang.bean.UserDoctor;

public interface CertificationView extends ResultCallback {
    void onImageUploaded(String url, int index);

    void onSubmitted();

    void showDoctor(UserDoctor userDoctor);
}
