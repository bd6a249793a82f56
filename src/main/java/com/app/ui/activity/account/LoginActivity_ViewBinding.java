/*
 * Connects LoginActivity to its layout. The constructor assigns the two input layouts, the login
 * text view and the scroll view, and sends clicks on the login and forgot-password views to
 * target.onClick. unbind() clears those four fields and both listeners, then the target; a second
 * call throws.
 */
package com.app.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ui.view.AccountEditLayout;
import com.gj.eye.doctor.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View loginTvView;

  private View loginForgetPwdTvView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.loginPhoneView = Utils.findRequiredViewAsType(source, R.id.login_phone_view, "field 'loginPhoneView'", AccountEditLayout.class);
    target.loginPwdView = Utils.findRequiredViewAsType(source, R.id.login_pwd_view, "field 'loginPwdView'", AccountEditLayout.class);
    // login_tv is looked up once and used twice: it is cast to TextView for the loginTv field and
    // kept as a plain View so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'onClick'");
    target.loginTv = Utils.castView(view, R.id.login_tv, "field 'loginTv'", TextView.class);
    loginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.login_forget_pwd_tv, "method 'onClick'");
    loginForgetPwdTvView = view;
    // Both listeners call the same onClick(View), which switches on the view id to tell the two
    // taps apart.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginPhoneView = null;
    target.loginPwdView = null;
    target.loginTv = null;
    target.sv = null;

    loginTvView.setOnClickListener(null);
    loginTvView = null;
    loginForgetPwdTvView.setOnClickListener(null);
    loginForgetPwdTvView = null;

    this.target = null;
  }
}
