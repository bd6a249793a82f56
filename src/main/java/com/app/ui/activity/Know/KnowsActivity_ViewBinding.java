/*
 * ButterKnife binding for KnowsActivity. It assigns the list and empty-text views to the activity
 * and wires the add button, which has no field, to onViewClicked. unbind clears these again and
 * refuses a second call.
 */
package com.app.ui.activity.Know;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ui.view.refresh.RefreshMoreList;
import com.gj.eye.doctor.R;

public class KnowsActivity_ViewBinding<T extends KnowsActivity> implements Unbinder {
  protected T target;

  private View viewAddKnowTv;

  @UiThread
  public KnowsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RefreshMoreList.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTv'", TextView.class);
    // Only the method is bound, so this view is kept just in viewAddKnowTv for unbind. The layout
    // must contain add_know_tv even when KnowsActivity later hides it.
    view = Utils.findRequiredView(source, R.id.add_know_tv, "method 'onViewClicked'");
    viewAddKnowTv = view;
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
    // Fails on a repeat call, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv = null;
    target.emptyTv = null;

    viewAddKnowTv.setOnClickListener(null);
    viewAddKnowTv = null;

    this.target = null;
  }
}
