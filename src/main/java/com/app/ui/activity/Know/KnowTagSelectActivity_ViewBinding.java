/*
 * Binds KnowTagSelectActivity's RecyclerView field and routes debounced clicks on confirm_tv to
 * onViewClicked; unbind clears the field and the listener and throws if called twice.
 */
package com.app.ui.activity.Know;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class KnowTagSelectActivity_ViewBinding<T extends KnowTagSelectActivity> implements Unbinder {
  protected T target;

  private View confirmTvView;

  @UiThread
  public KnowTagSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // Click-only binding: confirm_tv has no field, and the view is kept here only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'onViewClicked'");
    confirmTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;

    confirmTvView.setOnClickListener(null);
    confirmTvView = null;

    this.target = null;
  }
}
