/*
 * Wires PwdForgetActivity's views by id, routes next-button taps to its onClick, and undoes all of
 * this in unbind.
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

public class PwdForgetActivity_ViewBinding<T extends PwdForgetActivity> implements Unbinder {
    protected T target;

    private View nextView;

    @UiThread
    public PwdForgetActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Required lookups throw with the quoted field name if the id is missing, so the inflated
        // layout must contain phone_view, code_view and next_tv.
        target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", AccountEditLayout.class);
        target.codeView = Utils.findRequiredViewAsType(source, R.id.code_view, "field 'codeView'", AccountEditLayout.class);
        View view = Utils.findRequiredView(source, R.id.next_tv, "field 'nextTv' and method 'onClick'");
        target.nextTv = Utils.castView(view, R.id.next_tv, "field 'nextTv'", TextView.class);
        nextView = view;
        // The debouncing listener drops rapid repeat taps, so a quick double press starts only one
        // verification.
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
        // Calling unbind a second time throws. Clearing the click listener stops the button from
        // keeping the activity reachable.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.phoneView = null;
        target.codeView = null;
        target.nextTv = null;

        nextView.setOnClickListener(null);
        nextView = null;

        this.target = null;
    }
}
