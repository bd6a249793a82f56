/*
 * Connects KnowDetailActivity's annotated fields and click handler to views in the inflated
 * layout, and undoes that on unbind. The constructor looks up each bound id in source, assigns the
 * typed views to the target's fields, and for six clickable ids installs a debouncing listener
 * that forwards to target.onClick. The clickable views are kept in their own fields, so unbind can
 * detach their listeners. unbind clears every reference and may run only once per binding.
 */
package com.app.ui.activity.Know;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class KnowDetailActivity_ViewBinding<T extends KnowDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  protected T target;

  private View docRlView;

  private View magVoiceIlView;

  private View msgPraiseTvView;

  private View backIvView;

  private View shareTvView;

  private View editTvView;

  @UiThread
  public KnowDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.docIv = Utils.findRequiredViewAsType(source, R.id.doc_iv, "field 'docIv'", ImageView.class);
    target.docNameTv = Utils.findRequiredViewAsType(source, R.id.doc_name_tv, "field 'docNameTv'", TextView.class);
    target.docWorkTv = Utils.findRequiredViewAsType(source, R.id.doc_work_tv, "field 'docWorkTv'", TextView.class);
    target.docHosTv = Utils.findRequiredViewAsType(source, R.id.doc_hos_tv, "field 'docHosTv'", TextView.class);
    target.docDeptTv = Utils.findRequiredViewAsType(source, R.id.doc_dept_tv, "field 'docDeptTv'", TextView.class);
    // The description string names both the field and the method, for the error raised when the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.doc_rl, "field 'docRl' and method 'onClick'");
    target.docRl = Utils.castView(view, R.id.doc_rl, "field 'docRl'", RelativeLayout.class);
    docRlView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs. Every bound click
    // goes to the same target.onClick, which picks its action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.docSayTitleTv = Utils.findRequiredViewAsType(source, R.id.doc_say_title_tv, "field 'docSayTitleTv'", TextView.class);
    target.docTagTv = Utils.findRequiredViewAsType(source, R.id.doc_tag_tv, "field 'docTagTv'", TextView.class);
    target.docSayContextTv = Utils.findRequiredViewAsType(source, R.id.doc_say_context_tv, "field 'docSayContextTv'", TextView.class);
    target.voicePlayIv = Utils.findRequiredViewAsType(source, R.id.voice_play_iv, "field 'voicePlayIv'", ImageView.class);
    target.voicePlayMsgTv = Utils.findRequiredViewAsType(source, R.id.voice_play_msg_tv, "field 'voicePlayMsgTv'", TextView.class);
    target.voicePlayLengthTv = Utils.findRequiredViewAsType(source, R.id.voice_play_length_tv, "field 'voicePlayLengthTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mag_voice_il, "field 'magVoiceIl' and method 'onClick'");
    target.magVoiceIl = Utils.castView(view, R.id.mag_voice_il, "field 'magVoiceIl'", RelativeLayout.class);
    magVoiceIlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View, so no type is checked for this field.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.msgTimeTv = Utils.findRequiredViewAsType(source, R.id.msg_time_tv, "field 'msgTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.msg_praise_tv, "field 'msgPraiseTv' and method 'onClick'");
    target.msgPraiseTv = Utils.castView(view, R.id.msg_praise_tv, "field 'msgPraiseTv'", TextView.class);
    msgPraiseTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.msgSeesTv = Utils.findRequiredViewAsType(source, R.id.msg_sees_tv, "field 'msgSeesTv'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // Click-only binding: the view is kept only so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_tv, "method 'onClick'");
    shareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_tv, "method 'onClick'");
    editTvView = view;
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
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.docIv = null;
    target.docNameTv = null;
    target.docWorkTv = null;
    target.docHosTv = null;
    target.docDeptTv = null;
    target.docRl = null;
    target.docSayTitleTv = null;
    target.docTagTv = null;
    target.docSayContextTv = null;
    target.voicePlayIv = null;
    target.voicePlayMsgTv = null;
    target.voicePlayLengthTv = null;
    target.magVoiceIl = null;
    target.lineView = null;
    target.msgTimeTv = null;
    target.msgPraiseTv = null;
    target.msgSeesTv = null;
    target.ll = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the target.
    docRlView.setOnClickListener(null);
    docRlView = null;
    magVoiceIlView.setOnClickListener(null);
    magVoiceIlView = null;
    msgPraiseTvView.setOnClickListener(null);
    msgPraiseTvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    shareTvView.setOnClickListener(null);
    shareTvView = null;
    editTvView.setOnClickListener(null);
    editTvView = null;

    this.target = null;
  }
}
