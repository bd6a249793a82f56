/*
 * ButterKnife binding for CountNumImportView. The constructor looks up the EditText and the
 * counter TextView by id and assigns them to the target's fields, failing if either is missing or
 * of the wrong type. unbind clears those fields again.
 */
package com.app.ui.view.plus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class CountNumImportView_ViewBinding<T extends CountNumImportView> implements Unbinder {
    protected T target;

    @UiThread
    public CountNumImportView_ViewBinding(T target, View source) {
        this.target = target;

        target.editEt = Utils.findRequiredViewAsType(source, R.id.edit_et, "field 'editEt'", EditText.class);
        target.editHintTv = Utils.findRequiredViewAsType(source, R.id.edit_hint_tv, "field 'editHintTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.editEt = null;
        target.editHintTv = null;

        this.target = null;
    }
}
