/*
 * Connects the prompt TextView and the MaxEditextLayout input of RecordHistoryActivity, found in
 * the given root view. There are no click bindings.
 */
package com.app.ui.activity.me.pat.record;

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
    // A second call to unbind() throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.typeNameTv = null;
    target.etLayout = null;

    this.target = null;
  }
}
