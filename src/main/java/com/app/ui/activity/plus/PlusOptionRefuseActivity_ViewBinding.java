/*
 * Wires the refuse screen's views by id: bottom_blue_bt is stored and routed to the activity's
 * onClick through a debouncing listener, and refuse_rv is stored as the reason list.
 */
package com.app.ui.activity.plus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

/**
 * 加号--->>> 拒绝理由
 */
public class PlusOptionRefuseActivity_ViewBinding<T extends PlusOptionRefuseActivity> implements Unbinder {
  private View bottomBlueBtView;
  protected T target;

  @UiThread
  public PlusOptionRefuseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup, so the bind fails at once if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.bottom_blue_bt, "field 'bottomBlueBt' and method 'onClick'");
    target.bottomBlueBt = Utils.castView(view, R.id.bottom_blue_bt, "field 'bottomBlueBt'", TextView.class);
    // Kept so unbind can remove the click listener again.
    bottomBlueBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.refuseRv = Utils.findRequiredViewAsType(source, R.id.refuse_rv, "field 'refuseRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bottomBlueBt = null;
    target.refuseRv = null;

    // Removing the listener stops taps from reaching an activity that is no longer bound.
    bottomBlueBtView.setOnClickListener(null);
    bottomBlueBtView = null;

    this.target = null;
  }
}
