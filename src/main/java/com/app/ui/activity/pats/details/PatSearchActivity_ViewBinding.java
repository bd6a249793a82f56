/*
 * Binds the list view and hint text view of a PatSearchActivity by id when constructed, and unbind
 * clears both fields. The target reference is nulled on the first unbind, so a second unbind
 * throws IllegalStateException.
 */
package com.app.ui.activity.pats.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class PatSearchActivity_ViewBinding<T extends PatSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Both views are required, so a layout missing either id fails here rather than later.
   */
  @UiThread
  public PatSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.serachHintTv = Utils.findRequiredViewAsType(source, R.id.serach_hint_tv, "field 'serachHintTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv = null;
    target.serachHintTv = null;

    this.target = null;
  }
}
