/*
 * Binds the four header views of the evaluations screen by id into the activity's fields. unbind
 * clears those fields and the target, so a second unbind throws.
 */
package com.app.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class DocEvaluatesActivity_ViewBinding<T extends DocEvaluatesActivity>
        implements Unbinder {

    protected T target;

    @UiThread
    public DocEvaluatesActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks the id or the view is not of the given
        // class, and the message names the field.
        target.docHeadIv = Utils.findRequiredViewAsType(source, R.id.doc_head_iv, "field 'docHeadIv'", ImageView.class);
        target.docNameTv = Utils.findRequiredViewAsType(source, R.id.doc_name_tv, "field 'docNameTv'", TextView.class);

        target.docGradeRb = Utils.findRequiredViewAsType(source, R.id.doc_grade_rb, "field 'docGradeRb'", RatingBar.class);
        target.docGradeTv = Utils.findRequiredViewAsType(source, R.id.doc_grade_tv, "field 'docGradeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.docHeadIv = null;
        target.docNameTv = null;

        target.docGradeRb = null;
        target.docGradeTv = null;

        // Clearing target is what makes a repeat unbind fail the null check above.
        this.target = null;
    }
}
