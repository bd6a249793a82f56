/*
 * Article action popup offering recommend, edit, delete and share, sized to wrap its content and
 * shown without animation. The base constructor calls initViews, which inflates the layout and
 * caches the recommend view. The other three buttons are looked up only when a listener is
 * attached.
 */
package com.app.ui.popupview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.ui.keyboard.BarTextStyler;
import com.gj.eye.doctor.R;

public class ArticlePopupView extends BasePopupView {

    private TextView recommendTv;

    public ArticlePopupView(Activity activity) {
        super(activity);
    }

    @Override
    protected void initViews() {
        setContentLayout(R.layout.popup_view_article);
        recommendTv = (TextView) findView(R.id.article_recommend_tv);
    }

    @Override
    protected void setDefaultSize() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void applyAnimation() {
    }

    /**
     * One listener serves all four buttons, so it has to tell them apart by view ID.
     */
    public void setItemClickListener(View.OnClickListener listener) {
        recommendTv.setOnClickListener(listener);
        findView(R.id.article_edit_tv).setOnClickListener(listener);
        findView(R.id.article_delete_tv).setOnClickListener(listener);
        findView(R.id.article_share_tv).setOnClickListener(listener);
    }

    public void setRecommended(boolean isRecommended) {
        // A recommended article gets the article_recommend_false icon and the cancel label;
        // otherwise it gets article_recommend_true and the plain label.
        int iconRes = isRecommended? R.mipmap.article_recommend_false:R.mipmap.article_recommend_true;
        // The two ideographic spaces pad the two-character label to the four-character width of
        // the other title.
        String title = isRecommended?"取消推荐":"推荐\u3000\u3000";
        BarTextStyler.setTextStyle(recommendTv, iconRes, title, 0);
    }
}
