/*
 * Binds RecordDetailActivity's five annotated views from a root view and sends clicks on the date
 * text and the delete button to the activity's onClick. unbind reverses it by clearing the fields
 * and listeners.
 */
package com.app.ui.activity.pats.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class RecordDetailActivity_ViewBinding<T extends RecordDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The date view is kept so unbind can remove the click listener attached below.
   */
  private View recordDataView;

  /**
   * The delete button view is kept for the same reason, to detach its listener in unbind.
   */
  private View delRecordView;

  @UiThread
  public RecordDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks the id, then castView
    // checks the type.
    view = Utils.findRequiredView(source, R.id.record_data_tv, "field 'recordDataTv' and method 'onClick'");
    target.recordDataTv = Utils.castView(view, R.id.record_data_tv, "field 'recordDataTv'", TextView.class);
    recordDataView = view;
    // The debouncing listener drops repeated clicks that come in before the first one is handled,
    // then calls the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dataDocInfoTv = Utils.findRequiredViewAsType(source, R.id.data_doc_info_tv, "field 'dataDocInfoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.del_record_btn, "field 'delRecordBtn' and method 'onClick'");
    target.delRecordBtn = Utils.castView(view, R.id.del_record_btn, "field 'delRecordBtn'", Button.class);
    delRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recordDelLl = Utils.findRequiredViewAsType(source, R.id.record_del_ll, "field 'recordDelLl'", LinearLayout.class);
    target.recordContextEt = Utils.findRequiredViewAsType(source, R.id.record_context_et, "field 'recordContextEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call fails here instead of touching
    // stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recordDataTv = null;
    target.dataDocInfoTv = null;
    target.delRecordBtn = null;
    target.recordDelLl = null;
    target.recordContextEt = null;

    recordDataView.setOnClickListener(null);
    recordDataView = null;
    delRecordView.setOnClickListener(null);
    delRecordView = null;

    this.target = null;
  }
}
