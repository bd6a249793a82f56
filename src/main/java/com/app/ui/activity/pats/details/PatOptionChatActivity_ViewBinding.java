/*
 * Connects a PatOptionChatActivity to its layout: the constructor looks up the pager and two text
 * views by id, stores them in the target's fields, and sends clicks on the all and next views to
 * the target's one onViewClicked handler, which tells them apart by the clicked view. Both clicked
 * views are also kept in this object's own fields, so unbind can detach their listeners. unbind
 * may run once; after it, the target holds no bound view.
 */
package com.app.ui.activity.pats.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class PatOptionChatActivity_ViewBinding<T extends PatOptionChatActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove its click listener. The target's field holds the same view,
   * cast to TextView.
   */
  private View viewPatOptionAll;

  private View viewPatOptionNext;

  @UiThread
  public PatOptionChatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.pat_option_all_tv, "field 'patOptionAllTv' and method 'onViewClicked'");
    target.patOptionAllTv = Utils.castView(view, R.id.pat_option_all_tv, "field 'patOptionAllTv'", TextView.class);
    viewPatOptionAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.patSizeTv = Utils.findRequiredViewAsType(source, R.id.pat_size_tv, "field 'patSizeTv'", TextView.class);
    // The next view is needed only for its click, so it is kept here but not on the target.
    view = Utils.findRequiredView(source, R.id.pat_option_next_tv, "method 'onViewClicked'");
    viewPatOptionNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.patOptionAllTv = null;
    target.patSizeTv = null;

    viewPatOptionAll.setOnClickListener(null);
    viewPatOptionAll = null;
    viewPatOptionNext.setOnClickListener(null);
    viewPatOptionNext = null;

    this.target = null;
  }
}
