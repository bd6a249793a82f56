/*
 * Runs the first step of changing the bound phone by plugging into PhoneBindingActivity through
 * init, onClick and gerRequestCode. The current phone is filled in from the logged-in doctor. A
 * code is requested for that phone and verified. On success the next screen opens with the
 * verified value and the cid of the code response.
 */
package com.app.ui.activity.account;

import android.text.TextUtils;

import com.app.net.res.account.VerificationCodeRes;
import com.app.net.res.me.account.Doc;
import com.app.ui.view.verification.VerificationCodeView;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.ColorTextUtils;
import com.gj.eye.doctor.R;

public class PhoneBindingOldActivity extends PhoneBindingActivity {

    @Override
    protected void init() {
        phoneView.setTypeInput(1);
        codeView.setTypeInput(3);
        // 填充原始手机号码
        Doc doc = baseApplication.getDocUser();
        phoneView.setEditTextFixation(doc.getPhone());
    }


    @Override
    protected void onClick(int vid) {
        if (vid == R.id.next_tv) {
            String phone = phoneView.getEditText();
            String code = codeView.getEditText();

            // Both checks run before the early return, so an invalid phone and an empty code each
            // show their own error on the same tap, and verifyCode is reached only when both pass.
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
        }
    }

    @Override
    protected VerificationCodeView.VerificationCodeListener gerRequestCode() {
        return new OldPhoneCodeCallback();
    }

    /**
     * This listener is what gerRequestCode hands to the parent. sendCode checks the number again
     * because a code can be requested before next is ever tapped.
     */
    class OldPhoneCodeCallback implements VerificationCodeView.VerificationCodeListener {

        // 发送验证码，相当于回调
        @Override
        public void sendCode(VerificationCodeView v) {
            String phone = phoneView.getEditText();
            if (!ColorTextUtils.isPhoneNumber(phone)) {
                phoneView.setErrorMsg(1);
                return;
            }
            // 发送信息
            codeView.getVerificationCodeView().requestCode(phone, 3);
        }

        // 验证码验证成功
        @Override
        public void onVerified(String... args) {
            VerificationCodeRes codeRes = codeView.getVerificationCodeView().getCod();
            // Passes args[0] from the verifier and the cid of the last code response as extras. It
            // then finishes, so going back from the new-phone step skips this one.
            ActivityNavigator.startActivity(PhoneBindingNewActivity.class, args[0], codeRes.cid);
            finish();
        }
    }
}
