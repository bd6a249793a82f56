/*
 * Binds LoadingImageActivity's views: it stores root_ll, pic_rt and images_ll in their fields, and
 * sends clicks from up_image_iv and upload_tv_lt to onViewClicked through debouncing listeners, so
 * both views open the photo picker.
 */
package com.app.ui.activity.uploading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class LoadingImageActivity_ViewBinding<T extends LoadingImageActivity> implements Unbinder {
  private View upImageIvView;

  private View uploadTvLtView;

  protected T target;

  @UiThread
  public LoadingImageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the layout lacks the id or the view has another type.
    target.rootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'rootLl'", LinearLayout.class);
    target.picRl = Utils.findRequiredViewAsType(source, R.id.pic_rt, "field 'picRl'", RelativeLayout.class);
    target.imagesLl = Utils.findRequiredViewAsType(source, R.id.images_ll, "field 'imagesLl'", LinearLayout.class);
    // This view is kept only to hold its listener; it has no field on the activity.
    view = Utils.findRequiredView(source, R.id.up_image_iv, "method 'onViewClicked'");
    upImageIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The second view goes to the same handler, which treats both ids alike.
    view = Utils.findRequiredView(source, R.id.upload_tv_lt, "method 'onViewClicked'");
    uploadTvLtView = view;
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
    // Unbinding twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootLl = null;
    target.picRl = null;
    target.imagesLl = null;

    // Listeners are detached before their views are dropped, so later clicks cannot reach the
    // activity.
    upImageIvView.setOnClickListener(null);
    upImageIvView = null;
    uploadTvLtView.setOnClickListener(null);
    uploadTvLtView = null;

    this.target = null;
  }
}
