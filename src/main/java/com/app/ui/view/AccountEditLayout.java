/*
 * Builds a vertical field from an EditText, a VerificationCodeView and a red error line. One type
 * number switches the field's input type, its hint and the code view: 0 plain text, 1 phone, 2
 * password, 3 code. The same number picks the message in setErrorMsg(int), so both share the range
 * 0 to 3, and any other value throws ArrayIndexOutOfBoundsException.
 */
package com.app.ui.view;

import android.content.Context;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ui.view.verification.VerificationCodeView;
import com.gj.eye.doctor.R;

/**
 * 账号输入框：1手机号 2密码 3验证码；输入框下方显示错误提示
 */
public class AccountEditLayout extends LinearLayout {
    private EditText editText;
    private TextView errorTv;
    private VerificationCodeView codeView;

    public AccountEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        editText = new EditText(context);
        editText.setId(R.id.account_edit_et);
        editText.setSingleLine(true);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        errorTv = new TextView(context);
        errorTv.setId(R.id.account_error_tv);
        errorTv.setTextColor(0xFFFF4859);
        errorTv.setVisibility(GONE);
        addView(errorTv);
        codeView = new VerificationCodeView(context);
        codeView.setVisibility(GONE);
        // Index 1 puts the code view between the EditText and the error line, so the children run
        // field, code view, error.
        addView(codeView, 1);
    }

    public void setTypeInput(int type) {
        // Index 0 is the empty hint that goes with plain text.
        String[] hints = {"", "请输入手机号码", "请输入密码", "请输入验证码"};
        setTypeAndHint(type, hints[type]);
    }

    public void setTypeAndHint(int type, String hint) {
        int[] types = {InputType.TYPE_CLASS_TEXT, InputType.TYPE_CLASS_PHONE,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, InputType.TYPE_CLASS_NUMBER};
        // Example: type 2 gives TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD, so the text is
        // masked; only type 3 shows the code view.
        editText.setInputType(types[type]);
        editText.setHint(hint);
        codeView.setVisibility(type == 3 ? VISIBLE : GONE);
    }

    public VerificationCodeView getVerificationCodeView() {
        return codeView;
    }

    public void setEditText(String text) {
        editText.setText(text);
    }

    /** Shows text that may not be changed. */
    public void setEditTextFixation(String text) {
        editText.setText(text);
        // Disabled, so the user can neither focus nor edit the text; nothing in this class enables
        // it again.
        editText.setEnabled(false);
    }

    public String getEditText() {
        return editText.getText().toString();
    }

    public void setOnTextChangeListener(TextWatcher watcher) {
        // Adds rather than replaces, so each call stacks one more watcher on the field.
        editText.addTextChangedListener(watcher);
    }

    /** 1 phone, 2 password, 3 code. */
    public void setErrorMsg(int type) {
        String[] msgs = {"", "请输入正确的手机号码", "请输入6-20位密码", "请输入正确的验证码"};
        // Example: type 2 shows "请输入6-20位密码".
        setErrorMsg(msgs[type]);
    }

    public void setErrorMsg(String msg) {
        errorTv.setText(msg);
        // Once shown, the line stays visible; this class only replaces its text and never hides
        // it.
        errorTv.setVisibility(View.VISIBLE);
    }
}
