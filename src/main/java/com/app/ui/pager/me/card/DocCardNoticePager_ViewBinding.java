/*
 * Binds DocCardNoticePager's four two-element view arrays to views in its layout: notice type,
 * time, content and container. unbind clears them once and throws IllegalStateException on a
 * second call.
 */
package com.app.ui.pager.me.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class DocCardNoticePager_ViewBinding<T extends DocCardNoticePager> implements Unbinder {
  protected T target;

  @UiThread
  public DocCardNoticePager_ViewBinding(T target, View source) {
    this.target = target;

    // Each array holds the _1 view at index 0 and the _2 view at index 1, and fillNotices relies
    // on this to match slots to notices in order.
    target.noticeTypeTv = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.notice_type_1_tv, "field 'noticeTypeTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.notice_type_2_tv, "field 'noticeTypeTv'", TextView.class));
    target.noticeTimeTv = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.notice_time_1_tv, "field 'noticeTimeTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.notice_time_2_tv, "field 'noticeTimeTv'", TextView.class));
    target.noticeContxtTv = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.notice_contxt_1_tv, "field 'noticeContxtTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.notice_contxt_2_tv, "field 'noticeContxtTv'", TextView.class));
    target.noticeLl = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.notice_1_ll, "field 'noticeLl'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.notice_2_ll, "field 'noticeLl'", RelativeLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noticeTypeTv = null;
    target.noticeTimeTv = null;
    target.noticeContxtTv = null;
    // After this, the arrays are null rather than the preallocated ones from the field
    // initialisers, so any use of the slots before another bind throws NullPointerException.
    target.noticeLl = null;

    this.target = null;
  }
}
