/*
 * Wires the two notice cards of DocNoticeActivity to its onClick method. The constructor finds
 * each required view, keeps it in a field and attaches a DebouncingOnClickListener that forwards
 * to target.onClick. unbind later removes those listeners and drops the references.
 */
package com.app.ui.activity.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class DocNoticeActivity_ViewBinding<T extends DocNoticeActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the listener from the same view, since the target has no field
   * for it.
   */
  private View stopNoticeView;

  private View commonNoticeView;

  @UiThread
  public DocNoticeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.doc_stop_notice_cv, "method 'onClick'");
    stopNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doc_common_notice_cv, "method 'onClick'");
    commonNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, after which target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    stopNoticeView.setOnClickListener(null);
    stopNoticeView = null;
    commonNoticeView.setOnClickListener(null);
    commonNoticeView = null;

    this.target = null;
  }
}
