/*
 * Binds the four views of HospitalNoticeDetailsActivity. The constructor finds each required view
 * and casts it to the field's type. unbind nulls them and the target, after which a further unbind
 * throws IllegalStateException.
 */
package com.app.ui.activity.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class HospitalNoticeDetailsActivity_ViewBinding<T extends HospitalNoticeDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HospitalNoticeDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.noticeTitleTv = Utils.findRequiredViewAsType(source, R.id.notice_title_tv, "field 'noticeTitleTv'", TextView.class);
    target.noticeRedTv = Utils.findRequiredViewAsType(source, R.id.notice_red_tv, "field 'noticeRedTv'", TextView.class);
    // The id notice_context_tv must refer to a WebView in the layout, since the lookup casts to
    // WebView and fails with the quoted field name otherwise.
    target.noticeContextWv = Utils.findRequiredViewAsType(source, R.id.notice_context_tv, "field 'noticeContextWv'", WebView.class);
    target.noticeIv = Utils.findRequiredViewAsType(source, R.id.notice_iv, "field 'noticeIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noticeTitleTv = null;
    target.noticeRedTv = null;
    target.noticeContextWv = null;
    target.noticeIv = null;

    this.target = null;
  }
}
