package com.app.ui.activity.web;

import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.view.web.WebViewFly;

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

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }
}
