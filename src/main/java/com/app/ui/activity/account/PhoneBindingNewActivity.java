/*
 * Second step of changing the bound phone: the user enters the new number, requests a code for it
 * and confirms. The captcha and cid read from the launching intent are sent together with the new
 * code's cid, the typed code and the phone. On the id 300 result the phone is cached, the cached
 * password is emptied, the stored doctor is updated and MainActivity is opened.
 */
package com.app.ui.activity.account;

import android.text.TextUtils;

import com.app.net.api.account.PhoneBindingTask;
import com.app.net.res.account.VerificationCodeRes;
import com.app.net.res.me.account.Doc;
import com.app.ui.activity.MainActivity;
import com.app.ui.view.verification.VerificationCodeView;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.CacheStore;
import com.app.utiles.other.ColorTextUtils;
import com.gj.eye.doctor.R;

//修改绑定手机号码-新手机
public class PhoneBindingNewActivity extends PhoneBindingActivity {
    /**
     * Both are filled in init() from the "arg0" and "arg1" extras and sent unchanged with the bind
     * request.
     */
    private String captcha;//验证码
    private String cid;//验证码cid
    private PhoneBindingTask phoneBindingManager;

    @Override
    protected void init() {
        phoneView.setTypeAndHint(1, "请输入新手机号码");
        codeView.setTypeInput(3);
        nextTv.setText("确定");

        captcha = getStringExtra("arg0");
        cid = getStringExtra("arg1");
    }

    @Override
    protected void onClick(int viewId) {
        switch (viewId) {
            case R.id.next_tv:
                String phone = phoneView.getEditText();
                String code = codeView.getEditText();
                boolean b = true;
                // Both fields are validated before returning, so both errors can show at once.
                if (!ColorTextUtils.isPhone(phone)) {
                    phoneView.setErrorMsg(1);
                    b = false;
                }

                if (TextUtils.isEmpty(code)) {
                    codeView.setErrorMsg(3);
                    b = false;
                }
                if (!b) return;

                VerificationCodeRes cod = codeView.getVerificationCodeView().getCod();

                // A typed code is not enough. Without a code response from the code view there is
                // no cid to send, so the user is asked to request a code first.
                if (cod == null) {
                    codeView.setErrorMsg("请先获取验证码");
                    return;
                }

                //更新绑定手机号
                if (phoneBindingManager == null)
                    phoneBindingManager = new PhoneBindingTask(this);

                phoneBindingManager.setPhoneBindingParams(cid, captcha, cod.cid, code, phone);
                // The phone is the request tag, so OnBack receives it as arg0 and stores it.
                phoneBindingManager.request(phone);
                dialogShow();
                return;
        }
    }


    @Override
    public void OnBack(int id, Object object, String errMsg, String arg0) {
        switch (id) {
            case 300:
                //保存手机号
                CacheStore.put(CacheStore.KEY_PHONE, (Object) arg0);
                CacheStore.put(CacheStore.KEY_PASSWORD, (Object) "");

                Doc mUser = baseApplication.getDocUser();
                mUser.setPhone(arg0);//手机号码
                baseApplication.setUser(mUser);


                ActivityNavigator.startActivityClearTop(MainActivity.class, "2");
                // arg0 is cleared so the base handler is not given the phone number.
                arg0 = "";
                finish();
                break;
            default:
                break;
        }
        dialogDismiss();
        super.OnBack(id, object, errMsg, arg0);
    }

    @Override
    protected VerificationCodeView.VerificationCodeListener gerRequestCode() {
        return new RequestCodeListener();
    }

    class RequestCodeListener implements VerificationCodeView.VerificationCodeListener {
        @Override
        public void sendCode(VerificationCodeView view) {
            // A code is requested only for a phone that passes isPhone; otherwise the error is
            // shown and nothing is sent.
            String phone = phoneView.getEditText();
            if (!ColorTextUtils.isPhone(phone)) {
                phoneView.setErrorMsg(1);
                return;
            }
            codeView.getVerificationCodeView().requestCode(phone, 4);//绑定手机号
        }

        @Override
        public void onVerified(String... args) {

        }
    }
}
