/*
 * Fills the holder's name text view and divider from a row view on construction and nulls both on
 * unbind. The held target doubles as the guard, so a second unbind throws IllegalStateException.
 */
package com.app.ui.adapter.examine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class ExamineTypeAdapter$ViewHolder_ViewBinding<T extends ExamineTypeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ExamineTypeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.examineNameTv = Utils.findRequiredViewAsType(source, R.id.examine_name_tv, "field 'examineNameTv'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.examineNameTv = null;
    target.line = null;

    // Clearing the reference arms the check above against repeat calls.
    this.target = null;
  }
}
