/*
 * Binds PatChatsPager's lv field to the RefreshMoreList with id lv and sets it back to null on
 * unbind.
 */
package com.app.ui.pager.pat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ui.view.refresh.RefreshMoreList;
import com.gj.eye.doctor.R;

public class PatChatsPager_ViewBinding<T extends PatChatsPager> implements Unbinder {
  protected T target;

  @UiThread
  public PatChatsPager_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no view with id lv or that view is not a RefreshMoreList.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RefreshMoreList.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv = null;

    this.target = null;
  }
}
