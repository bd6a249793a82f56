/*
 * Attaches the submit button and the reason list to the activity's fields, and forwards debounced
 * button clicks to the activity's onClick. Unbind removes that click listener and clears every
 * reference. A second unbind call throws rather than running again.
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

public class RefusePlusActivity_ViewBinding<T extends RefusePlusActivity> implements Unbinder {
  protected T target;

  private View view2131558544;

  @UiThread
  public RefusePlusActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bottom_blue_bt, "field 'bottomBlueBt' and method 'onClick'");
    target.bottomBlueBt = Utils.castView(view, R.id.bottom_blue_bt, "field 'bottomBlueBt'", TextView.class);
    // Kept so unbind can detach the listener, which holds the activity through target.
    view2131558544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list has no click binding, only a field, so nothing is kept for it here.
    target.refuseRv = Utils.findRequiredViewAsType(source, R.id.refuse_rv, "field 'refuseRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so reaching here with null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bottomBlueBt = null;
    target.refuseRv = null;

    view2131558544.setOnClickListener(null);
    view2131558544 = null;

    this.target = null;
  }
}
