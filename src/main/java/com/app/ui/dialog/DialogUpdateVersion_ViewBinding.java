/*
 * Binds DialogUpdateVersion's message text view and routes its confirm button, through a
 * debouncing listener, to onClick; unbind reverses both steps and throws if run twice.
 */
package com.app.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class DialogUpdateVersion_ViewBinding<T extends DialogUpdateVersion> implements Unbinder {
    protected T target;

    private View versionConfirmView;

    @UiThread
    public DialogUpdateVersion_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.versionMsgTv = Utils.findRequiredViewAsType(source, R.id.version_msg_tv, "field 'versionMsgTv'", TextView.class);
        // The handler takes no view argument, so the listener calls onClick() without forwarding
        // v.
        view = Utils.findRequiredView(source, R.id.version_confirm_tv, "method 'onClick'");
        versionConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.versionMsgTv = null;

        // The stored button view is needed here because the dialog keeps no field for it.
        versionConfirmView.setOnClickListener(null);
        versionConfirmView = null;
    }
}
