/*
 * Finds the rating bar, four text views, the avatar image and the name view of an evaluation row
 * by id, and assigns them to GradeAdapter.ViewHolder. unbind nulls the seven fields and the holder
 * reference, after which the binding cannot be used again.
 */
package com.app.ui.adapter.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class GradeAdapter$ViewHolder_ViewBinding<T extends GradeAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public GradeAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the row has no view with the id or the view is
        // not of the class given. For example, grade_rb must be a RatingBar.
        target.gradeRb = Utils.findRequiredViewAsType(source, R.id.grade_rb, "field 'gradeRb'", RatingBar.class);
        target.gradeTv = Utils.findRequiredViewAsType(source, R.id.grade_tv, "field 'gradeTv'", TextView.class);
        target.gradeSourceTv = Utils.findRequiredViewAsType(source, R.id.grade_source_tv, "field 'gradeSourceTv'", TextView.class);
        target.gradeContextTv = Utils.findRequiredViewAsType(source, R.id.grade_context_tv, "field 'gradeContextTv'", TextView.class);
        target.gradeTimeTv = Utils.findRequiredViewAsType(source, R.id.grade_time_tv, "field 'gradeTimeTv'", TextView.class);
        target.patHeadIv = Utils.findRequiredViewAsType(source, R.id.pat_head_iv, "field 'patHeadIv'", ImageView.class);
        target.patNameIv = Utils.findRequiredViewAsType(source, R.id.pat_name_iv, "field 'patNameIv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind; target is null once the first call has finished.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.gradeRb = null;
        target.gradeTv = null;
        target.gradeSourceTv = null;
        target.gradeContextTv = null;
        target.gradeTimeTv = null;
        target.patHeadIv = null;
        target.patNameIv = null;

        this.target = null;
    }
}
