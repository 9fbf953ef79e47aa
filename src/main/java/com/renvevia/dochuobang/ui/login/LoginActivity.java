/*
 * Login screen: checks the phone and password fields, passes them to LoginPresenter, and reacts to
 * its callbacks through the LoginView methods it implements. On success it stores the session key
 * and user id in SessionManager and the doctor record in ChatDbManager before opening
 * MainActivity, which reads that id back to find the doctor. The register and forgot-password
 * links open one shared screen, told apart by an int extra.
 */
package com.renvevia.dochuobang.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.db.ChatDbManager;
import com.renvevia.dochuobang.base.BaseActivity;
import com.renvevia.dochuobang.bean.UserDoctor;
import com.renvevia.dochuobang.ui.main.MainActivity;
import com.renvevia.dochuobang.ui.registerforgetpassword.RegisterForgetPasswordActivty;
import com.renvevia.dochuobang.utils.EncryptUtils;
import com.renvevia.dochuobang.utils.InputValidator;
import com.renvevia.dochuobang.utils.SessionManager;

public class LoginActivity extends BaseActivity implements View.OnClickListener,LoginView{

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;

    private LoginPresenter presenter;

    private SessionManager preferences;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvRegister.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        // The activity is passed twice: once as the BaseActivity the presenter shows toasts
        // through, and once as the LoginView it reports to. The false is the presenter's
        // isForceUpdate flag.
        presenter = new LoginPresenter(this, false,this);
        preferences = SessionManager.getInstance(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //登录
            case R.id.btn_login:
                // The keyboard is hidden first, whether or not the checks below pass.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Checks run in this order and stop at the first failure: empty phone, empty
                // password, phone format, then password length. Each compares trimmed text.
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    showToastMessage("请输入手机号");
                    return;
                }

                if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
                    showToastMessage("请输入密码");
                    return;
                }

                if (!InputValidator.isPhoneNumber(etPhone.getText().toString().trim())){
                    showToastMessage("请输入正确的手机号");
                    return;
                }

                if (InputValidator.isLengthOutOfRange(etPassword.getText().toString().trim(),6,18)){
                    showToastMessage("密码长度要在6-18位之间");
                }else {
                    // The trimmed phone is sent as typed, but the trimmed password goes through
                    // EncryptUtils.encrypt first.
                    presenter.login(etPhone.getText().toString().trim(),
                            EncryptUtils.encrypt(etPassword.getText().toString().trim()));
                }

                break;
            //注册
            case R.id.tv_register:
                Bundle bundle = new Bundle();
                // Mode 1 opens RegisterForgetPasswordActivty for registration; the forgot-password
                // link below passes 3 under the same key.
                bundle.putInt("register_forgetPassword",1);
                navigateTo(RegisterForgetPasswordActivty.class,bundle);
                break;
            //忘记密码
            case R.id.tv_forget_password:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("register_forgetPassword",3);
                navigateTo(RegisterForgetPasswordActivty.class,bundle1);
                break;
        }
    }

    //登录成功保存用户的id和登录的session
    private void saveUserInfo(UserDoctor userDoctor){
        // These keys must match what other screens read; MainActivity looks the doctor up again by
        // "userid".
        preferences.put("session_key", userDoctor.getSession_key());
        preferences.put("userid",userDoctor.getUser_id());
        //存储这个账号到数据库中
        ChatDbManager.getInstance().insertDoctor(userDoctor);
    }

    @Override
    public void onLoginSuccess(UserDoctor userDoctor) {
        // Saving comes before navigating because MainActivity reads the stored user id as soon as
        // it initialises. The finish call drops this screen from the back stack.
        saveUserInfo(userDoctor);
        //跳转主界面
        navigateTo(MainActivity.class, null);
        finish();
    }

    @Override
    public void onResult(String message) {
        showToastMessage(message);
    }

    @Override
    public void createProgressDialog() {
        // The presenter calls this when the request is subscribed. onFinish closes the dialog
        // after an error or on completion.
        setProgressMessage("登录中");
        showProgressDialog();
    }

    @Override
    public void onFinish() {
        dismissProgressDialog();
    }
}
