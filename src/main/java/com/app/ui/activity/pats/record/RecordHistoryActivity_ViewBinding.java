/*
 * Binds RecordHistoryActivity's prompt text and length-limited editor from a root view and clears
 * both on unbind; no click handlers are bound.
 */
package com.app.ui.activity.pats.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ui.view.MaxEditextLayout;
import com.gj.eye.doctor.R;

public class RecordHistoryActivity_ViewBinding<T extends RecordHistoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecordHistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.typeNameTv = Utils.findRequiredViewAsType(source, R.id.type_name_tv, "field 'typeNameTv'", TextView.class);
    target.etLayout = Utils.findRequiredViewAsType(source, R.id.max_editext_layout, "field 'etLayout'", MaxEditextLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.typeNameTv = null;
    target.etLayout = null;

    this.target = null;
  }
}
