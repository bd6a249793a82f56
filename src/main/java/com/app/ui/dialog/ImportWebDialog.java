/*
 * Loads a web page into an embedded WebView and copies the page title into an editable field,
 * where the user can accept or change it. Views and clients are built in the constructor, so the
 * setters work before showing. showWeb shows the dialog, sizes it to 90% of the display width,
 * toggles the soft keyboard after 200 ms and loads the URL. Confirm and cancel report to
 * ImportWebListener with the requestCode given to showWeb, and every text change, page titles
 * included, reaches afterPriceChanged.
 */
package com.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.gj.eye.doctor.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 导入网页并填入标题的弹窗
 */
public class ImportWebDialog extends Dialog implements TextWatcher, View.OnClickListener {

    private WebView webView;
    private EditText inputEt;
    private TextView titleTv, cancelTv, confirmTv;
    /**
     * Identifies which caller opened the dialog; set in showWeb and passed back in both the
     * confirm and cancel callbacks.
     */
    private int requestCode;
    ImportWebListener listener;

    public ImportWebDialog(Context context) {
        super(context);
        initViews(context);
    }

    public ImportWebDialog(Context context, int themeResId) {
        super(context, themeResId);
        initViews(context);
    }

    private void initViews(Context context) {

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // The content is placed straight into the Window at construction, so every view field can
        // be used before the dialog is first shown.
        getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_round_f1_btn));

        View view = View.inflate(context, R.layout.import_web_dialog, null);
        Window window = getWindow();
        window.setContentView(view);

        titleTv = (TextView) view.findViewById(R.id.dialog_title_tv);
        inputEt = (EditText) view.findViewById(R.id.displayName_ed);
        cancelTv = (TextView) view.findViewById(R.id.dialog_cancel_tv);
        confirmTv = (TextView) view.findViewById(R.id.dialog_povitive_tv);
        webView = (WebView) view.findViewById(R.id.load_web);
        cancelTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);

        inputEt.setFocusable(true);
        inputEt.setFocusableInTouchMode(true);
        inputEt.requestFocus();

        inputEt.addTextChangedListener(this);

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // Only non-empty titles are copied. Each one replaces whatever the user had typed
                // and also triggers afterTextChanged.
                if(!TextUtils.isEmpty(title)) {
                    inputEt.setText(title);
                }

            }


        };
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(new ImportWebViewClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
    }


    public void showWeb(int requestCode ,String url) {
        super.show();
        this.requestCode = requestCode;
        // Width is set after super.show from the display width: on a 1080-pixel-wide display the
        // dialog becomes 972 pixels wide.
        android.view.WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (display.getWidth() * 0.9);
        window.setAttributes(lp);

        // Runs on a Timer thread 200 ms later; toggleSoftInput shows the keyboard if it is hidden
        // and hides it if it is shown.
        new Timer().schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 200);

        if(!TextUtils.isEmpty(url)){
            webView.loadUrl(url);
        }
    }

    public void setTitleAndInput(String title, CharSequence orderTitle) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        titleTv.setText(title);
        // An empty title skips the whole update and leaves the input untouched; a null or empty
        // orderTitle clears the field.
        inputEt.setText(TextUtils.isEmpty(orderTitle) ? "" : orderTitle);
    }


    public void setListener(ImportWebListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_povitive_tv://确定
                if (listener != null) {
                    // The text is read before dismiss, because dismiss empties the field.
                    listener.onInputText(inputEt.getText().toString().trim(),requestCode);
                }
                dismiss();
                break;

            case R.id.dialog_cancel_tv:
                dismiss();
                if (listener != null) {
                    listener.onCancel(requestCode);
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (listener != null) {
            listener.afterPriceChanged(editable);
        }
    }

    @Override
    public void dismiss() {
        // Clearing goes through the TextWatcher as well, so the listener's afterPriceChanged also
        // sees the emptied text.
        inputEt.setText("");//避免下次进来显示上次数据
        super.dismiss();
    }


    public interface ImportWebListener {

        /**
         * 点击确定时，提供输入的内容
         *
         * @param message
         * @param requestCode
         */
        void onInputText(String message,int requestCode);

        void onCancel(int requestCode);

        void afterPriceChanged(Editable editable);

    }

    class ImportWebViewClient extends WebViewClient {

        /**
         * Loading the URL in the same view and returning true keeps link navigation inside the
         * embedded WebView instead of handing it to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
}
