/*
 * Connects RecordsActivity to its layout: the constructor finds the required list view and add
 * button, stores the list in the activity and routes add-button taps to the activity's onClick
 * through a listener that collapses rapid repeated taps. unbind reverses this exactly once.
 */
package com.app.ui.activity.pats.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class RecordsActivity_ViewBinding<T extends RecordsActivity> implements Unbinder {
  protected T target;

  private View recordAddView;

  @UiThread
  public RecordsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.record_add_btn, "method 'onClick'");
    recordAddView = view;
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
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    // Detaching the listener stops the button from calling back into a released activity.
    recordAddView.setOnClickListener(null);
    recordAddView = null;

    this.target = null;
  }
}
