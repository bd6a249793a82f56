package com.app.ui.activity.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.app.ui.dialog.DialogFunctionSelect;
import com.app.ui.dialog.DialogListener;
import com.app.ui.dialog.WaitingDialog;
import com.app.utiles.other.ToastUtil;
import com.frame.net.listener.RequestListener;

import java.io.Serializable;

/**
 * 所有界面的基类：请求回调、等待框、确认框、页面参数
 */
public class BaseActivity extends AppCompatActivity implements RequestListener {
    public BaseApplication baseApplication;
    protected DialogFunctionSelect dialogFunctionSelect;
    private WaitingDialog waitingDialog;
    private Handler activityHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseApplication = (BaseApplication) getApplication();
    }

    /** Extras "arg0", "arg1"... as ActivityNavigator puts them. */
    public String getStringExtra(String key) {
        return getIntent().getStringExtra(key);
    }

    /** The extra "bean". */
    public Serializable getObjectExtra(String key) {
        return getIntent().getSerializableExtra(key);
    }

    /** A new intent replaces the old one, so getStringExtra reads its extras. */
    protected void refreshIntent(android.content.Intent intent) {
        setIntent(intent);
    }

    public void dialogShow() {
        if (waitingDialog == null) {
            waitingDialog = new WaitingDialog(this);
        }
        if (!isFinishing()) {
            waitingDialog.show();
        }
    }

    public void dialogDismiss() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
    }

    /** Opens or hides the soft keyboard for the view. */
    protected void setInputMethod(boolean show, View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (show) {
            imm.showSoftInput(view, 0);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Reloads the screen's data; the retry view of a loading screen calls it. */
    protected void doRequest() {
    }

    public void loadingSucceed() {
    }

    public void loadingFailed() {
    }

    /** Tasks answer here; a message left in msg is shown to the user. */
    @Override
    public void OnBack(int what, Object obj, String msg, String arg) {
        ToastUtil.showToast(msg);
    }

    public void onDialogLeftOption(String... msg) {
        if (dialogFunctionSelect != null) {
            dialogFunctionSelect.dismiss();
        }
    }

    public void onDialogRightOption(String... msg) {
        if (dialogFunctionSelect != null) {
            dialogFunctionSelect.dismiss();
        }
    }

    protected void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    protected void handleMessage(Message msg) {
    }

    /** A handler whose messages reach handleMessage on the main thread. */
    protected Handler getActivityHandler() {
        if (activityHandler == null) {
            activityHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    BaseActivity.this.handleMessage(msg);
                }
            };
        }
        return activityHandler;
    }

    /** Passes text changes of the watched fields to onTextChanged. */
    public class SimpleTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            BaseActivity.this.onTextChanged(s, start, before, count);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /** The buttons of dialogFunctionSelect and the other confirm dialogs. */
    public class DialogCallback implements DialogListener {
        @Override
        public void onCancel(String... message) {
            onDialogLeftOption(message);
        }

        @Override
        public void onConfirm(String... message) {
            onDialogRightOption(message);
        }

        @Override
        public void onAction(String... message) {
        }
    }
}
