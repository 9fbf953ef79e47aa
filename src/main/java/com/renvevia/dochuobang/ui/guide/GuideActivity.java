/*
 * A guide-screen activity on BaseActivity that gives layout id 0 and does no setup in initData.
 */
package com.renvevia.dochuobang.ui.guide;

import android.os.Bundle;

import com.renvevia.dochuobang.base.BaseActivity;

public class GuideActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
