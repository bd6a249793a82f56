/*
 * Binds PatsListPager's views for ButterKnife. The constructor finds each view by id in source and
 * assigns it to the pager's field. It also routes clicks on all_check_cb and select_finish_btn to
 * target.onClick through DebouncingOnClickListener. unbind reverses all of this.
 */
package com.app.ui.pager.pat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ui.view.LetterView;
import com.gj.eye.doctor.R;

public class PatsListPager_ViewBinding<T extends PatsListPager> implements Unbinder {
  protected T target;

  private View allCheckCbView;

  private View selectFinishBtnView;

  @UiThread
  public PatsListPager_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and its
    // message names the field.
    target.patRv = Utils.findRequiredViewAsType(source, R.id.pat_rv, "field 'patRv'", RecyclerView.class);
    target.patRefreshLatout = Utils.findRequiredViewAsType(source, R.id.pat_refresh_latout, "field 'patRefreshLatout'", SwipeRefreshLayout.class);
    target.patLetterView = Utils.findRequiredViewAsType(source, R.id.pat_letter_view, "field 'patLetterView'", LetterView.class);
    target.dialogTv = Utils.findRequiredViewAsType(source, R.id.dialog_tv, "field 'dialogTv'", TextView.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'emptyIv'", ImageView.class);
    target.bottomRt = Utils.findRequiredViewAsType(source, R.id.bottom_rt, "field 'bottomRt'", RelativeLayout.class);
    target.selectNumTv = Utils.findRequiredViewAsType(source, R.id.select_num_tv, "field 'selectNumTv'", TextView.class);
    // all_check_cb is both a field and a click target, so it is looked up once, cast for the
    // field, and kept in allCheckCbView for unbind.
    view = Utils.findRequiredView(source, R.id.all_check_cb, "field 'allCheckCb' and method 'onClick'");
    target.allCheckCb = Utils.castView(view, R.id.all_check_cb, "field 'allCheckCb'", TextView.class);
    allCheckCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // select_finish_btn has no field; only its click listener is kept.
    view = Utils.findRequiredView(source, R.id.select_finish_btn, "method 'onClick'");
    selectFinishBtnView = view;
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
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.patRv = null;
    target.patRefreshLatout = null;
    target.patLetterView = null;
    target.dialogTv = null;
    target.emptyIv = null;
    target.bottomRt = null;
    target.selectNumTv = null;
    target.allCheckCb = null;

    // Removing the listeners drops their references to the pager along with the view references.
    allCheckCbView.setOnClickListener(null);
    allCheckCbView = null;
    selectFinishBtnView.setOnClickListener(null);
    selectFinishBtnView = null;

    this.target = null;
  }
}
