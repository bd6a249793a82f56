/*
 * Connects ConsultAdapter2.ViewHolder to its row layout for Butter Knife: the constructor finds
 * fifteen views by id in the inflated row and stores them in the holder's fields, and unbind
 * clears them again. ButterKnife.bind in the holder's constructor reaches this class by the
 * holder's class name, so this class name and these fields must stay in step with the holder's
 * @BindView fields.
 */
package com.app.ui.adapter.consult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ui.view.images.ImagesLayout;
import com.gj.eye.doctor.R;

public class ConsultAdapter2$ViewHolder_ViewBinding<T extends ConsultAdapter2.ViewHolder> implements Unbinder {
  /**
   * The holder being bound; set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public ConsultAdapter2$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing from source or the view has
    // another type; the quoted field description only appears in that error message.
    target.consultPriceTv = Utils.findRequiredViewAsType(source, R.id.consult_price_tv, "field 'consultPriceTv'", TextView.class);
    target.tag1Tv = Utils.findRequiredViewAsType(source, R.id.tag_1_tv, "field 'tag1Tv'", TextView.class);
    target.tag2Tv = Utils.findRequiredViewAsType(source, R.id.tag_2_tv, "field 'tag2Tv'", TextView.class);
    target.tag3Tv = Utils.findRequiredViewAsType(source, R.id.tag_3_tv, "field 'tag3Tv'", TextView.class);
    target.tag4Tv = Utils.findRequiredViewAsType(source, R.id.tag_4_tv, "field 'tag4Tv'", TextView.class);
    target.consultTextTv = Utils.findRequiredViewAsType(source, R.id.consult_text_tv, "field 'consultTextTv'", TextView.class);
    target.consultImsgeTv = Utils.findRequiredViewAsType(source, R.id.consult_imsge_tv, "field 'consultImsgeTv'", ImagesLayout.class);
    target.docResponseHeadIv = Utils.findRequiredViewAsType(source, R.id.doc_response_head_iv, "field 'docResponseHeadIv'", ImageView.class);
    target.docResponseNameIv = Utils.findRequiredViewAsType(source, R.id.doc_response_name_iv, "field 'docResponseNameIv'", TextView.class);
    target.consultTimeTv = Utils.findRequiredViewAsType(source, R.id.consult_time_tv, "field 'consultTimeTv'", TextView.class);
    target.consultZanTv = Utils.findRequiredViewAsType(source, R.id.consult_zan_tv, "field 'consultZanTv'", TextView.class);
    target.consultSeetv = Utils.findRequiredViewAsType(source, R.id.consult_see_tv, "field 'consultSeetv'", TextView.class);
    target.consultUnreadTv = Utils.findRequiredViewAsType(source, R.id.consult_unread_tv, "field 'consultUnreadTv'", TextView.class);
    target.consultStateTextTv = Utils.findRequiredViewAsType(source, R.id.consult_state_text_tv, "field 'consultStateTextTv'", TextView.class);
    target.consultStateLl = Utils.findRequiredViewAsType(source, R.id.consult_state_ll, "field 'consultStateLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is cleared, in the same order.
    target.consultPriceTv = null;
    target.tag1Tv = null;
    target.tag2Tv = null;
    target.tag3Tv = null;
    target.tag4Tv = null;
    target.consultTextTv = null;
    target.consultImsgeTv = null;
    target.docResponseHeadIv = null;
    target.docResponseNameIv = null;
    target.consultTimeTv = null;
    target.consultZanTv = null;
    target.consultSeetv = null;
    target.consultUnreadTv = null;
    target.consultStateTextTv = null;
    target.consultStateLl = null;

    this.target = null;
  }
}
