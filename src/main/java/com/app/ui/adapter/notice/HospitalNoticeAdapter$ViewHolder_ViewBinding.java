/*
 * Connects the three text views of a notice row to the fields of HospitalNoticeAdapter.ViewHolder
 * and later detaches them. The constructor finds each view by id in the row and assigns it; unbind
 * nulls those fields and the stored target, so a second unbind call throws IllegalStateException.
 */
package com.app.ui.adapter.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class HospitalNoticeAdapter$ViewHolder_ViewBinding<T extends HospitalNoticeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HospitalNoticeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row has no view with this id or the view is not a TextView.
    target.noticeTagTv = Utils.findRequiredViewAsType(source, R.id.notice_tag_tv, "field 'noticeTagTv'", TextView.class);
    target.noticeTitleTv = Utils.findRequiredViewAsType(source, R.id.notice_title_tv, "field 'noticeTitleTv'", TextView.class);
    target.noticeSourceTv = Utils.findRequiredViewAsType(source, R.id.notice_source_tv, "field 'noticeSourceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noticeTagTv = null;
    target.noticeTitleTv = null;
    target.noticeSourceTv = null;

    this.target = null;
  }
}
