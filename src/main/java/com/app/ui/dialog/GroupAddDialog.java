/*
 * A text-entry dialog that back and outside touches cannot close; it returns the trimmed input
 * through DialogListener. Callers set the title, the confirm label and optional prefilled text,
 * and show applies them after onCreate has found the views. Confirm rejects blank input with a
 * toast and keeps the dialog open. Confirm and cancel both dismiss before calling the listener,
 * and dismiss clears the field.
 */
package com.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.utiles.other.ToastUtil;
import com.gj.eye.doctor.R;

/**
 * 输入文字的弹窗
 */
public class GroupAddDialog extends Dialog implements View.OnClickListener {

    private EditText inputEt;
    private TextView titleTv, cancelTv, confirmTv;
    private String titleText, confirmText, defaultText;
    private DialogListener listener;

    public GroupAddDialog(Context context) {
        super(context, R.style.WaitingDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_group_add);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        titleTv = (TextView) findViewById(R.id.dialog_title_tv);
        inputEt = (EditText) findViewById(R.id.displayName_ed);
        cancelTv = (TextView) findViewById(R.id.dialog_cancel_tv);
        confirmTv = (TextView) findViewById(R.id.dialog_povitive_tv);
        cancelTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);

        inputEt.setFocusable(true);
        inputEt.setFocusableInTouchMode(true);
        inputEt.requestFocus();
    }

    @Override
    public void show() {
        super.show();
        updateViews();
    }

    /**
     * A null or empty defaultText leaves the field as dismiss left it, empty. Otherwise the field
     * is filled with the cursor at the end: "Family" puts it at index 6.
     */
    private void updateViews() {
        titleTv.setText(titleText);
        confirmTv.setText(confirmText);
        if (TextUtils.isEmpty(defaultText)) {
            return;
        }
        inputEt.setText(defaultText);
        inputEt.setSelection(defaultText.length());
    }

    public void setTexts(String titleText, String confirmText) {
        this.titleText = titleText;
        this.confirmText = confirmText;
    }

    public void setTextsWithDefault(String titleText, String confirmText, String defaultText) {
        setTexts(titleText, confirmText);
        this.defaultText = defaultText;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_povitive_tv://确定
                // Because of trimming, input of only spaces counts as empty and is rejected.
                String groupName = inputEt.getText().toString().trim();
                if (TextUtils.isEmpty(groupName)) {
                    ToastUtil.show("请输入内容");
                    break;
                }
                // dismiss clears the field, so groupName has to be read before it.
                dismiss();
                listener.onConfirm(groupName);
                break;

            case R.id.dialog_cancel_tv:
                dismiss();
                listener.onCancel();
                break;
        }
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        inputEt.setText("");//避免下次进来显示上次数据
        super.dismiss();
    }
}
