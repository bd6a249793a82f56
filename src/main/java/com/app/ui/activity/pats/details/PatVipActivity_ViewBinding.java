/*
 * Binds the VIP switch view of a PatVipActivity on construction and nulls it in unbind. The target
 * reference is cleared last, so a second unbind throws IllegalStateException.
 */
package com.app.ui.activity.pats.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ui.view.CheckSwitchView;
import com.gj.eye.doctor.R;

public class PatVipActivity_ViewBinding<T extends PatVipActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PatVipActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Required binding: a layout without this id fails at bind time.
    target.checkSwitchView = Utils.findRequiredViewAsType(source, R.id.check_switch_view, "field 'checkSwitchView'", CheckSwitchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkSwitchView = null;

    this.target = null;
  }
}
