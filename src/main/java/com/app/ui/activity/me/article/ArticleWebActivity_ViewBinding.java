/*
 * Binds the three view fields of ArticleWebActivity from a source view and routes taps on
 * web_add_tv to its onClick, and unbind reverses both. A missing view or a wrong type makes the
 * lookup throw, so the layout must contain all three ids.
 */
package com.app.ui.activity.me.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class ArticleWebActivity_ViewBinding<T extends ArticleWebActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after the target's own field is cleared.
   */
  private View viewWebAddTv;

  @UiThread
  public ArticleWebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.artWebWarnTv = Utils.findRequiredViewAsType(source, R.id.art_web_warn_tv, "field 'artWebWarnTv'", TextView.class);
    target.webnetEt = Utils.findRequiredViewAsType(source, R.id.webnet_et, "field 'webnetEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.web_add_tv, "field 'webAddTv' and method 'onClick'");
    target.webAddTv = Utils.castView(view, R.id.web_add_tv, "field 'webAddTv'", TextView.class);
    viewWebAddTv = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap pastes once.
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
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.artWebWarnTv = null;
    target.webnetEt = null;
    target.webAddTv = null;

    viewWebAddTv.setOnClickListener(null);
    viewWebAddTv = null;

    this.target = null;
  }
}
