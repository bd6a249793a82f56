/*
 * Connects PatGroupManagerActivity to its layout: the RecyclerView and SwipeRefreshLayout are
 * looked up into the target's fields, and clicks on the add-group view call onViewClicked.
 */
package com.app.ui.activity.pat.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class PatGroupManagerActivity_ViewBinding<T extends PatGroupManagerActivity> implements Unbinder {
  protected T target;

  private View addGroupView;

  @UiThread
  public PatGroupManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // findRequiredViewAsType throws if the id is missing or the view has another type, so layout
    // mismatches show up at bind time.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.RefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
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
    // Unbinding twice throws; otherwise the fields and the click listener are cleared so the
    // activity's views are no longer held here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;

    addGroupView.setOnClickListener(null);
    addGroupView = null;

    this.target = null;
  }
}
