/*
 * Base screen for changing the bound phone number: a phone field, a code field and a next button,
 * with the layout's pwd_view hidden. Subclasses plug in through gerRequestCode(), which supplies
 * the code-request listener, and init(), which runs last in onCreate after all views are bound.
 * Both do nothing here.
 */
package com.app.ui.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.activity.base.BaseActivity;
import com.app.ui.view.AccountEditLayout;
import com.app.ui.view.verification.VerificationCodeView;
import com.app.utiles.other.ColorTextUtils;
import com.gj.eye.doctor.R;

public class PhoneBindingActivity extends NormalActionBar {
    @BindView(R.id.phone_view)
    AccountEditLayout phoneView;
    @BindView(R.id.code_view)
    AccountEditLayout codeView;
    @BindView(R.id.next_tv)
    TextView nextTv;

    /** 改变文字，判断是否改变按钮样式 */
    private BaseActivity.SimpleTextWatcher textChangeListener = new BaseActivity.SimpleTextWatcher();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_binding);
        setBarColorLogin();
        setBarBack();
        setBarTvText(1, "修改绑定手机号");

        ButterKnife.bind(this);

        // pwd_view is not a bound field, so it is looked up directly and hidden.
        View pwdView = findViewById(R.id.pwd_view);
        pwdView.setVisibility(View.GONE);

        //手机号
        phoneView.setOnTextChangeListener(textChangeListener);
        codeView.setOnTextChangeListener(textChangeListener);
        // gerRequestCode() is called before init(), so an override must not depend on anything
        // init() sets. The base version returns null.
        codeView.getVerificationCodeView().setOnRequestCode(gerRequestCode());

        nextTv.setOnClickListener(this);
        init();
    }

    protected VerificationCodeView.VerificationCodeListener gerRequestCode() {
        return null;
    }

    protected void init() {
    }

    @Override
    protected void option() {
        finish();
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        String phone = phoneView.getEditText();
        String code = codeView.getEditText();
        boolean b = ColorTextUtils.isPhone(phone);

        // The next button looks selected only for a valid phone with a non-empty code; the code's
        // content is not checked.
        if (b && !TextUtils.isEmpty(code)) {
            nextTv.setSelected(true);
        } else {
            nextTv.setSelected(false);
        }
    }

}
