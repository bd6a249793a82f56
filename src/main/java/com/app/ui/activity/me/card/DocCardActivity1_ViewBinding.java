/*
 * Fills fifteen view fields of DocCardActivity1 from a source view by id and clears them again in
 * unbind. Each lookup requires the view to exist and, except barView, to have the stated type, or
 * construction throws with the field name in the message. Unlike the article screen's binding, no
 * click listeners are attached here, since the activity wires its own clicks in onCreate.
 */
package com.app.ui.activity.me.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ui.view.bar.AppBarLayoutCustom;
import com.app.ui.view.pager.ViewPagerNotSlide;
import com.gj.eye.doctor.R;

public class DocCardActivity1_ViewBinding<T extends DocCardActivity1> implements Unbinder {
  /**
   * Non-null while the bindings are live and set to null by unbind.
   */
  protected T target;

  @UiThread
  public DocCardActivity1_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted strings only name the field in the error raised when the id is missing or has
    // another type.
    target.docIv = Utils.findRequiredViewAsType(source, R.id.doc_iv, "field 'docIv'", ImageView.class);
    target.docNameTv = Utils.findRequiredViewAsType(source, R.id.doc_name_tv, "field 'docNameTv'", TextView.class);
    target.docTagTv = Utils.findRequiredViewAsType(source, R.id.doc_tag_tv, "field 'docTagTv'", TextView.class);
    target.docHosTv = Utils.findRequiredViewAsType(source, R.id.doc_hos_tv, "field 'docHosTv'", TextView.class);
    target.docDeptTv = Utils.findRequiredViewAsType(source, R.id.doc_dept_tv, "field 'docDeptTv'", TextView.class);
    target.docGradeTv = Utils.findRequiredViewAsType(source, R.id.doc_grade_tv, "field 'docGradeTv'", TextView.class);
    target.docGradeRb = Utils.findRequiredViewAsType(source, R.id.doc_grade_rb, "field 'docGradeRb'", RatingBar.class);
    target.docServiceTv = Utils.findRequiredViewAsType(source, R.id.doc_service_tv, "field 'docServiceTv'", TextView.class);
    // The field keeps the activity's spelling docAttentioTv but is bound to the id
    // doc_attention_tv.
    target.docAttentioTv = Utils.findRequiredViewAsType(source, R.id.doc_attention_tv, "field 'docAttentioTv'", TextView.class);
    target.docMsgTv = Utils.findRequiredViewAsType(source, R.id.doc_msg_tv, "field 'docMsgTv'", TextView.class);
    target.barTitleTv = Utils.findRequiredViewAsType(source, R.id.bar_title_tv, "field 'barTitleTv'", TextView.class);
    // barView is taken as a plain View, with no type check.
    target.barView = Utils.findRequiredView(source, R.id.bar_view, "field 'barView'");
    target.collapsingTool = Utils.findRequiredViewAsType(source, R.id.collapsing_tool, "field 'collapsingTool'", CollapsingToolbarLayout.class);
    // barLayout and viewPager use the app's own AppBarLayoutCustom and ViewPagerNotSlide classes,
    // so the layout must declare those exact types or the cast fails.
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", AppBarLayoutCustom.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerNotSlide.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Every bound field is nulled so the activity holds no view references after unbind.
    target.docIv = null;
    target.docNameTv = null;
    target.docTagTv = null;
    target.docHosTv = null;
    target.docDeptTv = null;
    target.docGradeTv = null;
    target.docGradeRb = null;
    target.docServiceTv = null;
    target.docAttentioTv = null;
    target.docMsgTv = null;
    target.barTitleTv = null;
    target.barView = null;
    target.collapsingTool = null;
    target.barLayout = null;
    target.viewPager = null;

    // target is cleared last, after all fields, which is what the check at the top of unbind
    // relies on.
    this.target = null;
  }
}
