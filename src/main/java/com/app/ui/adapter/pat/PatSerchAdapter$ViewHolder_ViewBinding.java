/*
 * Connects the seven views of a search result row to the fields of PatSerchAdapter.ViewHolder and
 * later detaches them. The constructor looks up each view by id in the row and checks its type,
 * except the divider, which is bound as a plain View. unbind nulls every field and the target, and
 * it throws IllegalStateException if called after the bindings are already cleared.
 */
package com.app.ui.adapter.pat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class PatSerchAdapter$ViewHolder_ViewBinding<T extends PatSerchAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PatSerchAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.patTagTv = Utils.findRequiredViewAsType(source, R.id.pat_tag_tv, "field 'patTagTv'", TextView.class);
    target.patOptionIv = Utils.findRequiredViewAsType(source, R.id.pat_option_iv, "field 'patOptionIv'", ImageView.class);
    target.patHeadIv = Utils.findRequiredViewAsType(source, R.id.pat_head_iv, "field 'patHeadIv'", ImageView.class);
    target.patNameTv = Utils.findRequiredViewAsType(source, R.id.pat_name_tv, "field 'patNameTv'", TextView.class);
    target.patAgeTv = Utils.findRequiredViewAsType(source, R.id.pat_age_tv, "field 'patAgeTv'", TextView.class);
    // The VIP marker is bound as a TextView, matching the type of the holder's field.
    target.patVipIv = Utils.findRequiredViewAsType(source, R.id.pat_vip_iv, "field 'patVipIv'", TextView.class);
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.patTagTv = null;
    target.patOptionIv = null;
    target.patHeadIv = null;
    target.patNameTv = null;
    target.patAgeTv = null;
    target.patVipIv = null;
    target.lineView = null;

    this.target = null;
  }
}
