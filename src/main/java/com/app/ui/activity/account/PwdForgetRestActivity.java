/*
 * Sets a new password after code verification, reusing the phone-binding layout with the code row
 * hidden. The phone_view row becomes the password field and pwd_view becomes the confirmation.
 * Edits toggle the confirm button. A valid tap runs PasswordForgetTask with the password plus the
 * arg1 and arg2 extras. OnBack's 300 branch then routes by the arg0 type, clears a cache entry and
 * finishes.
 */
package com.app.ui.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.net.api.account.PasswordForgetTask;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.activity.base.BaseActivity;
import com.app.ui.view.AccountEditLayout;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.CacheStore;
import com.gj.eye.doctor.R;

public class PwdForgetRestActivity extends NormalActionBar {

    @BindView(R.id.phone_view)
    AccountEditLayout pwdView;
    @BindView(R.id.pwd_view)
    AccountEditLayout pwdConfirmView;
    @BindView(R.id.next_tv)
    TextView completeTv;
    /**
     * Created lazily on the first valid tap and reused afterwards, with fresh parameters set
     * before each execute.
     */
    private PasswordForgetTask manager;
    // 用于监听文本变化
    private BaseActivity.SimpleTextWatcher textChangeListener = new BaseActivity.SimpleTextWatcher();
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_binding);
        setBarColorLogin();
        setBarBack();

        ButterKnife.bind(this);
        type = getStringExtra("arg0");

        // 隐藏 验证码布局
        findViewById(R.id.code_view).setVisibility(View.GONE);
        pwdView.setTypeAndHint(2, "请设置6-20位密码");
        pwdView.setOnTextChangeListener(textChangeListener);

        pwdConfirmView.setTypeAndHint(2, "输入确认密码");
        pwdConfirmView.setOnTextChangeListener(textChangeListener);
        completeTv.setText("确定");
        if ("1".equals(type)) {
            setBarTvText(1, "忘记密码");
            setBarTvText(2, "登录");
            setShowBarLine(false);
        }
        if ("2".equals(type)) {
            setBarTvText(1, "修改密码");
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
            String pwd = pwdView.getEditText();
            String pwdConfirm = pwdConfirmView.getEditText();

            boolean isPwdCur = true;
            // 检测密码
            if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
                isPwdCur = false;
                pwdView.setErrorMsg("请输入6-20位密码");
            }
            // 检测确认密码
            if (TextUtils.isEmpty(pwdConfirm)) {
                isPwdCur = false;
                pwdConfirmView.setErrorMsg("请输入确认密码");
            }
            // 判断 2次密码是否相同
            if (isPwdCur && !pwd.equals(pwdConfirm)) {
                isPwdCur = false;
                pwdConfirmView.setErrorMsg("2次密码输入不一致");
            }
            if (!isPwdCur) {
                return;
            }
            // 完成操作
            if (manager == null) {
                manager = new PasswordForgetTask(this);
            }
            // arg1 and arg2 are the verifier value and the cid forwarded by PwdForgetActivity.
            manager.setPasswordForgetParams(pwd, getStringExtra("arg1") ,getStringExtra("arg2"));
            manager.execute();
            dialogShow();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void OnBack(int whichApi, Object obj, String str, String data) {
        dialogDismiss();
        // On 300 the message is swapped for a success text before it reaches the base handler. The
        // type picks the screen started with clear-top: "1" opens login, "2" opens account and "3"
        // opens password verification. Any other type starts nothing but still finishes.
        if (whichApi == 300) {
            str = "密码修改成功";
            if ("1".equals(type)) {
                ActivityNavigator.startActivityClearTop(LoginActivity.class);
            }
            if ("2".equals(type)) {
                ActivityNavigator.startActivityClearTop(AccountActivity.class);
            }
            if ("3".equals(type)) {
                ActivityNavigator.startActivityClearTop(PwdVerificationActivity.class);
            }
            // Overwrites the CacheStore.KEY entry with an empty string whichever branch ran.
            CacheStore.put(CacheStore.KEY, (Object) "");
            finish();
        }
        // Runs for every result, so results other than 300 reach the base handler with their own
        // message.
        super.OnBack(whichApi, obj, str, data);
    }

    /**
     * 输入变化时更新确定按钮的选中状态
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore,
                                 int lengthAfter) {
        String pwd = pwdView.getEditText();
        String pwdConfirm = pwdConfirmView.getEditText();

        // Uses the same rules as onClick but shows no messages. For example, "abcdef" with an
        // empty confirmation stays unselected because equals fails.
        boolean isPwdCur = false;
        // 检测密码
        if (!TextUtils.isEmpty(pwd) && pwd.length() >= 6) {
            isPwdCur = true;
        }
        // 密码 2次是否一致
        if (isPwdCur && !pwd.equals(pwdConfirm)) {
            isPwdCur = false;
        }
        completeTv.setSelected(isPwdCur);
    }
}
