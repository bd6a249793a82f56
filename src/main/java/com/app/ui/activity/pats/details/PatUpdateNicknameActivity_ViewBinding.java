/*
 * Binds the remark name edit field of a PatUpdateNicknameActivity on construction and clears it in
 * unbind. unbind throws IllegalStateException if it is called again after the target was released.
 */
package com.app.ui.activity.pats.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class PatUpdateNicknameActivity_ViewBinding<T extends PatUpdateNicknameActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PatUpdateNicknameActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The field is required, so a layout without this id fails at bind time instead of leaving the
    // field null.
    target.patNicknameEt = Utils.findRequiredViewAsType(source, R.id.pat_nickname_et, "field 'patNicknameEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.patNicknameEt = null;

    this.target = null;
  }
}
