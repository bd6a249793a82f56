/*
 * Binds the four views of an article row holder by resource id when constructed and clears them on
 * unbind. Each lookup is required, so a missing id or wrong view type fails while the binding is
 * being built. After unbind the holder's view fields are null and this object no longer points at
 * the holder.
 */
package com.app.ui.adapter.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class ArticleAdapter$ViewHolder_ViewBinding<T extends ArticleAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ArticleAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.articleRecommendIv = Utils.findRequiredViewAsType(source, R.id.article_recommend_iv, "field 'articleRecommendIv'", ImageView.class);
        target.articleTitleTv = Utils.findRequiredViewAsType(source, R.id.article_title_tv, "field 'articleTitleTv'", TextView.class);
        target.articleAuthorTv = Utils.findRequiredViewAsType(source, R.id.article_author_tv, "field 'articleAuthorTv'", TextView.class);
        target.articleRedTv = Utils.findRequiredViewAsType(source, R.id.article_red_tv, "field 'articleRedTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind hits this check, because the first one nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.articleRecommendIv = null;
        target.articleTitleTv = null;
        target.articleAuthorTv = null;
        target.articleRedTv = null;

        // Dropping the reference is what makes any further unbind call throw.
        this.target = null;
    }
}
