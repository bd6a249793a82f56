/*
 * Connects the option icon, name and member count views of a group row to
 * PatOptionGroupAdapter.ViewHolder, and clears those fields and the stored target on unbind. Each
 * lookup checks the view's type, and unbinding a second time throws IllegalStateException.
 */
package com.app.ui.adapter.pat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class PatOptionGroupAdapter$ViewHolder_ViewBinding<T extends PatOptionGroupAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PatOptionGroupAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the row lacks a view with this id or the view is not an ImageView.
    target.groupOptionIv = Utils.findRequiredViewAsType(source, R.id.group_option_iv, "field 'groupOptionIv'", ImageView.class);
    target.groupNameTv = Utils.findRequiredViewAsType(source, R.id.group_name_tv, "field 'groupNameTv'", TextView.class);
    target.groupNumTv = Utils.findRequiredViewAsType(source, R.id.group_num_tv, "field 'groupNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.groupOptionIv = null;
    target.groupNameTv = null;
    target.groupNumTv = null;

    this.target = null;
  }
}
