/*
 * Fills ArticleEditActivity's title field and content layout from an inflated layout by id,
 * checking that each exists with the expected type. unbind nulls both fields, and a second unbind
 * call throws.
 */
package com.app.ui.activity.me.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ui.view.MaxEditextLayout;
import com.gj.eye.doctor.R;

public class ArticleEditActivity_ViewBinding<T extends ArticleEditActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ArticleEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.articleTitleEt = Utils.findRequiredViewAsType(source, R.id.article_title_et, "field 'articleTitleEt'", EditText.class);
    // The content box is looked up as the MaxEditextLayout class, so the layout must use that
    // class for this id.
    target.maxEditextLayout = Utils.findRequiredViewAsType(source, R.id.max_editext_layout, "field 'maxEditextLayout'", MaxEditextLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.articleTitleEt = null;
    target.maxEditextLayout = null;

    this.target = null;
  }
}
