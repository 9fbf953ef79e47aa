/*
 * Callbacks between the feedback screen and its presenter for image uploads and submission.
 */
package com.renvevia.dochuobang.ui.feedback;

import com.renvevia.dochuobang.base.ResultCallback;

public interface FeedbackView extends ResultCallback {
    void uploadImage(String imagePath, int index);
    void onImageUploaded(String result, int index);
    void onSubmitSuccess();
}
