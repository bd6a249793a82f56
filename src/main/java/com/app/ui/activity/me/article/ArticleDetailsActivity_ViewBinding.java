/*
 * Fills ArticleDetailsActivity's five view fields from an inflated layout by id and clears them
 * again in unbind. Each lookup checks that the view exists and has the expected type. No click
 * listeners are wired here.
 */
package com.app.ui.activity.me.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class ArticleDetailsActivity_ViewBinding<T extends ArticleDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ArticleDetailsActivity_ViewBinding(T target, View source) {
    // Each lookup fails with the quoted field name if the id is missing or the view has another
    // type.
    this.target = target;

    target.articleRecommendIv = Utils.findRequiredViewAsType(source, R.id.article_recommend_iv, "field 'articleRecommendIv'", ImageView.class);
    target.articleTitleTv = Utils.findRequiredViewAsType(source, R.id.article_title_tv, "field 'articleTitleTv'", TextView.class);
    target.articleRedTv = Utils.findRequiredViewAsType(source, R.id.article_red_tv, "field 'articleRedTv'", TextView.class);
    target.articleContextTv = Utils.findRequiredViewAsType(source, R.id.article_context_tv, "field 'articleContextTv'", TextView.class);
    target.docQrIv = Utils.findRequiredViewAsType(source, R.id.doc_qr_iv, "field 'docQrIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.articleRecommendIv = null;
    target.articleTitleTv = null;
    target.articleRedTv = null;
    target.articleContextTv = null;
    target.docQrIv = null;

    this.target = null;
  }
}
