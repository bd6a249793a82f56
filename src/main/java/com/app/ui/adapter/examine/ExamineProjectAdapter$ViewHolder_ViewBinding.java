/*
 * Binds the three views of a project row (check icon, name text and divider) from a source view
 * into the holder's fields on construction, and nulls them again on unbind. The binding holds its
 * target until unbind clears it, so a second unbind throws.
 */
package com.app.ui.adapter.examine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class ExamineProjectAdapter$ViewHolder_ViewBinding<T extends ExamineProjectAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ExamineProjectAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.optionIv = Utils.findRequiredViewAsType(source, R.id.option_iv, "field 'optionIv'", ImageView.class);
    target.projectNameTv = Utils.findRequiredViewAsType(source, R.id.project_name_tv, "field 'projectNameTv'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.optionIv = null;
    target.projectNameTv = null;
    target.line = null;

    // Dropping the target is what makes a repeated unbind fail the null check above.
    this.target = null;
  }
}
