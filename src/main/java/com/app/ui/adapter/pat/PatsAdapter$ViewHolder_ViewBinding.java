/*
 * Binds the nine views of a patient row holder by id when constructed and nulls them on unbind.
 * Seven are looked up with a type check. The divider and spacer are plain View lookups with no
 * cast. Each lookup is required, so a layout lacking any of these ids fails at construction. After
 * unbind the holder's fields are null and the binding drops its target.
 */
package com.app.ui.adapter.pat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class PatsAdapter$ViewHolder_ViewBinding<T extends PatsAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public PatsAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.patTagTv = Utils.findRequiredViewAsType(source, R.id.pat_tag_tv, "field 'patTagTv'", TextView.class);
        target.patLl = Utils.findRequiredViewAsType(source, R.id.pat_ll, "field 'patLl'", LinearLayout.class);
        target.patOptionIv = Utils.findRequiredViewAsType(source, R.id.pat_option_iv, "field 'patOptionIv'", ImageView.class);
        target.patIv = Utils.findRequiredViewAsType(source, R.id.pat_iv, "field 'patIv'", ImageView.class);
        target.patNameTv = Utils.findRequiredViewAsType(source, R.id.pat_name_tv, "field 'patNameTv'", TextView.class);
        target.patAgeTv = Utils.findRequiredViewAsType(source, R.id.pat_age_tv, "field 'patAgeTv'", TextView.class);
        target.patVipIv = Utils.findRequiredViewAsType(source, R.id.pat_vip_iv, "field 'patVipIv'", ImageView.class);
        // The divider and spacer are only toggled between visible and gone, so no subtype is
        // needed.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.spaceView = Utils.findRequiredView(source, R.id.space_view, "field 'spaceView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice reaches this throw, since the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.patTagTv = null;
        target.patLl = null;
        target.patOptionIv = null;
        target.patIv = null;
        target.patNameTv = null;
        target.patAgeTv = null;
        target.patVipIv = null;
        target.line = null;
        target.spaceView = null;

        // Clearing the target marks the binding as spent, so any later unbind throws.
        this.target = null;
    }
}
