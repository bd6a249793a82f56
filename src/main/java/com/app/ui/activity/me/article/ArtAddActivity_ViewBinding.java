/*
 * ButterKnife view binding for ArtAddActivity. The constructor looks up the title view and the
 * RecyclerView into the activity's fields and attaches a debouncing click listener to each of the
 * four add buttons, all forwarding to onViewClicked. unbind reverses this: it clears the fields,
 * detaches the listeners and drops the target. A second unbind throws IllegalStateException.
 */
package com.app.ui.activity.me.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ui.view.plus.CountNumImportView;
import com.gj.eye.doctor.R;

public class ArtAddActivity_ViewBinding<T extends ArtAddActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * The button views are kept only so that unbind can detach their listeners.
   */
  private View viewAddText;

  private View viewAddImg;

  private View viewAddVoice;

  private View viewAddVideo;

  @UiThread
  public ArtAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing view or one of the wrong type fails here. The description string names the field
    // in the resulting error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.add_content_ed, "field 'titleView'", CountNumImportView.class);
    target.artRv = Utils.findRequiredViewAsType(source, R.id.art_rv, "field 'artRv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add_text_tv, "method 'onViewClicked'");
    viewAddText = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so one tap starts at most one
    // upload screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_img_tv, "method 'onViewClicked'");
    viewAddImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_voice_tv, "method 'onViewClicked'");
    viewAddVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_video_tv, "method 'onViewClicked'");
    viewAddVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.artRv = null;

    // Each listener is removed before its reference is dropped, so the buttons no longer point at
    // the activity.
    viewAddText.setOnClickListener(null);
    viewAddText = null;
    viewAddImg.setOnClickListener(null);
    viewAddImg = null;
    viewAddVoice.setOnClickListener(null);
    viewAddVoice = null;
    viewAddVideo.setOnClickListener(null);
    viewAddVideo = null;

    this.target = null;
  }
}
