/*
 * Binds DocCardDetailsPager1's two collapsible text fields to views in its layout. unbind clears
 * them along with the pager reference, and a second call throws IllegalStateException.
 */
package com.app.ui.pager.me.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ui.view.CollapsibleTextView;
import com.gj.eye.doctor.R;

public class DocCardDetailsPager1_ViewBinding<T extends DocCardDetailsPager1> implements Unbinder {
  protected T target;

  @UiThread
  public DocCardDetailsPager1_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of a different type makes construction throw, so both fields are set
    // once the constructor returns.
    target.docMsgLl = Utils.findRequiredViewAsType(source, R.id.doc_msg_ll, "field 'docMsgLl'", CollapsibleTextView.class);
    target.docGoodLl = Utils.findRequiredViewAsType(source, R.id.doc_good_ll, "field 'docGoodLl'", CollapsibleTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.docMsgLl = null;
    target.docGoodLl = null;

    this.target = null;
  }
}
