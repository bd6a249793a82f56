/*
 * Connects DocCardEditActivity's three view fields and five clickable views to the inflated
 * layout. The constructor looks up each view by id; ButterKnife's required lookups throw if an id
 * is absent or has the wrong type. All five clicks go through a debouncing listener to
 * target.onClick. unbind reverses all of this and may run only once.
 */
package com.app.ui.activity.me.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ui.view.MaxEditextLayout;
import com.app.ui.view.images.ImageLoadingView;
import com.gj.eye.doctor.R;

public class DocCardEditActivity_ViewBinding<T extends DocCardEditActivity> implements Unbinder {
  /**
   * Held until unbind; set to null there, so a second unbind can be detected.
   */
  protected T target;

  /**
   * The five clickable views are kept so that unbind can remove their listeners.
   */
  private View docHeadRlView;

  private View docSettingTvView;

  private View docConsultTvView;

  private View docArticleTvView;

  private View docNoticeTvView;

  @UiThread
  public DocCardEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is checked against the field's declared type before it is assigned.
    target.docHeadIv = Utils.findRequiredViewAsType(source, R.id.doc_head_iv, "field 'docHeadIv'", ImageLoadingView.class);
    target.docSkilledLayout = Utils.findRequiredViewAsType(source, R.id.doc_skilled_layout, "field 'docSkilledLayout'", MaxEditextLayout.class);
    target.docIntroduceLayout = Utils.findRequiredViewAsType(source, R.id.doc_introduce_layout, "field 'docIntroduceLayout'", MaxEditextLayout.class);
    view = Utils.findRequiredView(source, R.id.doc_head_rl, "method 'onClick'");
    docHeadRlView = view;
    // DebouncingOnClickListener drops a click that arrives while the previous one is still being
    // handled, so a fast double tap cannot open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same onClick, which picks the action by the view's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.doc_setting_tv, "method 'onClick'");
    docSettingTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.doc_consult_tv, "method 'onClick'");
    docConsultTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.doc_article_tv, "method 'onClick'");
    docArticleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.doc_notice_tv, "method 'onClick'");
    docNoticeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.docHeadIv = null;
    target.docSkilledLayout = null;
    target.docIntroduceLayout = null;

    // Listeners are cleared and the references dropped, so the views no longer point back to the
    // activity after unbind.
    docHeadRlView.setOnClickListener(null);
    docHeadRlView = null;
    docSettingTvView.setOnClickListener(null);
    docSettingTvView = null;
    docConsultTvView.setOnClickListener(null);
    docConsultTvView = null;
    docArticleTvView.setOnClickListener(null);
    docArticleTvView = null;
    docNoticeTvView.setOnClickListener(null);
    docNoticeTvView = null;

    this.target = null;
  }
}
