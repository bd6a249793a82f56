/*
 * Binds the single list field of ExamineTypeActivity by id and clears it on unbind. A second
 * unbind throws IllegalStateException.
 */
package com.app.ui.activity.me.examine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ui.view.refresh.RefreshMoreList;
import com.gj.eye.doctor.R;

public class ExamineTypeActivity_ViewBinding<T extends ExamineTypeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ExamineTypeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if R.id.lv is missing or is not a RefreshMoreList.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RefreshMoreList.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv = null;

    this.target = null;
  }
}
