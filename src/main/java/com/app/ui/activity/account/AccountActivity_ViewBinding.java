/*
 * Connects AccountActivity to its layout. The constructor finds the phone and password rows in the
 * source view and sends their clicks to target.onClick. unbind() detaches both listeners and drops
 * every reference. Construction must come after the layout is set, because each lookup requires
 * the view to exist.
 */
package com.app.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class AccountActivity_ViewBinding<T extends AccountActivity> implements Unbinder {
  protected T target;

  private View accountPhoneTvView;

  private View accountPasswordTvView;

  @UiThread
  public AccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.account_phone_tv, "method 'onClick'");
    accountPhoneTvView = view;
    // DebouncingOnClickListener drops taps that follow one another within the same main-thread
    // cycle, so a double tap opens the flow only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_password_tv, "method 'onClick'");
    accountPasswordTvView = view;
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
    // A second unbind throws because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    accountPhoneTvView.setOnClickListener(null);
    accountPhoneTvView = null;
    accountPasswordTvView.setOnClickListener(null);
    accountPasswordTvView = null;

    this.target = null;
  }
}
