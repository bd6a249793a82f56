/*
 * Binds PlusPager's list and refresh views from an inflated layout and clears them again. The
 * constructor looks up both views by ID and fails if either is missing or has the wrong type;
 * unbind nulls them and may be called only once.
 */
package com.app.ui.pager.plus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class PlusPager_ViewBinding<T extends PlusPager> implements Unbinder {
  protected T target;

  @UiThread
  public PlusPager_ViewBinding(T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
