/*
 * Connects PatDetailsActivity's annotated fields to the views in its layout and sends clicks on
 * five views to its onClick. The constructor looks up each view as required, stores the eight
 * field views in the target, and keeps the five clickable views so that unbind can detach their
 * listeners. unbind nulls every field, removes the listeners and clears target, and it may run
 * only once.
 */
package com.app.ui.activity.pats.details;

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
   * Cleared in unbind; a null target marks the bindings as already released.
   */
  protected T target;

  private View setPatGroupView;

  private View patRemarkView;

  private View phoneView;

  private View patRecordView;

  private View msgSendView;

  @UiThread
  public PatDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local variable is reused for each clickable view in turn.
    View view;
    target.patIv = Utils.findRequiredViewAsType(source, R.id.pat_iv, "field 'patIv'", ImageView.class);
    target.patNameTv = Utils.findRequiredViewAsType(source, R.id.pat_name_tv, "field 'patNameTv'", TextView.class);
    target.patDisplayNameTv = Utils.findRequiredViewAsType(source, R.id.pat_display_name_tv, "field 'patDisplayNameTv'", TextView.class);
    target.patMsgTv = Utils.findRequiredViewAsType(source, R.id.pat_msg_tv, "field 'patMsgTv'", TextView.class);
    target.patPhoneTv = Utils.findRequiredViewAsType(source, R.id.pat_phone_tv, "field 'patPhoneTv'", TextView.class);
    target.checkSwitchView = Utils.findRequiredViewAsType(source, R.id.check_switch_view, "field 'checkSwitchView'", CheckSwitchView.class);
    target.patRemarkTv = Utils.findRequiredViewAsType(source, R.id.pat_remark_tv, "field 'patRemarkTv'", TextView.class);
    // set_pat_group_tv is both a bound field and a click source, so it is found once as a View and
    // then cast to TextView.
    view = Utils.findRequiredView(source, R.id.set_pat_group_tv, "field 'setPatGroupTv' and method 'onClick'");
    target.setPatGroupTv = Utils.castView(view, R.id.set_pat_group_tv, "field 'setPatGroupTv'", TextView.class);
    setPatGroupView = view;
    // Each listener passes the clicked view to target.onClick, where its id selects the branch.
    // The debouncing base class drops clicks repeated in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The other four click sources have no field in the activity, only a listener.
    view = Utils.findRequiredView(source, R.id.pat_remark_ll, "method 'onClick'");
    patRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_ll, "method 'onClick'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pat_record_tv, "method 'onClick'");
    patRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_send_tv, "method 'onClick'");
    msgSendView = view;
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
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.patIv = null;
    target.patNameTv = null;
    target.patDisplayNameTv = null;
    target.patMsgTv = null;
    target.patPhoneTv = null;
    target.checkSwitchView = null;
    target.patRemarkTv = null;
    target.setPatGroupTv = null;

    // Removing the listeners stops the views from referencing the anonymous classes that capture
    // target.
    setPatGroupView.setOnClickListener(null);
    setPatGroupView = null;
    patRemarkView.setOnClickListener(null);
    patRemarkView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    patRecordView.setOnClickListener(null);
    patRecordView = null;
    msgSendView.setOnClickListener(null);
    msgSendView = null;

    this.target = null;
  }
}
