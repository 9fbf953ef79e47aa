/*
 * Runs one screen for registering, resetting a forgotten password and changing a password, chosen
 * by the mode extra. A click validates the phone number first. It then either requests an SMS code
 * or checks the code and password and calls the presenter. The presenter's callbacks start a
 * 60-second resend countdown, log a new account in, or leave after a reset. The countdown is
 * cancelled when the screen is destroyed.
 */
package com.renvevia.dochuobang.ui.registerforgetpassword;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.base.DocApplication;
import com.renvevia.dochuobang.base.ToolbarBaseActivity;
import com.renvevia.dochuobang.bean.UserDoctor;
import com.renvevia.dochuobang.callback.ItemCallback;
import com.renvevia.dochuobang.db.ChatDbManager;
import com.renvevia.dochuobang.ui.fillinformation.FillInformationActivity;
import com.renvevia.dochuobang.ui.login.LoginActivity;
import com.renvevia.dochuobang.utils.CountDownHelper;
import com.renvevia.dochuobang.utils.EncryptUtils;
import com.renvevia.dochuobang.utils.InputValidator;
import com.renvevia.dochuobang.utils.SessionManager;

// register_forgetPassword: 1 register, 3 forgotten password, 2 change password (from Settings, set=true)
public class RegisterForgetPasswordActivty extends ToolbarBaseActivity implements View.OnClickListener, RegisterForgetPasswordView {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_send_code)
    Button btnSendCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Read once in initData; it drives both the title and the choice between register and reset.
     */
    private int mode;
    private RegisterForgetPasswordPresenter presenter;
    private CountDownHelper countDown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_forget_password;
    }

    @Override
    protected String getTitleText() {
        // Any mode other than 1 or 2, including 3, is titled as a forgotten password.
        return mode == 1 ? "注册" : mode == 2 ? "修改密码" : "忘记密码";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With no extra the screen behaves as registration.
        mode = getIntent().getIntExtra("register_forgetPassword", 1);
        presenter = new RegisterForgetPasswordPresenter(this, false, this);
        btnSendCode.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons need a valid phone, so it is checked before telling them apart.
        String phone = etPhone.getText().toString().trim();
        if (!InputValidator.isPhoneNumber(phone)) {
            showToastMessage("请输入正确的手机号");
            return;
        }
        if (v.getId() == R.id.btn_send_code) {
            // The mode is sent as the code type, so the server knows what the code is for.
            presenter.sendCode(phone, String.valueOf(mode));
            return;
        }
        // From here the click is the submit button.
        String code = etCode.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToastMessage("请输入验证码");
        } else if (InputValidator.isLengthOutOfRange(password, 6, 18)) {
            showToastMessage("密码长度要在6-18位之间");
        } else if (mode == 1) {
            // Only the hash of the password leaves the device, never the typed text.
            presenter.register(phone, code, EncryptUtils.encrypt(password));
        } else {
            // Modes 2 and 3 share the reset call; they differ only in onPasswordReset.
            presenter.resetPassword(phone, code, EncryptUtils.encrypt(password));
        }
    }

    @Override
    public void onCodeSent() {
        // Disabled until the countdown ends, so no second code can be asked for meanwhile.
        btnSendCode.setEnabled(false);
        countDown = new CountDownHelper(new ItemCallback() {
            @Override
            public void onTick(int secondsLeft) {
                // For example, with 42 seconds left the button reads "42s".
                btnSendCode.setText(secondsLeft + "s");
            }

            @Override
            public void onTimeUp() {
                btnSendCode.setEnabled(true);
                btnSendCode.setText("获取验证码");
            }
        }, 60);
        // The helper is kept in a field so onDestroy can stop it.
        countDown.start();
    }

    // A new account is logged in at once and goes on to fill in its information.
    @Override
    public void onRegistered(UserDoctor userDoctor) {
        SessionManager preferences = SessionManager.getInstance(this);
        preferences.put("session_key", userDoctor.getSession_key());
        preferences.put("userid", userDoctor.getUser_id());
        // The doctor is stored locally as well as in the session before moving on.
        ChatDbManager.getInstance().insertDoctor(userDoctor);
        navigateTo(FillInformationActivity.class, null);
        // The login screen is closed so Back from the next screen doesn't return to it.
        DocApplication.getInstance().finishSpecialActivity(LoginActivity.class);
        finish();
    }

    // A changed password logs the doctor out; a forgotten one goes back to the login screen.
    @Override
    public void onPasswordReset() {
        // Only a change started from Settings carries set=true and logs out; a forgotten-password
        // reset just closes this screen.
        if (getIntent().getBooleanExtra("set", false)) {
            SessionManager.getInstance(this).clearSession(this);
            // The other screens are closed except the login screen, so no logged-in screen stays
            // under it.
            DocApplication.getInstance().finishAllActivityExceptOne(LoginActivity.class);
            navigateTo(LoginActivity.class, null);
        }
        finish();
    }

    @Override
    public void onResult(String result) {
        showToastMessage(result);
    }

    @Override
    public void createProgressDialog() {
        showProgressDialog();
    }

    @Override
    public void onFinish() {
        dismissProgressDialog();
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer keeps its callbacks from touching the button after the screen is
        // gone.
        if (countDown != null) {
            countDown.cancel();
        }
        super.onDestroy();
    }
}
