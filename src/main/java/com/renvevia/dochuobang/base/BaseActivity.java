package com.renvevia.dochuobang.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.ui.login.LoginActivity;
import com.renvevia.dochuobang.utils.SessionManager;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;
    private ProgressDialog progressDialog;
    private String progressMessage = "加载中";

    protected abstract int getLayoutId();

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void setStatusBarColor() {
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DocApplication.getInstance().addActivity(this);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        setStatusBarColor();
        initView(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        DocApplication.getInstance().removeActivity(this);
        unbinder.unbind();
        super.onDestroy();
    }

    public void navigateTo(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        showToastMessage(getString(resId));
    }

    // State 10004 from a call: the session is no longer valid, back to the login screen.
    public void onSessionExpired(String message) {
        DocApplication.getInstance().finishAllActivityExceptOne(LoginActivity.class);
        startActivity(new Intent(this, LoginActivity.class));
        SessionManager.getInstance(this).clearSession(this);
        showToastMessage(message);
    }

    public void showNetworkError(Throwable e) {
        if (e instanceof UnknownHostException) {
            showToast(R.string.rc_network_error);
        } else if (e instanceof SocketTimeoutException) {
            showToast(R.string.socket_timeout);
        } else {
            showToast(R.string.error);
        }
    }

    public void setProgressMessage(String message) {
        progressMessage = message;
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(progressMessage);
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
