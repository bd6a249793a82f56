/*
 * Runs the code-verification step of a password reset or change, reusing the phone-binding layout
 * with its password row hidden. The arg0 extra picks the variant: "1", "2" or "3" set the bar
 * titles, and only "2" fills the phone from the logged-in doctor. Edits to either row update the
 * next button's selected state. Tapping next verifies the code, and the code listener then opens
 * PwdForgetRestActivity with the type, args[0] and the code response's cid.
 */
package com.app.ui.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.net.res.account.VerificationCodeRes;
import com.app.net.res.me.account.Doc;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.activity.base.BaseActivity;
import com.app.ui.view.AccountEditLayout;
import com.app.ui.view.verification.VerificationCodeView;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.ColorTextUtils;
import com.gj.eye.doctor.R;

public class PwdForgetActivity extends NormalActionBar {

    @BindView(R.id.phone_view)
    AccountEditLayout phoneView;
    @BindView(R.id.code_view)
    AccountEditLayout codeView;
    @BindView(R.id.next_tv)
    TextView nextTv;

    // 用于监听文本变化
    private BaseActivity.SimpleTextWatcher textChangeListener = new BaseActivity.SimpleTextWatcher();
    /**
     * Holds the variant read from arg0 and forwards it unchanged to the reset screen. A value
     * other than "1", "2" or "3" matches no title branch.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_binding);
        setBarColorLogin();
        setBarBack();

        // Must come after setContentView and before any use of phoneView, codeView or nextTv,
        // which stay null until bound.
        ButterKnife.bind(this);
        type = getStringExtra("arg0");

        // 隐藏 密码布局
        findViewById(R.id.pwd_view).setVisibility(View.GONE);
        //定义电话和验证码输入信息
        phoneView.setTypeInput(1);
        codeView.setTypeInput(3);
        //为telephone和verificationCode添加监听
        phoneView.setOnTextChangeListener(textChangeListener);
        codeView.setOnTextChangeListener(textChangeListener);
        // 注册验证码回调
        codeView.getVerificationCodeView().setOnRequestCode(new PwdForgetCodeCallback());

        if ("1".equals(type)) {
            setBarTvText(1, "忘记密码");
            setBarTvText(2, "登录");
            setShowBarLine(false);
        }
        // Only this variant fills the phone from the current doctor; "1" and "3" leave it for the
        // user to type.
        if ("2".equals(type)) {
            setBarTvText(1, "修改密码");
            // 只能查看 发送验证码
            Doc doc = baseApplication.getDocUser();
            phoneView.setEditTextFixation(doc.getPhone());
        }
        //type为3,忘密后更新密码
        if ("3".equals(type)) {
            setBarTvText(1, "忘记密码");
        }
    }

    @Override
    protected void option() {
        finish();
    }

    @OnClick(R.id.next_tv)
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.next_tv) {
            // 输入的信息
            String phone = phoneView.getEditText();
            String code = codeView.getEditText();

            // Both failures are collected before returning, so every invalid row shows its error
            // from one tap.
            boolean isPhoneCur = true;
            // 匹配手机号码
            if (!ColorTextUtils.isPhoneNumber(phone)) {
                isPhoneCur = false;
                phoneView.setErrorMsg(1);
            }
            // 验证码不为空
            if (TextUtils.isEmpty(code)) {
                isPhoneCur = false;
                codeView.setErrorMsg(3);
            }
            if (!isPhoneCur) {
                return;
            }

            // 验证验证码
            codeView.getVerificationCodeView().verifyCode(code);
        } else {
            // Any other view id falls through to the action bar's own click handling.
            super.onClick(v);
        }
    }

    /**
     * 输入变化时更新下一步按钮的选中状态
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore,
                                 int lengthAfter) {
        String phone = phoneView.getEditText();
        String code = codeView.getEditText();

        // Next is selected only when the phone passes the number check and the code is non-empty.
        // For example, a valid number with an empty code leaves it unselected. The same rule gates
        // the tap in onClick.
        boolean isPhoneCur = false;
        if (ColorTextUtils.isPhoneNumber(phone) && !TextUtils.isEmpty(code)) {
            isPhoneCur = true;
        }
        nextTv.setSelected(isPhoneCur);
    }

    class PwdForgetCodeCallback implements VerificationCodeView.VerificationCodeListener {

        // 发送验证码，相当于回调
        @Override
        public void sendCode(VerificationCodeView v) {
            String phone = phoneView.getEditText();
            if (!ColorTextUtils.isPhoneNumber(phone)) {
                phoneView.setErrorMsg(1);
                return;
            }
            // 发送信息
            codeView.getVerificationCodeView().requestCode(phone, 2);
        }

        // 验证码验证成功
        @Override
        public void onVerified(String... args) {
            VerificationCodeRes codeRes = codeView.getVerificationCodeView().getCod();
            // The extras go in the order type, args[0], cid. The reset screen reads arg0 as its
            // type and hands arg1 and arg2 to the reset task.
            ActivityNavigator.startActivity(PwdForgetRestActivity.class,type,args[0], codeRes.cid);
            finish();
        }
    }
}
