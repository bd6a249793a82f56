/*
 * Connects PatDetailsActivity to its layout: the constructor looks up six views by id and stores
 * them in the activity's fields, then hooks four clickable views to the activity's onClick. The
 * four click views are kept in fields so that unbind can detach their listeners, clear the
 * activity's view fields and drop the target. A second unbind throws because target is already
 * null by then.
 */
package com.app.ui.activity.me.pat.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ui.view.CheckSwitchView;
import com.gj.eye.doctor.R;

public class PatDetailsActivity_ViewBinding<T extends PatDetailsActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; its null state marks the bindings as already
   * cleared.
   */
  protected T target;

  private View patRemarkLlView;

  private View phoneLlView;

  private View patRecordTvView;

  private View msgSendTvView;

  @UiThread
  public PatDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the id is missing from the layout or
    // the view has another type.
    target.patIv = Utils.findRequiredViewAsType(source, R.id.pat_iv, "field 'patIv'", ImageView.class);
    target.patNameTv = Utils.findRequiredViewAsType(source, R.id.pat_name_tv, "field 'patNameTv'", TextView.class);
    target.patMsgTv = Utils.findRequiredViewAsType(source, R.id.pat_msg_tv, "field 'patMsgTv'", TextView.class);
    target.patPhoneTv = Utils.findRequiredViewAsType(source, R.id.pat_phone_tv, "field 'patPhoneTv'", TextView.class);
    target.checkSwitchView = Utils.findRequiredViewAsType(source, R.id.check_switch_view, "field 'checkSwitchView'", CheckSwitchView.class);
    target.patRemarkTv = Utils.findRequiredViewAsType(source, R.id.pat_remark_tv, "field 'patRemarkTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pat_remark_ll, "method 'onClick'");
    patRemarkLlView = view;
    // The debouncing listener lets a quick repeat tap be dropped; all four views route into the
    // one onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_ll, "method 'onClick'");
    phoneLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pat_record_tv, "method 'onClick'");
    patRecordTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_send_tv, "method 'onClick'");
    msgSendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.patIv = null;
    target.patNameTv = null;
    target.patMsgTv = null;
    target.patPhoneTv = null;
    target.checkSwitchView = null;
    target.patRemarkTv = null;

    // Listeners are removed before the references are dropped so the views no longer call back
    // into the activity.
    patRemarkLlView.setOnClickListener(null);
    patRemarkLlView = null;
    phoneLlView.setOnClickListener(null);
    phoneLlView = null;
    patRecordTvView.setOnClickListener(null);
    patRecordTvView = null;
    msgSendTvView.setOnClickListener(null);
    msgSendTvView = null;

    this.target = null;
  }
}
