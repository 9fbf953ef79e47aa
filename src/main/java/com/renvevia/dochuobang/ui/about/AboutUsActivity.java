package com.renvevia.dochuobang.ui.about;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.base.ToolbarBaseActivity;

public class AboutUsActivity extends ToolbarBaseActivity {
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected String getTitleText() {
        return "关于我们";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        try {
            // Reads versionName from the installed package. If the lookup throws, the stack trace
            // is printed and the layout's text stays.
            tvVersion.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
