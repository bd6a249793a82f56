/*
 * Binds BasePatsPager's patsLayout field to the view with id pats_layout and sets it back to null
 * on unbind.
 */
package com.app.ui.pager.pat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ui.view.function.PatsLayout;
import com.gj.eye.doctor.R;

public class BasePatsPager_ViewBinding<T extends BasePatsPager> implements Unbinder {
  protected T target;

  @UiThread
  public BasePatsPager_ViewBinding(T target, View source) {
    this.target = target;

    target.patsLayout = Utils.findRequiredViewAsType(source, R.id.pats_layout, "field 'patsLayout'", PatsLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.patsLayout = null;

    this.target = null;
  }
}
