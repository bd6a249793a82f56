/*
 * Account-settings screen with two entries: rebinding the phone number and changing the password.
 * A tap on either row opens the matching flow, and any other clicked view is passed up to the
 * action-bar base class.
 */
package com.app.ui.activity.account;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ui.activity.action.NormalActionBar;
import com.app.utiles.other.ActivityNavigator;
import com.gj.eye.doctor.R;

public class AccountActivity extends NormalActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        setBarColorLogin();
        setBarBack();
        setBarTvText(1, "账户相关");

        ButterKnife.bind(this);
    }

    @Override
    @OnClick({R.id.account_phone_tv, R.id.account_password_tv})
    public void onClick(View view) {
        // The password row opens PwdForgetActivity with "2", while the login screen opens the same
        // activity with "1", so the two entry points differ only in that argument.
        switch (view.getId()) {
            case R.id.account_phone_tv:
                //更新-绑定手机号    （已有手机号）
                ActivityNavigator.startActivity(PhoneBindingOldActivity.class);
                break;
            case R.id.account_password_tv:
                //修改密码         （已有旧密码）
                ActivityNavigator.startActivity(PwdForgetActivity.class, "2");
                break;
            default:
                super.onClick(view);
                break;
        }
    }
}
