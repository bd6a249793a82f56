/*
 * Shows a web page in a WebView, with the bar title taken from extra arg0 and the page address
 * from extra arg1. JavaScript is turned on and network images are allowed.
 */
package com.app.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.ui.activity.action.NormalActionBar;
import com.gj.eye.doctor.R;

public class WebViewActivity extends NormalActionBar {

    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Must follow setContentView so that web_view exists to be bound into webView.
        ButterKnife.bind(this);
        setBarColor();
        setBarBack();

        String title = getStringExtra("arg0");
        String url = getStringExtra("arg1");
        setBarTvText(1, title);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.loadUrl(url);
    }
}
