/*
 * Binds the option time row holder's timeTv field to the time text view found in the given source
 * view, failing if that view is missing. unbind clears the field and the stored target so the
 * holder no longer references the view; a second unbind throws.
 */
package com.app.ui.adapter.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class OptionTimeAdapter$ViewHolder_ViewBinding<T extends OptionTimeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OptionTimeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timeTv = null;

    this.target = null;
  }
}
