/*
 * Connects AccountDetailsActivity to its layout. The constructor fills the avatar view and the
 * seven text fields by id and type, and sends clicks on the avatar row to the no-argument
 * target.onClick. unbind() nulls those fields, detaches the row listener and clears the target, so
 * the activity must not touch its views after that.
 */
package com.app.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ui.view.images.ImageLoadingView;
import com.gj.eye.doctor.R;

public class AccountDetailsActivity_ViewBinding<T extends AccountDetailsActivity> implements Unbinder {
  protected T target;

  private View docHeadRlView;

  @UiThread
  public AccountDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or the view has a different type.
    target.docHeadIv = Utils.findRequiredViewAsType(source, R.id.doc_head_iv, "field 'docHeadIv'", ImageLoadingView.class);
    target.docNameTv = Utils.findRequiredViewAsType(source, R.id.doc_name_tv, "field 'docNameTv'", TextView.class);
    target.docHosTv = Utils.findRequiredViewAsType(source, R.id.doc_hos_tv, "field 'docHosTv'", TextView.class);
    target.docDeptTv = Utils.findRequiredViewAsType(source, R.id.doc_dept_tv, "field 'docDeptTv'", TextView.class);
    target.docTagTv = Utils.findRequiredViewAsType(source, R.id.doc_tag_tv, "field 'docTagTv'", TextView.class);
    target.docPhoneTv = Utils.findRequiredViewAsType(source, R.id.doc_phone_tv, "field 'docPhoneTv'", TextView.class);
    target.docNumberTv = Utils.findRequiredViewAsType(source, R.id.doc_number_tv, "field 'docNumberTv'", TextView.class);
    target.docSexTv = Utils.findRequiredViewAsType(source, R.id.doc_sex_tv, "field 'docSexTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.doc_head_rl, "method 'onClick'");
    docHeadRlView = view;
    // The View argument is dropped because the target's handler for this row takes none.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.docHeadIv = null;
    target.docNameTv = null;
    target.docHosTv = null;
    target.docDeptTv = null;
    target.docTagTv = null;
    target.docPhoneTv = null;
    target.docNumberTv = null;
    target.docSexTv = null;

    docHeadRlView.setOnClickListener(null);
    docHeadRlView = null;

    this.target = null;
  }
}
