/*
 * A WebView that reports file picks, titles and image long presses to a WebEventListener, feeds an
 * optional ProgressLineView, and lets an optional header view collapse by shrinking its top
 * padding as the user drags on the header or the page. Progress and page-finish callbacks hide the
 * header once back history exists and show it again on the first page, unless it was gone at the
 * last load. A file-chooser callback stored by onShowFileChooser is answered later through
 * setWebData, so that call must follow the chooser.
 */
package com.app.ui.view.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewFly extends WebView {
    /**
     * True between onPageStarted and onPageFinished; used by goBack and onProgressChanged.
     */
    private boolean loading;
    private String pageTitle;

    private ProgressLineView progressView;
    private WebEventListener webListener;
    private View headView;
    /**
     * Header visibility captured at setWebViewHead and before each load; when true,
     * updateHeadVisibility leaves the header alone.
     */
    private boolean headGone;

    /**
     * Last raw screen Y shared by the header's touch listener and onTouchEvent, so each move is
     * applied as a delta.
     */
    private int lastTouchY = 0;
    /**
     * Header height read lazily, since it is 0 before layout; while still 0, dragging on the page
     * does not collapse the header.
     */
    private int headHeight;

    /**
     * Created without a Looper argument, so its messages are handled on the thread that built this
     * view.
     */
    private UiHandler uiHandler = new UiHandler();
    private ValueCallback fileCallback;


    public WebViewFly(Context context) {
        // The WebView itself gets the application context; the passed context goes only to
        // initWebView.
        super(context.getApplicationContext());
        initWebView(context);
    }

    public WebViewFly(Context context, AttributeSet attrs) {
        super(context.getApplicationContext(), attrs);
        initWebView(context);
    }

    public WebViewFly(Context context, AttributeSet attrs, int defStyle) {
        super(context.getApplicationContext(), attrs, defStyle);
        initWebView(context);
    }


    public void initWebView(Context context) {
        setWebViewClient(new WebPageClient());
        setWebChromeClient(new WebChromeCallback());
        /* 长按的事件*/
        setOnLongClickListener(new LongClickListener());
    }

    /**
     * 设置WebView 加载进度的请求进度
     */
    public void setProgressView(ProgressLineView progressView) {
        this.progressView = progressView;
    }

    public void setWebViewHead(View headView) {
        if (headView == null) {
            return;
        }
        this.headView = headView;
        headGone = headView.getVisibility() == GONE;
        headView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Measured on first touch because getHeight is 0 before layout.
                if (headHeight == 0) {
                    headHeight = WebViewFly.this.headView.getHeight();
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float rawY = event.getRawY();
                        // Positive when dragging down, which raises padding toward 0 and reveals
                        // the header; negative collapses it.
                        int y = (int) (rawY - lastTouchY);
                        lastTouchY = (int) rawY;
                        scrollHead(y);
                        break;
                    default:
                        break;
                }
                // Consuming every event keeps the header receiving the whole gesture.
                return true;
            }
        });
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no movable header, touches behave as in a plain WebView.
        if (isHeadCollapsed()) {
            return super.onTouchEvent(event);
        }
        int padding = headView.getPaddingTop();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float rawY = event.getRawY();
                int y = (int) (rawY - lastTouchY);
                lastTouchY = (int) rawY;
                // 防止与WebView 的滚动冲突
                int scrollY = getScrollY();
                // At the page top with the header fully collapsed (padding equals -headHeight) and
                // the finger moving up, the page scrolls itself; once the page is scrolled at all
                // it keeps the gesture, so the header moves only while the page sits at its top.
                if (scrollY == 0 && -padding == headHeight && y < 0) {
                    return super.onTouchEvent(event);
                } else if (scrollY > 0) {
                    return super.onTouchEvent(event);
                }
                // Otherwise the drag moves the header and is consumed, so page and header never
                // scroll together.
                scrollHead(y);
                return true;
            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    // 头部不存在、已隐藏或尚未测得高度时返回 true
    private boolean isHeadCollapsed() {
        if (headView == null || headView.getVisibility() == GONE) {
            return true;
        }
        if (headHeight == 0) {
            headHeight = headView.getHeight();
        }
        return headHeight == 0;
    }

    private void scrollHead(int offsetY) {
        int paddingTop = headView.getPaddingTop();
        paddingTop = paddingTop + offsetY;
        // Clamps padding to the range from -headHeight to 0; e.g. height 150, padding -100, offset
        // -80 gives -180, clamped to -150.
        if (paddingTop < -headHeight) {
            paddingTop = -headHeight;
        }
        if (paddingTop > 0) {
            paddingTop = 0;
        }
        // Left, right and bottom padding are reset to 0 on every move.
        headView.setPadding(0, paddingTop, 0, 0);
    }

    @Override
    public void loadUrl(String url) {
        if (headView != null) {
            // Recaptured before each load so a header the caller hid stays out of automatic
            // show/hide.
            headGone = headView.getVisibility() == GONE;
        }
        super.loadUrl(url);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (headView != null) {
            headGone = headView.getVisibility() == GONE;
        }
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void goBack() {
        if (loading) {
            stopLoading();
        }
        if (loading && progressView != null) {
            // Setting 1 makes the bar visible again during back navigation; loading stays true
            // until the next onPageFinished.
            progressView.setProgress(1);
        }
        super.goBack();
    }

    public void setWebData(Intent intent) {
        if (fileCallback == null) {
            return;
        }
        if (intent == null) {
            // A null intent, such as a cancelled pick, answers null and drops the callback.
            fileCallback.onReceiveValue(null);
            fileCallback = null;
            return;
        }
        Uri data = intent.getData();
        // Above API 18 the callback is sent a Uri array, matching the Uri[] callback stored by
        // onShowFileChooser; older versions receive a single Uri.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            fileCallback.onReceiveValue(new Uri[]{data});
        } else {
            fileCallback.onReceiveValue(data);
        }
    }

    class UiHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            logEvent("UiHandler", "-----------------");
            // Runs after onProgressChanged reports 50 or more, so the header can change before the
            // page finishes.
            updateHeadVisibility();
        }
    }

    private void updateHeadVisibility() {
        if (headGone) {
            return;
        }
        boolean canBack = canGoBack();
        WebBackForwardList history = copyBackForwardList();
        if (history != null) {
            history.getSize();
        }
        if (headView == null) {
            return;
        }
        // Any back history hides the header; on the first page it is shown again.
        if (canBack) {
            headView.setVisibility(GONE);
        }
        if (!canBack) {
            headView.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置Client 的事件
     */
    public void setOnWebClient(WebEventListener webListener) {
        this.webListener = webListener;
    }

    private void logEvent(String tag, String content) {
    }

    public interface WebEventListener {
        /**
         * 文件选择
         */
        boolean onFileChooser(WebView view, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams);

        void onTitleChanged(String pageTitle);

        void onExtraLongClick(String extra);
    }


    class WebPageClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loading = true;
            logEvent("-----开始---------", "url：" + view.getUrl() + " s:" + url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            logEvent("-----重定向---------", "url：" + getUrl() + " url:" + url);
            // Returning false lets the WebView load every link itself.
            return false;
        }

        /**
         * 回调，表示WebView 加载页面中的资源例如（css、js、图片等）时被调用
         *
         * @param view 被调用的WebView
         * @param url  资源url
         */
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            logEvent("-----结束---------", "url：" + view.getUrl() + " s:" + url);
            loading = false;
            if (progressView != null) {
                // Passing 100 hides the progress bar.
                progressView.setProgress(100);
            }
            if (TextUtils.isEmpty(pageTitle)) {
                // When no title is stored, the finished page's URL is kept as its title.
                pageTitle = url;
            }
            logEvent("onPageFinished", "-----------------");
            updateHeadVisibility();
        }
    }


    class WebChromeCallback extends WebChromeClient {

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // 保存回调，交给监听处理文件选择
            fileCallback = filePathCallback;
            if (webListener != null) {
                return webListener.onFileChooser(webView, filePathCallback, fileChooserParams);
            }
            return true;
        }

        @Override
        public View getVideoLoadingProgressView() {
            return super.getVideoLoadingProgressView();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            logEvent("onProgressChanged", "进度" + newProgress + " url:" + view.getUrl());
            super.onProgressChanged(view, newProgress);
            // Posted on every change at or above 50, not only once per page.
            if (newProgress >= 50) {
                uiHandler.sendEmptyMessage(1);
            }
            if (progressView == null) return;
            // While loading, 100 is ignored so the bar hides only in onPageFinished; an unchanged
            // value is skipped to avoid needless redraws.
            if (loading && newProgress == 100) {
                return;
            }
            if (progressView.getProgress() == newProgress) return;
            progressView.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (webListener != null) {
                // The received title goes straight to the listener; pageTitle is not updated here.
                webListener.onTitleChanged(title);
            }
        }

        /**
         * 处理alert弹出框
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }
    }

    class LongClickListener implements OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            if (webListener == null) {
                // Without a listener the long press is not consumed, so default handling
                // continues.
                return false;
            }
            HitTestResult hTest = getHitTestResult();
            // Only image hits report their extra to the listener; other long presses are consumed
            // with no callback.
            if (hTest.getType() == HitTestResult.IMAGE_TYPE || hTest.getType() == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                String extra = hTest.getExtra();
                webListener.onExtraLongClick(extra);
            }
            return true;
        }
    }
}
