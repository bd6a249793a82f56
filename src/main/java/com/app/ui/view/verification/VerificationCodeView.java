/*
 * Runs the code flow around one TextView. A click hands control to the listener, which calls
 * requestCode; the send result arrives in OnBack, which keeps the response in cod and runs a
 * 60-second countdown on the button text. verifyCode sends the typed code with cod's cid, and a
 * successful compare reaches the listener through onVerified. Both tasks report back to OnBack
 * with this view as their RequestListener, and the what code tells them apart.
 */
package com.app.ui.view.verification;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.app.net.api.account.VerificationCodeTask;
import com.app.net.api.account.VerificationComparisonTask;
import com.app.net.res.account.VerificationCodeRes;
import com.app.utiles.other.ToastUtil;
import com.frame.net.listener.RequestListener;
import com.gj.eye.doctor.R;

/**
 * "获取验证码" button of a code field: a click asks the listener to send a code, requestCode sends
 * it (type 2 password reset, 3 and 4 mobile change) and counts down 60 s, verifyCode checks a typed
 * code against the cid of the last code sent and tells the listener when it matches.
 */
public class VerificationCodeView extends TextView implements View.OnClickListener, RequestListener {
    private VerificationCodeListener listener;
    /**
     * Kept from the last successful send, because verifyCode needs its cid.
     */
    private VerificationCodeRes cod;
    /**
     * The last code passed to verifyCode, handed on to onVerified when the compare succeeds.
     */
    private String code;
    /**
     * True while the countdown runs, so that a failed request does not re-enable the button before
     * the countdown ends.
     */
    private boolean counting;

    public VerificationCodeView(Context context) {
        super(context);
        setId(R.id.verification_code_tv);
        setGravity(Gravity.CENTER);
        setPadding(20, 20, 20, 20);
        setText("获取验证码");
        setOnClickListener(this);
    }

    public void setOnRequestCode(VerificationCodeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.sendCode(this);
        }
    }

    public void requestCode(String phone, int type) {
        VerificationCodeTask task = new VerificationCodeTask(this);
        // Any type other than 2 sends the mobile-change code.
        if (type == 2) {
            task.sendPasswordResetCode(phone);
        } else {
            task.sendMobileModifyCode(phone);
        }
        // Disabled before the request so that a second click cannot send twice; the countdown's
        // onFinish, or a failure handled in OnBack, enables it again.
        setEnabled(false);
        task.request();
    }

    public void verifyCode(String code) {
        this.code = code;
        VerificationComparisonTask task = new VerificationComparisonTask(this);
        // Before any code has been sent, the cid passed here is null.
        task.setVerificationParams(cod == null ? null : cod.cid, code);
        task.request();
    }

    /** The last code sent (its cid), or null before one was sent. */
    public VerificationCodeRes getCod() {
        return cod;
    }

    @Override
    public void OnBack(int what, Object obj, String msg, String arg) {
        switch (what) {
            case VerificationCodeTask.CODE_SEND_SUCCESS:
                cod = (VerificationCodeRes) obj;
                counting = true;
                // Runs for 60000 ms with a tick every 1000 ms, showing the whole seconds left
                // (left / 1000, truncated); onFinish then restores the label and makes the button
                // clickable again.
                new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long left) {
                        setText(left / 1000 + "秒后重发");
                    }

                    @Override
                    public void onFinish() {
                        counting = false;
                        setText("获取验证码");
                        setEnabled(true);
                    }
                }.start();
                ToastUtil.show("验证码已发送");
                break;
            case VerificationComparisonTask.CODE_COMPARE_SUCCESS:
                listener.onVerified(code);
                break;
            default:
                // Any other code means either task failed: the button comes back only if no
                // countdown is running, and the server message is shown.
                if (!counting) {
                    setEnabled(true);
                }
                ToastUtil.show(msg);
                break;
        }
    }

    public interface VerificationCodeListener {
        /** The button was clicked: check the phone and call requestCode. */
        void sendCode(VerificationCodeView view);

        /** The typed code matched; args[0] is the code. */
        void onVerified(String... args);
    }
}
