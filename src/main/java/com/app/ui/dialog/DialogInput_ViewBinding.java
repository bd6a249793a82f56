/*
 * Binds DialogInput's title and input views by id and attaches debouncing listeners to the confirm
 * and cancel buttons, both routed to onViewClicked. The two button views are kept so unbind can
 * remove their listeners; unbind then clears the title and input fields and throws on a second
 * call.
 */
package com.app.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ui.view.plus.CountNumImportView;
import com.gj.eye.doctor.R;

public class DialogInput_ViewBinding<T extends DialogInput> implements Unbinder {
    protected T target;

    private View inputConfirmView;
    private View inputCancelView;

    @UiThread
    public DialogInput_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.inputTitleTv = Utils.findRequiredViewAsType(source, R.id.input_title_tv, "field 'inputTitleTv'", TextView.class);
        // The layout must hold a CountNumImportView under this id, otherwise the typed lookup
        // throws.
        target.inputEt = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'inputEt'", CountNumImportView.class);
        view = Utils.findRequiredView(source, R.id.input_confirm_tv, "method 'onViewClicked'");
        inputConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.input_cancel_tv, "method 'onViewClicked'");
        inputCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputTitleTv = null;
        target.inputEt = null;

        // Detaching the listeners drops the references these views hold to the dialog.
        inputConfirmView.setOnClickListener(null);
        inputConfirmView = null;
        inputCancelView.setOnClickListener(null);
        inputCancelView = null;
    }
}
