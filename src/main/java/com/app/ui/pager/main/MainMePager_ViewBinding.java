/*
 * Connects a MainMePager to its inflated layout. The constructor looks up six display views and
 * stores them in the pager's fields. It also attaches debounced click listeners to nine more
 * views, and every listener forwards to the pager's single onClick method. unbind reverses all of
 * this and drops the pager reference, so it can succeed only once.
 */
package com.app.ui.pager.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

/**
 * The type parameter lets the binding serve MainMePager or a subclass, and target stays non-null
 * from construction until unbind.
 */
public class MainMePager_ViewBinding<T extends MainMePager> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept in its own field only so that unbind can remove its listener
   * later.
   */
  private View viewDocRl;

  private View viewDocCardTv;

  private View viewDocArticleTv;

  private View viewDocEvaluateTv;

  private View viewDocMoneyTv;

  private View viewDocAccountTv;

  private View viewSysVersionRl;

  private View viewSysAboutTv;

  private View viewMeLoginOut;

  /**
   * Must run on the UI thread, and source must be a root view that contains every id used below; a
   * missing or wrongly typed view makes the lookup throw instead of leaving a field null.
   */
  @UiThread
  public MainMePager_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text only names the field in the error message that is thrown when the view is
    // absent.
    target.docNicknameTv = Utils.findRequiredViewAsType(source, R.id.doc_nickname_tv, "field 'docNicknameTv'", TextView.class);
    target.docHeadPicIv = Utils.findRequiredViewAsType(source, R.id.doc_head_pic_iv, "field 'docHeadPicIv'", ImageView.class);
    target.sysVersionTv = Utils.findRequiredViewAsType(source, R.id.sys_version_tv, "field 'sysVersionTv'", TextView.class);
    target.docTitleTv = Utils.findRequiredViewAsType(source, R.id.doc_title_tv, "field 'docTitleTv'", TextView.class);
    target.docHospitalTv = Utils.findRequiredViewAsType(source, R.id.doc_hospital_tv, "field 'docHospitalTv'", TextView.class);
    target.docDeptTv = Utils.findRequiredViewAsType(source, R.id.doc_dept_tv, "field 'docDeptTv'", TextView.class);
    // The shared view variable is reused for each clickable view, so its value is copied into a
    // dedicated field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.doc_rl, "method 'onClick'");
    viewDocRl = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // re-enables clicks. onClick has to tell the nine sources apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.doc_card_tv, "method 'onClick'");
    viewDocCardTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.doc_article_tv, "method 'onClick'");
    viewDocArticleTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.doc_evaluate_tv, "method 'onClick'");
    viewDocEvaluateTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.doc_money_tv, "method 'onClick'");
    viewDocMoneyTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.doc_account_tv, "method 'onClick'");
    viewDocAccountTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_version_rl, "method 'onClick'");
    viewSysVersionRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_about_tv, "method 'onClick'");
    viewSysAboutTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_login_out, "method 'onClick'");
    viewMeLoginOut = view;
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
    // this.target is cleared at the end of unbind, so a repeated call fails here with a clear
    // message rather than with a NullPointerException on the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.docNicknameTv = null;
    target.docHeadPicIv = null;
    target.sysVersionTv = null;
    target.docTitleTv = null;
    target.docHospitalTv = null;
    target.docDeptTv = null;

    // Each listener is removed before its field is nulled, because the anonymous listeners hold
    // the target and would otherwise keep it reachable.
    viewDocRl.setOnClickListener(null);
    viewDocRl = null;
    viewDocCardTv.setOnClickListener(null);
    viewDocCardTv = null;
    viewDocArticleTv.setOnClickListener(null);
    viewDocArticleTv = null;
    viewDocEvaluateTv.setOnClickListener(null);
    viewDocEvaluateTv = null;
    viewDocMoneyTv.setOnClickListener(null);
    viewDocMoneyTv = null;
    viewDocAccountTv.setOnClickListener(null);
    viewDocAccountTv = null;
    viewSysVersionRl.setOnClickListener(null);
    viewSysVersionRl = null;
    viewSysAboutTv.setOnClickListener(null);
    viewSysAboutTv = null;
    viewMeLoginOut.setOnClickListener(null);
    viewMeLoginOut = null;

    this.target = null;
  }
}
