/*
 * Attaches the list and refresh views of DocAudioActivity to its fields when constructed and
 * clears them again on unbind. A missing or wrongly typed view fails at construction through the
 * required-view lookup. unbind may run only once, and a second call throws.
 */
package com.app.ui.activity.Know;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class DocAudioActivity_ViewBinding<T extends DocAudioActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DocAudioActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
