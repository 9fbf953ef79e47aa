/*
 * Shows a web page in a WebView, taking the title and the address from the intent extras.
 */
package com.renvevia.dochuobang.ui.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.base.ToolbarBaseActivity;

// A web page (extras title, url).
public class H5Activity extends ToolbarBaseActivity {
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    protected String getTitleText() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
