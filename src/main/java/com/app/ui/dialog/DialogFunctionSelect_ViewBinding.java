/*
 * Binds DialogFunctionSelect's views the way ButterKnife binding code does: the title, body and
 * temp views are assigned by id, and the two buttons are both stored as fields and given
 * debouncing click listeners that forward to onClick. Only the button views are kept here, since
 * only they carry listeners that unbind must remove; unbind then nulls every bound field and
 * refuses a second call.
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

public class DialogFunctionSelect_ViewBinding<T extends DialogFunctionSelect> implements Unbinder {
    protected T target;

    private View selectRightView;
    private View selectLeftView;

    @UiThread
    public DialogFunctionSelect_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.selectTitleTv = Utils.findRequiredViewAsType(source, R.id.select_title_tv, "field 'selectTitleTv'", TextView.class);
        target.selectCountTv = Utils.findRequiredViewAsType(source, R.id.select_count_tv, "field 'selectCountTv'", TextView.class);
        target.temp = Utils.findRequiredView(source, R.id.temp, "field 'temp'");
        // One lookup serves both the field and the click listener; castView fails if the view is
        // not a TextView.
        view = Utils.findRequiredView(source, R.id.select_right_tv, "field 'selectRightTv' and method 'onClick'");
        target.selectRightTv = Utils.castView(view, R.id.select_right_tv, "field 'selectRightTv'", TextView.class);
        selectRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_left_tv, "field 'selectLeftTv' and method 'onClick'");
        target.selectLeftTv = Utils.castView(view, R.id.select_left_tv, "field 'selectLeftTv'", TextView.class);
        selectLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise find the button view fields
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectTitleTv = null;
        target.selectCountTv = null;
        target.temp = null;
        target.selectRightTv = null;
        target.selectLeftTv = null;

        selectRightView.setOnClickListener(null);
        selectRightView = null;
        selectLeftView.setOnClickListener(null);
        selectLeftView = null;
    }
}
