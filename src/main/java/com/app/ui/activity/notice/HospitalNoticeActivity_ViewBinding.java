/*
 * Binds HospitalNoticeActivity's list. The constructor finds the required R.id.lv view as a
 * RefreshMoreList and stores it in target.lv. unbind clears that field and the target, so calling
 * unbind twice throws IllegalStateException.
 */
package com.app.ui.activity.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ui.view.refresh.RefreshMoreList;
import com.gj.eye.doctor.R;

public class HospitalNoticeActivity_ViewBinding<T extends HospitalNoticeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HospitalNoticeActivity_ViewBinding(T target, View source) {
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
