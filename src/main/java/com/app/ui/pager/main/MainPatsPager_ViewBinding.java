/*
 * Binds MainPatsPager's tab strip and non-sliding pager fields to views in its inflated layout.
 * unbind clears them once, and a second call throws IllegalStateException.
 */
package com.app.ui.pager.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ui.view.pager.ViewPagerNotSlide;
import com.gj.eye.doctor.R;

public class MainPatsPager_ViewBinding<T extends MainPatsPager> implements Unbinder {
  protected T target;

  @UiThread
  public MainPatsPager_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has a different type, so neither field
    // is null once construction returns.
    target.viewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.view_pager_indicator, "field 'viewPagerIndicator'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerNotSlide.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPagerIndicator = null;
    target.viewPager = null;

    this.target = null;
  }
}
