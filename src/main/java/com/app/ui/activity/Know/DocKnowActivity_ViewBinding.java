/*
 * Connects the views of DocKnowActivity to its fields and routes clicks on the doctor row, the
 * play button and the like text to its Onclick method. The constructor looks up each required view
 * by id and type. unbind then clears every field, detaches the three click listeners and drops the
 * target, so it can run only once.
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

import com.app.ui.view.CustomSeekBar;
import com.gj.eye.doctor.R;

public class DocKnowActivity_ViewBinding<T extends DocKnowActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here, apart from the target's fields, so unbind can still
   * remove their listeners after those fields are cleared.
   */
  private View docRlView;

  private View audioPlayView;

  private View audioMarkView;

  @UiThread
  public DocKnowActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast to its field type, remembered and
    // given a listener.
    View view;
    target.docIv = Utils.findRequiredViewAsType(source, R.id.doc_iv, "field 'docIv'", ImageView.class);
    target.docNameTv = Utils.findRequiredViewAsType(source, R.id.doc_name_tv, "field 'docNameTv'", TextView.class);
    target.docWorkTv = Utils.findRequiredViewAsType(source, R.id.doc_work_tv, "field 'docWorkTv'", TextView.class);
    target.docHosTv = Utils.findRequiredViewAsType(source, R.id.doc_hos_tv, "field 'docHosTv'", TextView.class);
    target.docDeptTv = Utils.findRequiredViewAsType(source, R.id.doc_dept_tv, "field 'docDeptTv'", TextView.class);
    // The description names both the field and the method, so a failed lookup reports both users
    // of the view.
    view = Utils.findRequiredView(source, R.id.doc_rl, "field 'docRl' and method 'Onclick'");
    target.docRl = Utils.castView(view, R.id.doc_rl, "field 'docRl'", RelativeLayout.class);
    docRlView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has run again
    // after an accepted click, so a quick double tap calls Onclick once. On the play button this
    // matters because each call moves the play state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.docSayTitleTv = Utils.findRequiredViewAsType(source, R.id.doc_say_title_tv, "field 'docSayTitleTv'", TextView.class);
    target.docSayContextTv = Utils.findRequiredViewAsType(source, R.id.doc_say_context_tv, "field 'docSayContextTv'", TextView.class);
    // The play button follows the same pattern and uses the same Onclick, which picks its action
    // by view id.
    view = Utils.findRequiredView(source, R.id.audio_play_btn, "field 'audioPlayBtn' and method 'Onclick'");
    target.audioPlayBtn = Utils.castView(view, R.id.audio_play_btn, "field 'audioPlayBtn'", ImageView.class);
    audioPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.audioTitleTv = Utils.findRequiredViewAsType(source, R.id.audio_title_tv, "field 'audioTitleTv'", TextView.class);
    target.docTagTv = Utils.findRequiredViewAsType(source, R.id.doc_tag_tv, "field 'docTagTv'", TextView.class);
    target.audioAthuorTv = Utils.findRequiredViewAsType(source, R.id.audio_athuor_tv, "field 'audioAthuorTv'", TextView.class);
    target.audioSb = Utils.findRequiredViewAsType(source, R.id.audio_sb, "field 'audioSb'", CustomSeekBar.class);
    target.audioTimeTv = Utils.findRequiredViewAsType(source, R.id.audio_time_tv, "field 'audioTimeTv'", TextView.class);
    // The like text is wired the same way, so a rapid double tap cannot send two like requests
    // through Onclick.
    view = Utils.findRequiredView(source, R.id.audio_mark_tv, "field 'audioMarkTv' and method 'Onclick'");
    target.audioMarkTv = Utils.castView(view, R.id.audio_mark_tv, "field 'audioMarkTv'", TextView.class);
    audioMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.listenerCountTv = Utils.findRequiredViewAsType(source, R.id.listener_count_tv, "field 'listenerCountTv'", TextView.class);
    target.cardRt = Utils.findRequiredViewAsType(source, R.id.card_rt, "field 'cardRt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets the target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.docIv = null;
    target.docNameTv = null;
    target.docWorkTv = null;
    target.docHosTv = null;
    target.docDeptTv = null;
    target.docRl = null;
    target.docSayTitleTv = null;
    target.docSayContextTv = null;
    target.audioPlayBtn = null;
    target.audioTitleTv = null;
    target.docTagTv = null;
    target.audioAthuorTv = null;
    target.audioSb = null;
    target.audioTimeTv = null;
    target.audioMarkTv = null;
    target.listenerCountTv = null;
    target.cardRt = null;

    // The listeners are removed because the anonymous click handlers hold the activity through
    // target.
    docRlView.setOnClickListener(null);
    docRlView = null;
    audioPlayView.setOnClickListener(null);
    audioPlayView = null;
    audioMarkView.setOnClickListener(null);
    audioMarkView = null;

    // Clearing the target last marks this binding as used, and that is what the check at the top
    // relies on.
    this.target = null;
  }
}
