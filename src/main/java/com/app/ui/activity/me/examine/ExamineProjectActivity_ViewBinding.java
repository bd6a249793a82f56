/*
 * Binds the list and hint fields of ExamineProjectActivity by id and routes clicks on next_tv to
 * onViewClicked. unbind reverses this, clearing the fields and removing the click listener.
 */
package com.app.ui.activity.me.examine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class ExamineProjectActivity_ViewBinding<T extends ExamineProjectActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener it attached.
   */
  private View nextView;

  @UiThread
  public ExamineProjectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.optionHintTv = Utils.findRequiredViewAsType(source, R.id.option_hint_tv, "field 'optionHintTv'", TextView.class);
    // The view is required only for its click handler, so the error message names the method
    // instead of a field.
    view = Utils.findRequiredView(source, R.id.next_tv, "method 'onViewClicked'");
    nextView = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one doClick, so the next screen
    // is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.optionHintTv = null;

    // Removes the listener before dropping the view, so the view no longer holds the inner class
    // that references the target.
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
