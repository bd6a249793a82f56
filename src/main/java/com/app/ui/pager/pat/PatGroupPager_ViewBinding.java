/*
 * Adds debounced click listeners on edit_group_rl and add_group_rl to the base group binding, both
 * forwarding to PatGroupPager.OnClick, and removes them on unbind.
 */
package com.app.ui.pager.pat;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class PatGroupPager_ViewBinding<T extends PatGroupPager> extends BasePatGroupPager_ViewBinding<T> {
  private View editGroupRl;
  private View addGroupRl;

  @UiThread
  public PatGroupPager_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.edit_group_rl, "method 'OnClick'");
    editGroupRl = view;
    // DebouncingOnClickListener drops further clicks until the main thread's next pass, so a
    // double tap opens the screen or the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_group_rl, "method 'OnClick'");
    addGroupRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // super.unbind clears the fields first and throws if already unbound, so the listener cleanup
    // below never runs twice.
    super.unbind();
    editGroupRl.setOnClickListener(null);
    editGroupRl = null;
    addGroupRl.setOnClickListener(null);
    addGroupRl = null;
  }
}
