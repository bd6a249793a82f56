/*
 * Binds PatUpdateNicknameActivity's edit box by id into its field; unbind clears the field and the
 * target, and throws if called a second time.
 */
package com.app.ui.activity.me.pat.details;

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

    // Fails with an error naming the field when the layout has no such EditText.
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
