/*
 * Fills PatNewsPager's list and refresh layout fields with views found by id in the inflated
 * layout, and nulls them again on unbind.
 */
package com.app.ui.pager.pat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ui.view.refresh.RefreshMoreList;
import com.gj.eye.doctor.R;

public class PatNewsPager_ViewBinding<T extends PatNewsPager> implements Unbinder {
  protected T target;

  @UiThread
  public PatNewsPager_ViewBinding(T target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RefreshMoreList.class);
    target.patRefreshlayout = Utils.findRequiredViewAsType(source, R.id.RefreshLayout, "field 'patRefreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared target; nulling the fields stops the
    // pager holding the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv = null;
    target.patRefreshlayout = null;

    this.target = null;
  }
}
