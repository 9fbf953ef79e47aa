package com.renvevia.dochuobang.base;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renvevia.dochuobang.R;

public abstract class ToolbarBaseActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;
    @BindView(R.id.title_text)
    protected TextView mTitleName;

    protected abstract String getTitleText();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super runs first because it sets the layout and binds mToolbar and mTitleName. initView
        // and initData have also run before the lines below.
        super.onCreate(savedInstanceState);
        // The title is blanked so only the title_text view shows one.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTitleName.setText(getTitleText());
    }
}
