/*
 * Finds the image and the two text views of a health information row by id and stores them on
 * HealthInformationAdapter.ViewHolder. unbind clears the three fields and the holder reference.
 */
package com.app.ui.adapter.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class HealthInformationAdapter$ViewHolder_ViewBinding<T extends HealthInformationAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public HealthInformationAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the row lacks the id or the view found has
        // another type.
        target.informationIv = Utils.findRequiredViewAsType(source, R.id.information_iv, "field 'informationIv'", ImageView.class);
        target.informationMsgTv = Utils.findRequiredViewAsType(source, R.id.information_msg_tv, "field 'informationMsgTv'", TextView.class);
        target.informationTypeTv = Utils.findRequiredViewAsType(source, R.id.information_type_tv, "field 'informationTypeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.informationIv = null;
        target.informationMsgTv = null;
        target.informationTypeTv = null;

        // Clearing target last makes any later unbind call hit the null check above and throw.
        this.target = null;
    }
}
