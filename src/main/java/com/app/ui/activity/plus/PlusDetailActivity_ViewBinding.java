/*
 * Connects PlusDetailActivity to its layout. The constructor looks up eleven required views by id,
 * checks their types and assigns them to the activity's fields. It also attaches click listeners
 * to the refuse and agree buttons that forward to the activity's onClick. unbind clears those
 * fields and listeners and throws if called a second time.
 */
package com.app.ui.activity.plus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ui.view.plus.PlusTopView;
import com.gj.eye.doctor.R;

public class PlusDetailActivity_ViewBinding<T extends PlusDetailActivity> implements Unbinder {
  protected T target;

  private View refusePlusView;

  private View agreePlusView;

  @UiThread
  public PlusDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or of another type, naming the field in the
    // message, so a layout mismatch surfaces as soon as the screen binds.
    target.plusRemarkTv = Utils.findRequiredViewAsType(source, R.id.plus_remark_tv, "field 'plusRemarkTv'", TextView.class);
    target.plusUserNameTv = Utils.findRequiredViewAsType(source, R.id.plus_user_name_tv, "field 'plusUserNameTv'", TextView.class);
    target.plusUserGenderTv = Utils.findRequiredViewAsType(source, R.id.plus_user_gender_tv, "field 'plusUserGenderTv'", TextView.class);
    target.plusUserAgeTv = Utils.findRequiredViewAsType(source, R.id.plus_user_age_tv, "field 'plusUserAgeTv'", TextView.class);
    target.plusUserCardTv = Utils.findRequiredViewAsType(source, R.id.plus_user_card_tv, "field 'plusUserCardTv'", TextView.class);
    target.plusUserPhoneTv = Utils.findRequiredViewAsType(source, R.id.plus_user_phone_tv, "field 'plusUserPhoneTv'", TextView.class);
    target.plusMessageTv = Utils.findRequiredViewAsType(source, R.id.plus_message_tv, "field 'plusMessageTv'", TextView.class);
    target.picRv = Utils.findRequiredViewAsType(source, R.id.pic_rv, "field 'picRv'", RecyclerView.class);
    target.bottomLt = Utils.findRequiredViewAsType(source, R.id.btns_il, "field 'bottomLt'", LinearLayout.class);
    target.plusRemarkLt = Utils.findRequiredViewAsType(source, R.id.remark_lt, "field 'plusRemarkLt'", LinearLayout.class);
    target.plusDetailTopView = Utils.findRequiredViewAsType(source, R.id.plus_detail_top_view, "field 'plusDetailTopView'", PlusTopView.class);
    // The button views are kept here only so unbind can remove their listeners; the activity holds
    // no field for them.
    view = Utils.findRequiredView(source, R.id.refuse_plus_tv, "method 'onClick'");
    refusePlusView = view;
    // The debouncing listener collapses rapid repeated taps before they reach onClick, so a quick
    // double tap does not open an option screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_plus_tv, "method 'onClick'");
    agreePlusView = view;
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
    // A null target means unbind already ran, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.plusRemarkTv = null;
    target.plusUserNameTv = null;
    target.plusUserGenderTv = null;
    target.plusUserAgeTv = null;
    target.plusUserCardTv = null;
    target.plusUserPhoneTv = null;
    target.plusMessageTv = null;
    target.picRv = null;
    target.bottomLt = null;
    target.plusRemarkLt = null;
    target.plusDetailTopView = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the activity.
    refusePlusView.setOnClickListener(null);
    refusePlusView = null;
    agreePlusView.setOnClickListener(null);
    agreePlusView = null;

    this.target = null;
  }
}
