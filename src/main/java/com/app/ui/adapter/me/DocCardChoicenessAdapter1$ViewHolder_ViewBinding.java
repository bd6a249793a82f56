/*
 * Binds each view field of the adapter's row holder to the view with the matching id inside the
 * inflated row, and releases those fields again. The constructor stores the holder and fills every
 * field through Utils lookups, which fail if an id is missing from the row or the view has another
 * class. unbind nulls the same fields and then the stored target, so a second unbind call throws
 * instead of silently passing. The holder's constructor starts this binding by calling
 * ButterKnife.bind on itself with its row view.
 */
package com.app.ui.adapter.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ui.view.images.ImagesLayout;
import com.gj.eye.doctor.R;

/**
 * The type parameter lets one binding class fill the holder type or any subclass of it, since it
 * only touches the holder's package-visible fields.
 */
public class DocCardChoicenessAdapter1$ViewHolder_ViewBinding<T extends DocCardChoicenessAdapter1.ViewHolder> implements Unbinder {
    /**
     * Holder whose fields are filled; unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    protected T target;

    /**
     * Must run on the UI thread; each findRequiredViewAsType looks up the id below source and
     * casts to the given class, and the quoted text names the field in the exception thrown on
     * failure.
     */
    @UiThread
    public DocCardChoicenessAdapter1$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Every row carries all three section blocks (knowledge, article, consult), so all of
        // these ids must exist in the single row layout even though only one block is shown at a
        // time.
        target.docArticleMoreRl = Utils.findRequiredViewAsType(source, R.id.doc_article_more_rl, "field 'docArticleMoreRl'", RelativeLayout.class);
        target.docArticleLl = Utils.findRequiredViewAsType(source, R.id.doc_article_ll, "field 'docArticleLl'", LinearLayout.class);
        target.docArticleTitleTv = Utils.findRequiredViewAsType(source, R.id.doc_article_title_tv, "field 'docArticleTitleTv'", TextView.class);
        target.docArticleRecommendTv = Utils.findRequiredViewAsType(source, R.id.doc_article_recommend_tv, "field 'docArticleRecommendTv'", TextView.class);
        target.docArticleTimeTv = Utils.findRequiredViewAsType(source, R.id.doc_article_time_tv, "field 'docArticleTimeTv'", TextView.class);
        target.docArticleReadTv = Utils.findRequiredViewAsType(source, R.id.doc_article_read_tv, "field 'docArticleReadTv'", TextView.class);
        target.consultPriceTv = Utils.findRequiredViewAsType(source, R.id.consult_price_tv, "field 'consultPriceTv'", TextView.class);
        target.consultUnreadTv = Utils.findRequiredViewAsType(source, R.id.consult_unread_tv, "field 'consultUnreadTv'", TextView.class);
        target.tag1Tv = Utils.findRequiredViewAsType(source, R.id.tag_1_tv, "field 'tag1Tv'", TextView.class);
        target.tag2Tv = Utils.findRequiredViewAsType(source, R.id.tag_2_tv, "field 'tag2Tv'", TextView.class);
        target.tag3Tv = Utils.findRequiredViewAsType(source, R.id.tag_3_tv, "field 'tag3Tv'", TextView.class);
        target.tag4Tv = Utils.findRequiredViewAsType(source, R.id.tag_4_tv, "field 'tag4Tv'", TextView.class);
        target.consultTextTv = Utils.findRequiredViewAsType(source, R.id.consult_text_tv, "field 'consultTextTv'", TextView.class);
        // Typed as the app's ImagesLayout, so the row layout must declare that custom view under
        // this id or the cast fails.
        target.consultImsgeTv = Utils.findRequiredViewAsType(source, R.id.consult_imsge_tv, "field 'consultImsgeTv'", ImagesLayout.class);
        target.docResponseHeadIv = Utils.findRequiredViewAsType(source, R.id.doc_response_head_iv, "field 'docResponseHeadIv'", ImageView.class);
        target.docResponseNameIv = Utils.findRequiredViewAsType(source, R.id.doc_response_name_iv, "field 'docResponseNameIv'", TextView.class);
        target.consultTimeTv = Utils.findRequiredViewAsType(source, R.id.consult_time_tv, "field 'consultTimeTv'", TextView.class);
        target.consultZanTv = Utils.findRequiredViewAsType(source, R.id.consult_zan_tv, "field 'consultZanTv'", TextView.class);
        target.consultSeeTv = Utils.findRequiredViewAsType(source, R.id.consult_see_tv, "field 'consultSeeTv'", TextView.class);
        target.docKnowMoreRl = Utils.findRequiredViewAsType(source, R.id.doc_know_more_rl, "field 'docKnowMoreRl'", RelativeLayout.class);
        target.docKnowMasTv = Utils.findRequiredViewAsType(source, R.id.doc_know_mas_tv, "field 'docKnowMasTv'", TextView.class);
        target.msgPraiseTv = Utils.findRequiredViewAsType(source, R.id.msg_praise_tv, "field 'msgPraiseTv'", TextView.class);
        target.msgSeesTv = Utils.findRequiredViewAsType(source, R.id.msg_sees_tv, "field 'msgSeesTv'", TextView.class);
        // findRequiredView performs no cast here because the holder declares this field, like the
        // three lines at the end, as a plain View.
        target.magVoiceIl = Utils.findRequiredView(source, R.id.mag_voice_il, "field 'magVoiceIl'");
        target.voicePlayIv = Utils.findRequiredViewAsType(source, R.id.voice_play_iv, "field 'voicePlayIv'", ImageView.class);
        target.voicePlayMsgTv = Utils.findRequiredViewAsType(source, R.id.voice_play_msg_tv, "field 'voicePlayMsgTv'", TextView.class);
        target.voicePlayLengthTv = Utils.findRequiredViewAsType(source, R.id.voice_play_length_tv, "field 'voicePlayLengthTv'", TextView.class);
        target.docKnowLl = Utils.findRequiredViewAsType(source, R.id.doc_know_ll, "field 'docKnowLl'", LinearLayout.class);
        target.docConsultLl = Utils.findRequiredViewAsType(source, R.id.doc_consult_ll, "field 'docConsultLl'", LinearLayout.class);
        target.docConsultMoreRl = Utils.findRequiredViewAsType(source, R.id.doc_consult_more_rl, "field 'docConsultMoreRl'", RelativeLayout.class);
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.docArticleLine = Utils.findRequiredView(source, R.id.doc_article_line, "field 'docArticleLine'");
        target.docConsultLine = Utils.findRequiredView(source, R.id.doc_consult_line, "field 'docConsultLine'");
    }

    /**
     * CallSuper obliges any overriding subclass to call this method so the fields set here are
     * still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; throwing here makes double release visible
        // rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the references lets the row's views be collected while the holder object itself
        // may still be referenced.
        target.docArticleMoreRl = null;
        target.docArticleLl = null;
        target.docArticleTitleTv = null;
        target.docArticleRecommendTv = null;
        target.docArticleTimeTv = null;
        target.docArticleReadTv = null;
        target.consultPriceTv = null;
        target.consultUnreadTv = null;
        target.tag1Tv = null;
        target.tag2Tv = null;
        target.tag3Tv = null;
        target.tag4Tv = null;
        target.consultTextTv = null;
        target.consultImsgeTv = null;
        target.docResponseHeadIv = null;
        target.docResponseNameIv = null;
        target.consultTimeTv = null;
        target.consultZanTv = null;
        target.consultSeeTv = null;
        target.docKnowMoreRl = null;
        target.docKnowMasTv = null;
        target.msgPraiseTv = null;
        target.msgSeesTv = null;
        target.magVoiceIl = null;
        target.voicePlayIv = null;
        target.voicePlayMsgTv = null;
        target.voicePlayLengthTv = null;
        target.docKnowLl = null;
        target.docConsultLl = null;
        target.docConsultMoreRl = null;
        target.viewLine = null;
        target.docArticleLine = null;
        target.docConsultLine = null;

        // Cleared only after the fields, so the null check above stays the single marker of a
        // finished unbind.
        this.target = null;
    }
}
