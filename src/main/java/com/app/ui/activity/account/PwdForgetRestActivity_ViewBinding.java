/*
 * Binds PwdForgetRestActivity's fields by id and sends confirm-button taps to its onClick; unbind
 * reverses both.
 */
package com.app.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ui.view.AccountEditLayout;
import com.gj.eye.doctor.R;

public class PwdForgetRestActivity_ViewBinding<T extends PwdForgetRestActivity> implements Unbinder {
    protected T target;

    private View nextView;

    @UiThread
    public PwdForgetRestActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The password field is bound from phone_view and the confirmation from pwd_view, matching
        // the shared phone-binding layout. Renaming either id breaks this binding as well as
        // PwdForgetActivity's.
        target.pwdView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'pwdView'", AccountEditLayout.class);
        target.pwdConfirmView = Utils.findRequiredViewAsType(source, R.id.pwd_view, "field 'pwdConfirmView'", AccountEditLayout.class);
        View view = Utils.findRequiredView(source, R.id.next_tv, "field 'completeTv' and method 'onClick'");
        target.completeTv = Utils.castView(view, R.id.next_tv, "field 'completeTv'", TextView.class);
        nextView = view;
        // Debounced, so a quick double tap cannot start the reset task twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws. Clearing the listener drops the button's hold on the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.pwdView = null;
        target.pwdConfirmView = null;
        target.completeTv = null;

        nextView.setOnClickListener(null);
        nextView = null;

        this.target = null;
    }
}
