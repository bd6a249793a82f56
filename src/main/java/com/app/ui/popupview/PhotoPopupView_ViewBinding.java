/*
 * Wires PhotoPopupView to its inflated layout: it fills recordLine and attaches a debouncing click
 * listener to the camera, cancel and photo views that forwards to target.onClick. The bound views
 * are kept in fields so unbind can detach those listeners and then null every reference; unbind
 * may run only once.
 */
package com.app.ui.popupview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class PhotoPopupView_ViewBinding<T extends PhotoPopupView> implements Unbinder {
  protected T target;

  private View cameraView;

  private View cancelView;

  private View photoView;

  @UiThread
  public PhotoPopupView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recordLine = Utils.findRequiredView(source, R.id.record_line, "field 'recordLine'");
    view = Utils.findRequiredView(source, R.id.camera_tv, "method 'onClick'");
    cameraView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // does not fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_tv, "method 'onClick'");
    photoView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recordLine = null;

    // Detaching the listeners stops the views from calling into the target after it is released.
    cameraView.setOnClickListener(null);
    cameraView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    photoView.setOnClickListener(null);
    photoView = null;

    this.target = null;
  }
}
