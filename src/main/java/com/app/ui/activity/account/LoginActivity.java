/*
 * Login screen that checks a phone number and password, sends the login request and, on the
 * result, installs the returned doctor as the current user. Both inputs share a text watcher whose
 * onTextChanged only toggles the login button's selected look; the real checks run again on tap.
 * The request tag carries the phone, so OnBack can tell whether a different account signed in and
 * wipe the local stores before saving the new user. onCreate also attaches a keyboard listener
 * that keeps the form visible, and it may open a launch-ad link.
 */
package com.app.ui.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.database.AccountDb;
import com.app.database.CacheDb;
import com.app.database.RecordDb;
import com.app.database.SessionDb;
import com.app.db.local.LocalDataDb;
import com.app.net.api.account.LoginTask;
import com.app.net.res.me.account.AccountRes;
import com.app.net.res.me.account.Doc;
import com.app.net.res.other.loading.LaunchDetailsRes;
import com.app.ui.activity.MainActivity;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.activity.base.BaseActivity;
import com.app.ui.activity.WebViewActivity;
import com.app.ui.getui.PushIntentService;
import com.app.ui.getui.PushService;
import com.app.ui.keyboard.KeyboardHelper;
import com.app.ui.view.AccountEditLayout;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.AppInfo;
import com.app.utiles.other.CacheStore;
import com.app.utiles.other.ColorTextUtils;
import com.app.utiles.other.FileNameUtils;
import com.app.utiles.other.Logger;
import com.gj.eye.doctor.R;
import com.igexin.sdk.PushManager;

public class LoginActivity extends NormalActionBar {
    @BindView(R.id.login_phone_view)
    AccountEditLayout loginPhoneView;
    @BindView(R.id.login_pwd_view)
    AccountEditLayout loginPwdView;
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.sv)
    ScrollView sv;

    private LoginTask manager;
    /** 改变文字，判断是否改变按钮样式 */
    private BaseActivity.SimpleTextWatcher textChangeListener = new BaseActivity.SimpleTextWatcher();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setBarColorLogin();
        setShowBarLine(false);
        setBarTvText(1, "登录");

        ButterKnife.bind(this);

        loginPhoneView.setTypeInput(1);
        loginPwdView.setTypeInput(2);

        //手机号
        String phone = CacheStore.getString(CacheStore.KEY_PHONE);
        // The last phone that logged in is prefilled; the password field is not filled.
        loginPhoneView.setEditText(phone);
        loginPhoneView.setOnTextChangeListener(textChangeListener);

        //密码
        CacheStore.getString(CacheStore.KEY_PASSWORD);
        loginPwdView.setOnTextChangeListener(textChangeListener);

        // This is called once by hand with dummy arguments so the button state matches the
        // prefilled phone before any typing. With an empty password the button starts unselected.
        onTextChanged("", 0, 0, 0);

        //软键盘弹出*******************************************************
        KeyboardHelper keyboardHelper = new KeyboardHelper();
        keyboardHelper.attachTo(this);
        KeyboardStateListener lstt = new KeyboardStateListener();
        keyboardHelper.setVisibilityListener(lstt);


        jumpPage();
    }

    @Override
    @OnClick({R.id.login_forget_pwd_tv, R.id.login_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_forget_pwd_tv:
                ActivityNavigator.startActivity(PwdForgetActivity.class, "1");
                break;
            case R.id.login_tv:

                if (manager == null)
                    manager = new LoginTask(this);

                String phone = loginPhoneView.getEditText();
                String pwd = loginPwdView.getEditText();
                boolean b = true;
                // Both checks run before returning, so the phone and password errors can show
                // together.
                if (!ColorTextUtils.isPhone(phone)) {
                    loginPhoneView.setErrorMsg(1);
                    b = false;
                }

                // Passwords shorter than six characters are refused: "abc12" (5) fails and
                // "abc123" (6) passes.
                if (TextUtils.isEmpty(pwd) || (pwd != null) && !(pwd.length() >= 6)) {
                    loginPwdView.setErrorMsg(2);
                    b = false;
                }

                if (!b) return;

                // The push SDK's client id is sent with the login, and the password goes out
                // through FileNameUtils.encode rather than as typed.
                String registrationID = PushManager.getInstance().getClientid(this);
                manager.setLoginParams(phone, FileNameUtils.encode(pwd), registrationID);
                // The tag joins phone, password and client id with '-'. OnBack takes the text
                // before the first '-' back as the phone.
                manager.request(phone + "-" + pwd + "-" + registrationID);
                dialogShow();
                break;
            default:
                super.onClick(view);
                break;
        }
    }


    @Override
    public void OnBack(int id, Object object, String errMsg, String arg0) {
        String msg = "";
        switch (id) {
            case 300:
                AccountRes accountRes = (AccountRes) object;
                // Before being stored, the doctor is marked logged in and given the private data
                // that arrives beside it in the response.
                Doc doc = accountRes.doc;
                doc.isLogin = true;
                doc.docPrivate = accountRes.docPrivate;

                //判断是不是其他账号
                String oldPhone = CacheStore.getString(CacheStore.KEY_PHONE);
                String newPhone = arg0.split("-")[0];
                // Example: a cached "13800000001" and a tag starting "13800000002-" differ, so all
                // five local stores are cleared; a repeat login with the same phone keeps them.
                // The wipe runs before the new phone and user are saved.
                if (!newPhone.equals(oldPhone)) {
                    //不同账号--重置所有信息
                    AccountDb.clear();
                    SessionDb.clear();
                    RecordDb.clear();
                    LocalDataDb.clear();
                    CacheDb.clear();
                }

                CacheStore.put(CacheStore.KEY_PHONE, (Object) newPhone);

                baseApplication.setUser(doc);

                //初始化个推
                PushManager.getInstance().initialize(this.getApplicationContext(), PushService.class);
                PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), PushIntentService.class);
                ActivityNavigator.startActivityClearTop(MainActivity.class);

                finish();
                break;
            default:
                break;
        }
        // The dialog is dismissed for every id. The base handler gets an empty string in place of
        // the tag, so the joined string with the password is not passed on.
        dialogDismiss();
        super.OnBack(id, object, errMsg, msg);
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        //判断密码是不是6位
        String phone = loginPhoneView.getEditText();
        String pwd = loginPwdView.getEditText();

        boolean b = true;
        // This uses the same rule as the tap check, but here it only sets the button's selected
        // state; the tap handler validates again.
        if (TextUtils.isEmpty(pwd) || (pwd != null) && !(pwd.length() >= 6)) {
            b = false;
        }

        boolean b2 = ColorTextUtils.isPhone(phone);

        if (b && b2) {
            loginTv.setSelected(true);
        } else {
            loginTv.setSelected(false);
        }
    }


    //*******启动页广告跳转**********************
    private void jumpPage() {
        // This runs only when the "arg0" extra is non-empty and a launch ad is cached. Of the ad's
        // click types only "URL" does anything: it opens WebViewActivity with the ad name and
        // clickVal.
        if (!TextUtils.isEmpty(getStringExtra("arg0"))) {
            LaunchDetailsRes launchDetailsRes = (LaunchDetailsRes) CacheStore.getObject(CacheStore.KEY_LAUNCH_AD);

            if (launchDetailsRes == null) return;

            launchDetailsRes.getClickLayout();
            String clickType = launchDetailsRes.getClickType();
            String clickVal = launchDetailsRes.getClickVal();

            if ("URL".equals(clickType)) {
                ActivityNavigator.startActivity(WebViewActivity.class, launchDetailsRes.getAdName(), clickVal);
                return;
            }
        }
    }

    //软键盘状态********************************************************
    class KeyboardStateListener implements KeyboardHelper.KeyboardVisibilityListener {
        @Override
        public void onKeyboardVisibilityChanged(boolean aboveKeyboard, int softKeybardHeight) {
            if (aboveKeyboard) {
                //软键盘显示
                sv.setPadding(0, 0, 0, softKeybardHeight);
                int dipToPx = (int) AppInfo.getInstance().dipToPx(150);
                sv.scrollTo(0, dipToPx);
            } else {
                //软键盘隐藏
                sv.setPadding(0, 0, 0, 0);
                sv.fullScroll(View.FOCUS_UP);

                Logger.log("-------", "isOpen:" + aboveKeyboard + " keyboardHeight:" + softKeybardHeight);
            }
        }
    }
}
