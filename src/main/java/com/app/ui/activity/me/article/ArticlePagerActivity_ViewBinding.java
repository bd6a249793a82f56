/*
 * Links the tab strip, pager and content layout fields of ArticlePagerActivity to views in the
 * source, and sends add-article clicks to target.onClick through a debouncing listener. unbind
 * clears those fields, removes the listener and throws IllegalStateException if called again.
 */
package com.app.ui.activity.me.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ui.view.pager.ViewPagerNotSlide;
import com.gj.eye.doctor.R;

public class ArticlePagerActivity_ViewBinding<T extends ArticlePagerActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View addArticleView;

  @UiThread
  public ArticlePagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.indicator = Utils.findRequiredViewAsType(source, R.id.view_pager_indicator, "field 'indicator'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerNotSlide.class);
    target.contentLt = Utils.findRequiredViewAsType(source, R.id.content_lt, "field 'contentLt'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_article_tv, "method 'onClick'");
    addArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onClick(p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.indicator = null;
    target.viewPager = null;
    target.contentLt = null;

    addArticleView.setOnClickListener(null);
    addArticleView = null;

    this.target = null;
  }
}
