/*
 * Connects the RecyclerView field of RecordsActivity and sends clicks on the add button to its
 * onClick. The add button is bound for its click only, with no field. unbind() clears the field
 * and the listener.
 */
package com.app.ui.activity.me.pat.record;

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

  /**
   * Kept so that unbind() can detach the click listener.
   */
  private View recordAddBtnView;

  @UiThread
  public RecordsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    // The add button is looked up only to attach the listener; the activity has no field for it.
    View view = Utils.findRequiredView(source, R.id.record_add_btn, "method 'onClick'");
    recordAddBtnView = view;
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
    // A second call to unbind() throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    recordAddBtnView.setOnClickListener(null);
    recordAddBtnView = null;

    this.target = null;
  }
}
