/*
 * A single-line input dialog that passes the trimmed text to OnInputListener on confirm.
 * setTitleAndHint works before or after onCreate: before it, the values are stored and applied
 * once the views exist. show opens the soft keyboard after 200 ms, and dismiss clears the field.
 */
package com.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.gj.eye.doctor.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 输入文字的弹窗
 */
public class InputDialog extends Dialog implements View.OnClickListener {

    private EditText inputEt;
    private TextView titleTv, cancelTv, confirmTv;
    private String title, hint;
    OnInputListener listener;

    public InputDialog(Context context) {
        super(context, R.style.WaitingDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_imput_edite);
        titleTv = (TextView) findViewById(R.id.dialog_title_tv);
        inputEt = (EditText) findViewById(R.id.displayName_ed);
        cancelTv = (TextView) findViewById(R.id.dialog_cancel_tv);
        confirmTv = (TextView) findViewById(R.id.dialog_povitive_tv);
        cancelTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);
        setTitleAndHint(title, hint);
    }

    /**
     * titleTv serves as the marker for whether onCreate has run. A null or empty hint falls back
     * to a fixed default hint.
     */
    public void setTitleAndHint(String title, String hint) {
        if (titleTv == null) {
            this.title = title;
            this.hint = hint;
            return;
        }
        titleTv.setText(title);
        hint = TextUtils.isEmpty(hint) ? "请输入价格" : hint;
        inputEt.setHint(hint);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_povitive_tv://确定
                // Confirm does not dismiss, so the dialog stays open after the text is delivered.
                if (listener != null) {
                    listener.onInputEdite(inputEt.getText().toString().trim());
                }
                break;

            case R.id.dialog_cancel_tv:
                dismiss();
                break;
        }
    }


    /**
     * Fetched on the first delayed keyboard open and reused; hiding happens only once it has been
     * fetched.
     */
    private InputMethodManager inputMethodManager;

    /**
     * Hiding happens at once. Showing is delayed 200 ms on a Timer thread and targets inputEt.
     */
    private void toggleKeyboard(boolean isOpen) {
        // Returns early when onCreate has not yet found the field.
        if (inputEt == null) {
            return;
        }
        if (!isOpen && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(inputEt.getWindowToken(), 0);
        }
        if (!isOpen) {
            return;
        }
        new Timer().schedule(new TimerTask() {
            public void run() {
                if (inputMethodManager == null) {
                    inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                inputMethodManager.showSoftInput(inputEt, 0);
            }
        }, 200);
    }

    @Override
    public void show() {
        super.show();
        toggleKeyboard(true);
    }

    @Override
    public void dismiss() {
        inputEt.setText("");//避免下次进来显示上次数据
        super.dismiss();
    }


    public void setListener(OnInputListener listener) {
        this.listener = listener;
    }


    /**
     * 输入监听
     */
    public interface OnInputListener {
        /**
         * Receives the trimmed text, possibly empty, on each confirm tap.
         */
        void onInputEdite(String message);
    }
}
