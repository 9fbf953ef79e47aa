/*
 * Callbacks for a sent code, a registered account and a reset password, beside the shared result
 * callback.
 */
package com.renvevia.dochuobang.ui.registerforgetpassword;

import com.renvevia.dochuobang.base.ResultCallback;
import com.renvevia.dochuobang.bean.UserDoctor;

public interface RegisterForgetPasswordView extends ResultCallback {
    void onCodeSent();

    void onRegistered(UserDoctor userDoctor);

    void onPasswordReset();
}
