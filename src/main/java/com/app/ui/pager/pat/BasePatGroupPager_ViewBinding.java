/*
 * Binds BasePatGroupPager's three view fields to views looked up by id in the inflated layout, and
 * sets them back to null on unbind.
 */
package com.app.ui.pager.pat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class BasePatGroupPager_ViewBinding<T extends BasePatGroupPager> implements Unbinder {
  protected T target;

  @UiThread
  public BasePatGroupPager_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
    target.patRefreshlayout = Utils.findRequiredViewAsType(source, R.id.RefreshLayout, "field 'patRefreshlayout'", SwipeRefreshLayout.class);
    target.editGroupLl = Utils.findRequiredViewAsType(source, R.id.edit_group_ll, "field 'editGroupLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding works only once: target is cleared at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.patRefreshlayout = null;
    target.editGroupLl = null;

    this.target = null;
  }
}
