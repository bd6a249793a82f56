/*
 * Connects a MainHomePager to the views inside a given source view and later releases them. The
 * constructor looks up each required view by id, stores it in the matching field of the target,
 * and for the twelve clickable ids installs a DebouncingOnClickListener that forwards to
 * target.onClick, which then switches on the view id. Each clickable view is also kept in a
 * private field so unbind can detach its listener. unbind clears every target field and listener
 * and finally the target itself, so it works only once.
 */
package com.app.ui.pager.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ui.view.MarqueeView.UPMarqueeView;
import com.app.ui.view.banner.BannerRl;
import com.gj.eye.doctor.R;

public class MainHomePager_ViewBinding<T extends MainHomePager> implements Unbinder {
  /**
   * Set by the constructor and cleared last in unbind; a null value is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener; the same holds for every view field
   * below.
   */
  private View viewHosNotice;

  private View viewHomeImageText;

  private View viewHomeVideo;

  private View viewHomeRemoteConsultation;

  private View viewHomeMyVoice;

  private View viewHomeStopNotice;

  private View viewHomeMyCard;

  private View viewHomeMyTeam;

  private View viewHomeMyArticle;

  private View viewDocEvaluateMore;

  private View viewDocCall;

  private View viewDocSetting;

  @UiThread
  public MainHomePager_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs a listener, and for the two that also fill
    // a field.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.docIv = Utils.findRequiredViewAsType(source, R.id.doc_iv, "field 'docIv'", ImageView.class);
    target.docNameTv = Utils.findRequiredViewAsType(source, R.id.doc_name_tv, "field 'docNameTv'", TextView.class);
    target.docTitleTv = Utils.findRequiredViewAsType(source, R.id.doc_title_tv, "field 'docTitleTv'", TextView.class);
    target.docEvaluateTv = Utils.findRequiredViewAsType(source, R.id.doc_evaluate_tv, "field 'docEvaluateTv'", TextView.class);
    target.patAttentionTv = Utils.findRequiredViewAsType(source, R.id.pat_attention_tv, "field 'patAttentionTv'", TextView.class);
    target.patReadVoiceTv = Utils.findRequiredViewAsType(source, R.id.pat_read_voice_tv, "field 'patReadVoiceTv'", TextView.class);
    target.patReadArticleTv = Utils.findRequiredViewAsType(source, R.id.pat_read_article_tv, "field 'patReadArticleTv'", TextView.class);
    target.patLikeTv = Utils.findRequiredViewAsType(source, R.id.pat_like_tv, "field 'patLikeTv'", TextView.class);
    target.bannerRl = Utils.findRequiredViewAsType(source, R.id.banner_rl, "field 'bannerRl'", BannerRl.class);
    target.unreadImageTv = Utils.findRequiredViewAsType(source, R.id.unread_image_tv, "field 'unreadImageTv'", TextView.class);
    target.unreadPlusTv = Utils.findRequiredViewAsType(source, R.id.unread_plus_tv, "field 'unreadPlusTv'", TextView.class);
    // This id feeds both a field and the click handler, so the view is found once, cast into the
    // field, then given a listener.
    view = Utils.findRequiredView(source, R.id.home_image_text_tv, "field 'homeImageTextTv' and method 'onClick'");
    target.homeImageTextTv = Utils.castView(view, R.id.home_image_text_tv, "field 'homeImageTextTv'", TextView.class);
    viewHomeImageText = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hosNoticeLl = Utils.findRequiredViewAsType(source, R.id.hos_notice_ll, "field 'hosNoticeLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.hos_notice_uv, "field 'hosNoticeUv' and method 'onClick'");
    target.hosNoticeUv = Utils.castView(view, R.id.hos_notice_uv, "field 'hosNoticeUv'", UPMarqueeView.class);
    viewHosNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the ids serve only the click handler: no field is assigned, only the listener
    // and the kept reference.
    view = Utils.findRequiredView(source, R.id.home_video_tv, "method 'onClick'");
    viewHomeVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_remote_consultation_tv, "method 'onClick'");
    viewHomeRemoteConsultation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_my_voice_tv, "method 'onClick'");
    viewHomeMyVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_stop_notice_tv, "method 'onClick'");
    viewHomeStopNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_my_card_tv, "method 'onClick'");
    viewHomeMyCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_my_team_tv, "method 'onClick'");
    viewHomeMyTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_my_article_tv, "method 'onClick'");
    viewHomeMyArticle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doc_evaluate_more_tv, "method 'onClick'");
    viewDocEvaluateMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doc_call_iv, "method 'onClick'");
    viewDocCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doc_setting_iv, "method 'onClick'");
    viewDocSetting = view;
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
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the pager drop its references to the header's view tree.
    target.docIv = null;
    target.docNameTv = null;
    target.docTitleTv = null;
    target.docEvaluateTv = null;
    target.patAttentionTv = null;
    target.patReadVoiceTv = null;
    target.patReadArticleTv = null;
    target.patLikeTv = null;
    target.bannerRl = null;
    target.unreadImageTv = null;
    target.unreadPlusTv = null;
    target.homeImageTextTv = null;
    target.hosNoticeLl = null;
    target.hosNoticeUv = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // anonymous listeners that point back to the target.
    viewHomeImageText.setOnClickListener(null);
    viewHomeImageText = null;
    viewHosNotice.setOnClickListener(null);
    viewHosNotice = null;
    viewHomeVideo.setOnClickListener(null);
    viewHomeVideo = null;
    viewHomeRemoteConsultation.setOnClickListener(null);
    viewHomeRemoteConsultation = null;
    viewHomeMyVoice.setOnClickListener(null);
    viewHomeMyVoice = null;
    viewHomeStopNotice.setOnClickListener(null);
    viewHomeStopNotice = null;
    viewHomeMyCard.setOnClickListener(null);
    viewHomeMyCard = null;
    viewHomeMyTeam.setOnClickListener(null);
    viewHomeMyTeam = null;
    viewHomeMyArticle.setOnClickListener(null);
    viewHomeMyArticle = null;
    viewDocEvaluateMore.setOnClickListener(null);
    viewDocEvaluateMore = null;
    viewDocCall.setOnClickListener(null);
    viewDocCall = null;
    viewDocSetting.setOnClickListener(null);
    viewDocSetting = null;

    this.target = null;
  }
}
