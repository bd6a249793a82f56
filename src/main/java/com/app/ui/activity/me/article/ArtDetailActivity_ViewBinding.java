/*
 * Links ArtDetailActivity's annotated fields to views looked up in the given source view. Clicks
 * on the share text and the setting icon are sent to target.onClick through debouncing listeners.
 * unbind reverses all of this, and calling it a second time throws IllegalStateException.
 */
package com.app.ui.activity.me.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class ArtDetailActivity_ViewBinding<T extends ArtDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener and drop the view.
   */
  private View artShareView;

  private View artSettingView;

  @UiThread
  public ArtDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required; the quoted text names the field or method that needed the view if
    // the lookup fails.
    target.docAvterIv = Utils.findRequiredViewAsType(source, R.id.doc_avter_iv, "field 'docAvterIv'", ImageView.class);
    target.docNameTv = Utils.findRequiredViewAsType(source, R.id.doc_name_tv, "field 'docNameTv'", TextView.class);
    target.docTitleTv = Utils.findRequiredViewAsType(source, R.id.doc_title_tv, "field 'docTitleTv'", TextView.class);
    target.docHosTv = Utils.findRequiredViewAsType(source, R.id.doc_hos_tv, "field 'docHosTv'", TextView.class);
    target.docDeptTv = Utils.findRequiredViewAsType(source, R.id.doc_dept_tv, "field 'docDeptTv'", TextView.class);
    target.artTitleTv = Utils.findRequiredViewAsType(source, R.id.art_title_tv, "field 'artTitleTv'", TextView.class);
    target.artRecommandTv = Utils.findRequiredViewAsType(source, R.id.art_recommand_tv, "field 'artRecommandTv'", TextView.class);
    target.artTimeTv = Utils.findRequiredViewAsType(source, R.id.art_time_tv, "field 'artTimeTv'", TextView.class);
    target.artBarLl = Utils.findRequiredViewAsType(source, R.id.art_bar_ll, "field 'artBarLl'", LinearLayout.class);
    target.readNumTv = Utils.findRequiredViewAsType(source, R.id.read_num_tv, "field 'readNumTv'", TextView.class);
    // art_share_tv is both a field and a click target, so it is found once, cast into the field,
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.art_share_tv, "field 'artShareTv' and method 'onClick'");
    target.artShareTv = Utils.castView(view, R.id.art_share_tv, "field 'artShareTv'", TextView.class);
    artShareView = view;
    // Debouncing drops rapid repeat taps before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onClick(p1);
      }
    });
    target.contentLt = Utils.findRequiredViewAsType(source, R.id.content_lt, "field 'contentLt'", LinearLayout.class);
    // art_setting_iv is only a click target, so no field is set for it.
    view = Utils.findRequiredView(source, R.id.art_setting_iv, "method 'onClick'");
    artSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onClick(p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.docAvterIv = null;
    target.docNameTv = null;
    target.docTitleTv = null;
    target.docHosTv = null;
    target.docDeptTv = null;
    target.artTitleTv = null;
    target.artRecommandTv = null;
    target.artTimeTv = null;
    target.artBarLl = null;
    target.readNumTv = null;
    target.artShareTv = null;
    target.contentLt = null;

    // Listeners are removed before the views are dropped, so the views no longer hold references
    // to the activity.
    artShareView.setOnClickListener(null);
    artShareView = null;
    artSettingView.setOnClickListener(null);
    artSettingView = null;

    this.target = null;
  }
}
