/*
 * Connects the view fields of DialogUploadProgress to views found in a source layout and routes
 * clicks on the stop view to its onViewClicked. The constructor looks up each required view by id
 * and type. unbind later nulls those fields and removes the click listener, so the dialog stops
 * holding the views.
 */
package com.app.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class DialogUploadProgress_ViewBinding<T extends DialogUploadProgress> implements Unbinder {
  protected T target;

  private View uploadStopView;

  @UiThread
  public DialogUploadProgress_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type; the string
    // names the field for that error.
    target.progressLl = Utils.findRequiredViewAsType(source, R.id.progress_ll, "field 'progressLl'", LinearLayout.class);
    target.uploadTitleTv = Utils.findRequiredViewAsType(source, R.id.upload_title_tv, "field 'uploadTitleTv'", TextView.class);
    target.uploadProgressTv = Utils.findRequiredViewAsType(source, R.id.upload_progress_tv, "field 'uploadProgressTv'", TextView.class);
    target.succeedLl = Utils.findRequiredViewAsType(source, R.id.succeed_ll, "field 'succeedLl'", LinearLayout.class);
    target.uploadSucceedTitleTv = Utils.findRequiredViewAsType(source, R.id.upload_succeed_title_tv, "field 'uploadSucceedTitleTv'", TextView.class);
    target.uploadSucceedTv = Utils.findRequiredViewAsType(source, R.id.upload_succeed_tv, "field 'uploadSucceedTv'", TextView.class);
    target.uploadPb = Utils.findRequiredViewAsType(source, R.id.upload_pb, "field 'uploadPb'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.upload_stop_tv, "method 'onViewClicked'");
    uploadStopView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once.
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
    // A second unbind throws, because the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressLl = null;
    target.uploadTitleTv = null;
    target.uploadProgressTv = null;
    target.succeedLl = null;
    target.uploadSucceedTitleTv = null;
    target.uploadSucceedTv = null;
    target.uploadPb = null;

    uploadStopView.setOnClickListener(null);
    uploadStopView = null;

    this.target = null;
  }
}
