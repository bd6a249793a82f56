/*
 * Binds a TestActivity to its layout. The constructor looks up three required image views into the
 * activity's fields and attaches a click listener to eight buttons that all forward to
 * target.onClick. Each button view is kept in its own field only so unbind can detach its
 * listener. unbind reverses the work by clearing the image fields, the listeners and the held
 * views. It may run once per binding, and a second call throws.
 */
package com.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class TestActivity_ViewBinding<T extends TestActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View loginBtnView;

  private View loginMainBtnView;

  private View imageSelectOneBtnView;

  private View imageSelectMoreBtnView;

  private View imageSelectCopBtnView;

  private View imageSelectCopsBtnView;

  private View ypBtnView;

  private View chatBtnView;

  @UiThread
  public TestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each button lookup; the field assignment right after each lookup keeps the view
    // for unbind.
    View view;
    // findRequiredViewAsType fails if the id is absent or the view is not an ImageView, and the
    // quoted text names the field in that error.
    target.testIv = Utils.findRequiredViewAsType(source, R.id.test_iv, "field 'testIv'", ImageView.class);
    target.chatLeftIv = Utils.findRequiredViewAsType(source, R.id.chat_left_iv, "field 'chatLeftIv'", ImageView.class);
    target.chatRightIv = Utils.findRequiredViewAsType(source, R.id.chat_right_iv, "field 'chatRightIv'", ImageView.class);
    // All eight buttons share target.onClick, which must tell them apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onClick'");
    loginBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_main_btn, "method 'onClick'");
    loginMainBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_select_one_btn, "method 'onClick'");
    imageSelectOneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_select_more_btn, "method 'onClick'");
    imageSelectMoreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_select_cop_btn, "method 'onClick'");
    imageSelectCopBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_select_cops_btn, "method 'onClick'");
    imageSelectCopsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yp_btn, "method 'onClick'");
    ypBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_btn, "method 'onClick'");
    chatBtnView = view;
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
    // A second unbind fails here rather than calling setOnClickListener on views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.testIv = null;
    target.chatLeftIv = null;
    target.chatRightIv = null;

    // Removing the listener drops the anonymous class's reference to target, so the views no
    // longer hold the activity.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    loginMainBtnView.setOnClickListener(null);
    loginMainBtnView = null;
    imageSelectOneBtnView.setOnClickListener(null);
    imageSelectOneBtnView = null;
    imageSelectMoreBtnView.setOnClickListener(null);
    imageSelectMoreBtnView = null;
    imageSelectCopBtnView.setOnClickListener(null);
    imageSelectCopBtnView = null;
    imageSelectCopsBtnView.setOnClickListener(null);
    imageSelectCopsBtnView = null;
    ypBtnView.setOnClickListener(null);
    ypBtnView = null;
    chatBtnView.setOnClickListener(null);
    chatBtnView = null;

    // Cleared last, which marks the binding as used.
    this.target = null;
  }
}
