/*
 * ButterKnife binding for KnowUpdateActivity. The constructor looks up the four views by id,
 * assigns them to the activity's fields, and routes clicks on the tag label and the confirm button
 * to onViewClicked. unbind undoes all of this.
 */
package com.app.ui.activity.Know;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ui.view.MaxEditextLayout;
import com.gj.eye.doctor.R;

public class KnowUpdateActivity_ViewBinding<T extends KnowUpdateActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners.
   */
  private View viewSelectTagTv;

  private View viewConfirmTv;

  @UiThread
  public KnowUpdateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout; the description string is used
    // only in that error message.
    view = Utils.findRequiredView(source, R.id.select_tag_tv, "field 'selectTagTv' and method 'onViewClicked'");
    target.selectTagTv = Utils.castView(view, R.id.select_tag_tv, "field 'selectTagTv'", TextView.class);
    viewSelectTagTv = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap on confirm does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editTitleLayout = Utils.findRequiredViewAsType(source, R.id.edit_title_layout, "field 'editTitleLayout'", MaxEditextLayout.class);
    target.editContentLayout = Utils.findRequiredViewAsType(source, R.id.edit_content_layout, "field 'editContentLayout'", MaxEditextLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'onViewClicked'");
    target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    viewConfirmTv = view;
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
    // A second unbind fails here, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields and listeners means the activity and its views no longer reference each
    // other after unbind.
    target.selectTagTv = null;
    target.editTitleLayout = null;
    target.editContentLayout = null;
    target.confirmTv = null;

    viewSelectTagTv.setOnClickListener(null);
    viewSelectTagTv = null;
    viewConfirmTv.setOnClickListener(null);
    viewConfirmTv = null;

    this.target = null;
  }
}
