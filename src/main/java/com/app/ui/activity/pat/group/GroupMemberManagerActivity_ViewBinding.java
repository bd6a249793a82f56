/*
 * Connects GroupMemberManagerActivity to its layout by looking up the list and the empty image
 * into the target's fields and routing clicks on the add view to onViewClicked. unbind reverses
 * all of this and may run only once.
 */
package com.app.ui.activity.pat.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class GroupMemberManagerActivity_ViewBinding<T extends GroupMemberManagerActivity> implements Unbinder {
  protected T target;

  private View addNumberView;

  @UiThread
  public GroupMemberManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'emptyIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.add_number_tv, "method 'onViewClicked'");
    addNumberView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so the add screen is not opened twice.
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
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.emptyIv = null;

    addNumberView.setOnClickListener(null);
    addNumberView = null;

    this.target = null;
  }
}
