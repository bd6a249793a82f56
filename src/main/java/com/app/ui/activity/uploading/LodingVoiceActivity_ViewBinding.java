/*
 * Assigns the lv field of a LodingVoiceActivity from the view with id lv, and clears that field
 * and its target again on unbind. The constructor requires the view to exist, and a second unbind
 * throws IllegalStateException.
 */
package com.app.ui.activity.uploading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class LodingVoiceActivity_ViewBinding<T extends LodingVoiceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LodingVoiceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv = null;

    this.target = null;
  }
}
