/*
 * Connects PatGroupOptionActivity's list field to its layout view and sends clicks on add_group_tv
 * to onViewClicked through a debouncing listener. unbind clears the field, detaches that listener
 * and clears target; a second call throws IllegalStateException.
 */
package com.app.ui.activity.pats.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ui.view.refresh.RefreshMoreList;
import com.gj.eye.doctor.R;

public class PatGroupOptionActivity_ViewBinding<T extends PatGroupOptionActivity> implements Unbinder {
  protected T target;

  private View addGroupView;

  @UiThread
  public PatGroupOptionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RefreshMoreList.class);
    // add_group_tv has no field in the activity; its view is kept only so that unbind can remove
    // the listener.
    view = Utils.findRequiredView(source, R.id.add_group_tv, "method 'onViewClicked'");
    addGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv = null;

    addGroupView.setOnClickListener(null);
    addGroupView = null;

    this.target = null;
  }
}
