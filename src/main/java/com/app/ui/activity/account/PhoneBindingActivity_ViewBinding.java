/*
 * Connects PhoneBindingActivity to its layout by assigning the phone, code and next-button fields,
 * and clears them in unbind(). No listeners are attached here; the activity sets the next button's
 * listener itself in onCreate.
 */
package com.app.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ui.view.AccountEditLayout;
import com.gj.eye.doctor.R;

public class PhoneBindingActivity_ViewBinding<T extends PhoneBindingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PhoneBindingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", AccountEditLayout.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.code_view, "field 'codeView'", AccountEditLayout.class);
    target.nextTv = Utils.findRequiredViewAsType(source, R.id.next_tv, "field 'nextTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneView = null;
    target.codeView = null;
    target.nextTv = null;

    this.target = null;
  }
}
