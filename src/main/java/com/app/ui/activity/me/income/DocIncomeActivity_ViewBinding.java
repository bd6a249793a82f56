/*
 * Binds the list view of DocIncomeActivity. The constructor looks up R.id.lv in the given root and
 * stores it in the target's lv field, and unbind clears it again. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.app.ui.activity.me.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ui.view.refresh.RefreshMoreList;
import com.gj.eye.doctor.R;

public class DocIncomeActivity_ViewBinding<T extends DocIncomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DocIncomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RefreshMoreList.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv = null;

    this.target = null;
  }
}
