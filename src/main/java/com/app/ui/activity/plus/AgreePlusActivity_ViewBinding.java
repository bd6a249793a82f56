/*
 * Attaches the activity's time label, note field and submit button to their views. Clicks on the
 * submit button and on the plan-time row are routed to the activity's onClick. Both clickable
 * views are kept in fields so unbind can remove their listeners, then clear the activity's
 * references and this binding's own target.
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

public class AgreePlusActivity_ViewBinding<T extends AgreePlusActivity> implements Unbinder {
  protected T target;

  private View view2131558541;

  private View view2131558544;

  @UiThread
  public AgreePlusActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.planTimeTv = Utils.findRequiredViewAsType(source, R.id.plan_time_tv, "field 'planTimeTv'", TextView.class);
    target.plusEt = Utils.findRequiredViewAsType(source, R.id.plus_et, "field 'plusEt'", CountNumImportView.class);
    // One lookup serves both as the button field and as the click source, which is why the error
    // text names both.
    view = Utils.findRequiredView(source, R.id.bottom_blue_bt, "field 'bottomBlueBt' and method 'onClick'");
    target.bottomBlueBt = Utils.castView(view, R.id.bottom_blue_bt, "field 'bottomBlueBt'", TextView.class);
    view2131558544 = view;
    // Wrapped in the library's debouncing listener, which ignores a click that arrives right after
    // another click, so a quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The row has a click handler but no field in the activity, so only this binding keeps a
    // reference to it.
    view = Utils.findRequiredView(source, R.id.plan_time_rt, "method 'onClick'");
    view2131558541 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.planTimeTv = null;
    target.plusEt = null;
    target.bottomBlueBt = null;

    // The listeners hold the activity through target, so they are removed before the view
    // references are dropped.
    view2131558544.setOnClickListener(null);
    view2131558544 = null;
    view2131558541.setOnClickListener(null);
    view2131558541 = null;

    this.target = null;
  }
}
