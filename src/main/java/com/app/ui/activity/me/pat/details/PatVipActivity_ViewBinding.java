/*
 * Binds PatVipActivity's switch by id into its field; unbind clears the field and the target, and
 * a second unbind throws.
 */
package com.app.ui.activity.me.pat.details;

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

    // Fails with an error naming the field when the layout lacks this view or it has another type.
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
