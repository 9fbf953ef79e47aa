/*
 * Settings screen that shows the account passed in by the launching intent and routes taps through
 * one shared click handler. The taps lead to logout, password change, cache clearing, two web
 * pages or the about screen. The layout and toolbar title come from the base class hooks
 * getLayoutId and getTitleText.
 */
package com.renvevia.dochuobang.ui.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.base.DocApplication;
import com.renvevia.dochuobang.base.ToolbarBaseActivity;
import com.renvevia.dochuobang.ui.about.AboutUsActivity;
import com.renvevia.dochuobang.ui.login.LoginActivity;
import com.renvevia.dochuobang.ui.main.MainActivity;
import com.renvevia.dochuobang.ui.registerforgetpassword.RegisterForgetPasswordActivty;
import com.renvevia.dochuobang.ui.web.H5Activity;
import com.renvevia.dochuobang.utils.CacheUtils;
import com.renvevia.dochuobang.utils.SessionManager;

public class SettingActivity extends ToolbarBaseActivity implements View.OnClickListener {
    /**
     * SettingActivity_ViewBinding fills these seven fields from views with matching ids. Every
     * field except tvAccount is registered as a click target in initView.
     */
    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.rl_modify_password)
    RelativeLayout rlModifyPassword;
    @BindView(R.id.rl_clear)
    RelativeLayout rlClear;
    @BindView(R.id.rl_common_problem)
    RelativeLayout rlCommonProblem;
    @BindView(R.id.rl_agreement)
    RelativeLayout rlAgreement;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected String getTitleText() {
        return "设置";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The account comes from the "user_account" extra. If the launcher did not set it,
        // getStringExtra returns null and the TextView shows empty text.
        String account = getIntent().getStringExtra("user_account");
        // All six clickable views share this activity as their listener, so onClick has to tell
        // them apart by view id.
        btnLogout.setOnClickListener(this);
        rlModifyPassword.setOnClickListener(this);
        rlClear.setOnClickListener(this);
        rlCommonProblem.setOnClickListener(this);
        rlAgreement.setOnClickListener(this);
        rlAbout.setOnClickListener(this);
        tvAccount.setText(account);
    }

    /**
     * Checks the size of the app cache directory first; zero or less only shows a "nothing to
     * clear" toast. Otherwise the readable total size is taken before clearing, so the toast can
     * report the amount that was removed.
     */
    public void clearCache() {
        try {
            if (CacheUtils.getFolderSize(this.getApplicationContext().getCacheDir()) <= 0) {
                showToastMessage("目前没有可清理的缓存");
            } else {
                String size = CacheUtils.getTotalCacheSize(this.getApplicationContext());
                CacheUtils.clearAllCache(this.getApplicationContext());
                showToastMessage("为您清除" + size + "的缓存");
            }
        } catch (Exception e) {
            // Any exception from the size or clear calls is only printed, and the user then sees
            // no toast at all.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_logout:
                // Logout asks for confirmation first. The cancel button has a null listener, so it
                // only closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("是否退出当前账号？")
                        .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // On confirm, the main screen and this screen are finished through
                                // the application instance. The stored session is then cleared and
                                // the login screen is opened.
                                DocApplication.getInstance().finishSpecialActivity
                                        (MainActivity.class);
                                DocApplication.getInstance().finishSpecialActivity
                                        (SettingActivity.class);
                                SessionManager.getInstance(SettingActivity.this).clearSession(SettingActivity.this);
                                navigateTo(LoginActivity.class, null);
                            }
                        })
                        .setNegativeButton("取消", null);
                AlertDialog alert = builder.create();
                // A touch outside the dialog does not dismiss it, so the user has to pick one of
                // the two buttons.
                alert.setCanceledOnTouchOutside(false);
                alert.show();
                break;
            case R.id.rl_modify_password:
                // The password row reuses the register/forget-password screen, passing mode value
                // 2 and the "set" flag as true.
                Bundle bundle2 = new Bundle();
                bundle2.putInt("register_forgetPassword", 2);
                bundle2.putBoolean("set", true);
                navigateTo(RegisterForgetPasswordActivty.class, bundle2);
                break;
            case R.id.rl_clear:
                clearCache();
                break;
            case R.id.rl_common_problem:
                // Both web rows open H5Activity and pass the page title and address in the "title"
                // and "url" extras.
                Bundle bundle4 = new Bundle();
                bundle4.putString("title", "常见问题");
                bundle4.putString("url", "http://app-host.example/FAQ.html");
                navigateTo(H5Activity.class, bundle4);
                break;
            case R.id.rl_agreement:
                Bundle bundle3 = new Bundle();
                bundle3.putString("title", "服务协议");
                bundle3.putString("url", "http://app-host.example/doctorRegistration.html");
                navigateTo(H5Activity.class, bundle3);
                break;
            case R.id.rl_about:
                navigateTo(AboutUsActivity.class, null);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
