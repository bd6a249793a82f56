/*
 * Wires ArticleListPager's two view fields to views in its inflated layout when
 * ButterKnife.bind(this, root) runs, and clears them again on unbind.
 */
package com.app.ui.pager.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class ArticleListPager_ViewBinding<T extends ArticleListPager> implements Unbinder {
    protected T target;

    @UiThread
    public ArticleListPager_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type, so
        // the layout must contain both views.
        target.myArticleRv = Utils.findRequiredViewAsType(source, R.id.myArticle_rv, "field 'myArticleRv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.myArticleRv = null;
        target.refreshLayout = null;

        this.target = null;
    }
}
