/*
 * Binds PlusOptionAgreeActivity's time label, note input and submit button from the layout. Taps
 * on the submit button and on the time row go to the activity's onClick through debouncing
 * listeners. unbind clears them all and throws on a second call.
 */
package com.app.ui.activity.plus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ui.view.plus.CountNumImportView;
import com.gj.eye.doctor.R;

public class PlusOptionAgreeActivity_ViewBinding<T extends PlusOptionAgreeActivity> implements Unbinder {
  protected T target;

  private View bottomBlueBtView;

  private View planTimeView;

  @UiThread
  public PlusOptionAgreeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.planTimeTv = Utils.findRequiredViewAsType(source, R.id.plan_time_tv, "field 'planTimeTv'", TextView.class);
    target.plusEt = Utils.findRequiredViewAsType(source, R.id.plus_et, "field 'plusEt'", CountNumImportView.class);
    // The submit button is both a field and a click target. It is looked up once, then cast and
    // type-checked as a TextView for the field, while the untyped view keeps the listener.
    view = Utils.findRequiredView(source, R.id.bottom_blue_bt, "field 'bottomBlueBt' and method 'onClick'");
    target.bottomBlueBt = Utils.castView(view, R.id.bottom_blue_bt, "field 'bottomBlueBt'", TextView.class);
    bottomBlueBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The time row has no field in the activity; its view is held here only so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.plan_time_rt, "method 'onClick'");
    planTimeView = view;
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
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.planTimeTv = null;
    target.plusEt = null;
    target.bottomBlueBt = null;

    bottomBlueBtView.setOnClickListener(null);
    bottomBlueBtView = null;
    planTimeView.setOnClickListener(null);
    planTimeView = null;

    this.target = null;
  }
}
