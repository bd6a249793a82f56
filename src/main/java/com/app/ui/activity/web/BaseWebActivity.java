package com.app.ui.activity.web;

import android.view.View;

import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.view.web.WebViewFly;
import com.gj.eye.doctor.R;

/**
 * 带网页的界面：页面里可后退时返回键先后退
 */
public class BaseWebActivity extends NormalActionBar {
    private WebViewFly webView;

    protected void setWebView(WebViewFly webView) {
        this.webView = webView;
    }

    protected void setLoadingUrl(String url) {
        webView.loadUrl(url);
    }

    /** Once an article has loaded, its settings entry shows. */
    protected void setArtBarShow() {
        View setting = findViewById(R.id.art_setting_iv);
        if (setting != null) {
            setting.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }
}
