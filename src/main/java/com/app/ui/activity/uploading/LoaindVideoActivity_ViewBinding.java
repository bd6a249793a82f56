/*
 * Binds LoaindVideoActivity's rv field to the required RecyclerView with id rv; there are no click
 * bindings.
 */
package com.app.ui.activity.uploading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class LoaindVideoActivity_ViewBinding<T extends LoaindVideoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoaindVideoActivity_ViewBinding(T target, View view) {
    this.target = target;

    // Fails at once if the layout lacks rv or it is not a RecyclerView.
    target.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;

    this.target = null;
  }
}
