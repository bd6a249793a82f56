/*
 * Binds PwdVerificationActivity's password field and sends forgot-password link taps to
 * onViewClicked, releasing both in unbind.
 */
package com.app.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ui.view.AccountEditLayout;
import com.gj.eye.doctor.R;

public class PwdVerificationActivity_ViewBinding<T extends PwdVerificationActivity> implements Unbinder {
    protected T target;

    private View forgetPwdView;

    @UiThread
    public PwdVerificationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Required lookups throw with the quoted name when the id is missing, so the layout must
        // provide pwd_view and login_forget_pwd_tv.
        target.pwdView = Utils.findRequiredViewAsType(source, R.id.pwd_view, "field 'pwdView'", AccountEditLayout.class);
        View view = Utils.findRequiredView(source, R.id.login_forget_pwd_tv, "method 'onViewClicked'");
        forgetPwdView = view;
        // Debouncing drops rapid repeats, so one press opens the reset screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws. Nulling the field and the listener lets the activity be
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.pwdView = null;

        forgetPwdView.setOnClickListener(null);
        forgetPwdView = null;

        this.target = null;
    }
}
