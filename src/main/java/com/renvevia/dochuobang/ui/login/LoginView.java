/*
 * Contract the login presenter reports through; it adds the successful login's doctor record.
 */
package com.renvevia.dochuobang.ui.login;

import com.renvevia.dochuobang.base.ResultCallback;
import com.renvevia.dochuobang.bean.UserDoctor;

public interface LoginView extends ResultCallback {

    //登录成功返回用户信息
    void onLoginSuccess(UserDoctor userDoctor);
}
