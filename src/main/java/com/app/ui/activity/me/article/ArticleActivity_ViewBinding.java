/*
 * Wires ArticleActivity's views from an inflated layout. The constructor fills the lv field and
 * routes clicks on the write button to target.onClick through Butter Knife's debouncing listener,
 * which drops rapid repeat taps, and unbind reverses both.
 */
package com.app.ui.activity.me.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class ArticleActivity_ViewBinding<T extends ArticleActivity> implements Unbinder {
  protected T target;

  private View articleWriteFab;

  @UiThread
  public ArticleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    // The button is kept in a field so that unbind can detach its listener.
    articleWriteFab = Utils.findRequiredView(source, R.id.article_write_fab, "method 'onClick'");
    articleWriteFab.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv = null;

    articleWriteFab.setOnClickListener(null);
    articleWriteFab = null;

    this.target = null;
  }
}
