/*
 * Connects the activity's result list and empty-result hint fields to their views inside the given
 * source view, and clears those references again on unbind.
 */
package com.app.ui.activity.pat.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class SearchPatActivity_ViewBinding<T extends SearchPatActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchPatActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.serachHintTv = Utils.findRequiredViewAsType(source, R.id.serach_hint_tv, "field 'serachHintTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing, because target is set to null after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.serachHintTv = null;

    // Dropping the target here releases the activity, and it also makes any later unbind call
    // fail.
    this.target = null;
  }
}
