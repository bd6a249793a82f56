/*
 * Asks for the login password before opening the income screen. The action bar's option handler
 * checks the input and runs PasswordVerificationTask, and OnBack opens DocIncomeActivity on 300.
 * The forgot-password link starts the reset flow with type "3", which returns here after a
 * successful reset.
 */
package com.app.ui.activity.account;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.net.api.account.PasswordVerificationTask;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.activity.me.income.DocIncomeActivity;
import com.app.ui.view.AccountEditLayout;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.ToastUtil;
import com.gj.eye.doctor.R;

public class PwdVerificationActivity extends NormalActionBar {
    @BindView(R.id.pwd_view)
    AccountEditLayout pwdView;
    private PasswordVerificationTask manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_verification);
        setBarColorLogin();
        setBarBack();
        setBarTvText(1, "我的收入");
        setBarTvText(2, "下一步");
        ButterKnife.bind(this);
        pwdView.setTypeAndHint(2, "请输入您的登录密码");
        // One task is created per screen and reused for every attempt.
        manager = new PasswordVerificationTask(this);
    }

    @Override
    protected void option() {
        String pwd = pwdView.getEditText();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show("请输入密码");
            return;
        }
        // Lengths below 6 are rejected locally; a 5-character entry shows the 6-20 hint and sends
        // no request.
        if (pwd.length() < 6) {
            ToastUtil.show("请输入6-20位密码");
            return;
        }
        manager.setPassword(pwd);
        //显示对话框
        dialogShow();
        manager.execute();
    }

    @Override
    public void OnBack(int type, Object obj, String msg, String data) {
        //密码验证成功跳转到我的收入页面
        if (type == 300) {
            ActivityNavigator.startActivity(DocIncomeActivity.class);
            finish();
        }
        // Dismissed for every result, after the 300 branch has already started the income screen.
        dialogDismiss();
        super.OnBack(type, obj, msg, data);
    }

    @OnClick(R.id.login_forget_pwd_tv)
    public void onViewClicked() {
        ActivityNavigator.startActivity(PwdForgetActivity.class,"3"); //type为3,忘密后更新密码
    }
}
