/*
 * Connects DocNoticePublishActivity's fields and its onClicked handler to the layout. The
 * constructor looks up five required views and assigns them to the target's fields. The two date
 * text views also get a DebouncingOnClickListener that forwards to onClicked. unbind nulls every
 * field, detaches both listeners and finally drops the target, so any later unbind throws
 * IllegalStateException.
 */
package com.app.ui.activity.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ui.view.MaxEditextLayout;
import com.gj.eye.doctor.R;
import com.kyleduo.switchbutton.SwitchButton;

public class DocNoticePublishActivity_ViewBinding<T extends DocNoticePublishActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same start date view.
   */
  private View startTimeView;

  private View finishTimeView;

  @UiThread
  public DocNoticePublishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.maxEditextLayout = Utils.findRequiredViewAsType(source, R.id.max_editext_layout, "field 'maxEditextLayout'", MaxEditextLayout.class);
    target.pushAllSb = Utils.findRequiredViewAsType(source, R.id.push_all__sb, "field 'pushAllSb'", SwitchButton.class);
    target.timeSelectLl = Utils.findRequiredViewAsType(source, R.id.time_select_ll, "field 'timeSelectLl'", LinearLayout.class);
    // The date text view is both a field and a click target. It is found once as a plain View,
    // cast to TextView for the field and reused for the listener; castView fails with an error
    // naming the field if the layout holds another view type.
    view = Utils.findRequiredView(source, R.id.start_time_tv, "field 'timeStartTv' and method 'onClicked'");
    target.timeStartTv = Utils.castView(view, R.id.start_time_tv, "field 'timeStartTv'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_time_tv, "field 'timeEndTv' and method 'onClicked'");
    target.timeEndTv = Utils.castView(view, R.id.finish_time_tv, "field 'timeEndTv'", TextView.class);
    finishTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.maxEditextLayout = null;
    target.pushAllSb = null;
    target.timeSelectLl = null;
    target.timeStartTv = null;
    target.timeEndTv = null;

    startTimeView.setOnClickListener(null);
    startTimeView = null;
    finishTimeView.setOnClickListener(null);
    finishTimeView = null;

    this.target = null;
  }
}
