/*
 * Binds the sixteen annotated fields of ExamineDetailsActivity to views looked up by id in the
 * source view, and sets them back to null on unbind. ButterKnife.bind in the activity is what
 * makes these fields usable. unbind can run once; a second call throws.
 */
package com.app.ui.activity.me.examine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ui.view.MaxEditextLayout;
import com.gj.eye.doctor.R;

public class ExamineDetailsActivity_ViewBinding<T extends ExamineDetailsActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public ExamineDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, and the quoted field name appears in that error. Each line below follows the
    // same rule.
    target.examineTypeNameTv = Utils.findRequiredViewAsType(source, R.id.examine_type_name_tv, "field 'examineTypeNameTv'", TextView.class);
    target.examineProjectsLl = Utils.findRequiredViewAsType(source, R.id.examine_projects_ll, "field 'examineProjectsLl'", LinearLayout.class);
    target.patNameTv = Utils.findRequiredViewAsType(source, R.id.pat_name_tv, "field 'patNameTv'", TextView.class);
    target.patPhoneTv = Utils.findRequiredViewAsType(source, R.id.pat_phone_tv, "field 'patPhoneTv'", TextView.class);
    target.patNumberIdTv = Utils.findRequiredViewAsType(source, R.id.pat_number_id_tv, "field 'patNumberIdTv'", TextView.class);
    target.patCardIdTv = Utils.findRequiredViewAsType(source, R.id.pat_card_id_tv, "field 'patCardIdTv'", TextView.class);
    target.illTypeEl = Utils.findRequiredViewAsType(source, R.id.ill_type_el, "field 'illTypeEl'", MaxEditextLayout.class);
    target.illMainEl = Utils.findRequiredViewAsType(source, R.id.ill_main_el, "field 'illMainEl'", MaxEditextLayout.class);
    target.illDiagnoseEl = Utils.findRequiredViewAsType(source, R.id.ill_diagnose_el, "field 'illDiagnoseEl'", MaxEditextLayout.class);
    target.illRemarkEl = Utils.findRequiredViewAsType(source, R.id.ill_remark_el, "field 'illRemarkEl'", MaxEditextLayout.class);
    target.docNameTv = Utils.findRequiredViewAsType(source, R.id.doc_name_tv, "field 'docNameTv'", TextView.class);
    target.docTimeTv = Utils.findRequiredViewAsType(source, R.id.doc_time_tv, "field 'docTimeTv'", TextView.class);
    target.illMainTv = Utils.findRequiredViewAsType(source, R.id.ill_main_tv, "field 'illMainTv'", TextView.class);
    target.illDiagnoseTv = Utils.findRequiredViewAsType(source, R.id.ill_diagnose_tv, "field 'illDiagnoseTv'", TextView.class);
    target.illRemarkTv = Utils.findRequiredViewAsType(source, R.id.ill_remark_tv, "field 'illRemarkTv'", TextView.class);
    target.illTypeContentTv = Utils.findRequiredViewAsType(source, R.id.ill_type_content_tv, "field 'illTypeContentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so calling unbind a second time fails here rather
    // than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field drops the activity's references to its views.
    target.examineTypeNameTv = null;
    target.examineProjectsLl = null;
    target.patNameTv = null;
    target.patPhoneTv = null;
    target.patNumberIdTv = null;
    target.patCardIdTv = null;
    target.illTypeEl = null;
    target.illMainEl = null;
    target.illDiagnoseEl = null;
    target.illRemarkEl = null;
    target.docNameTv = null;
    target.docTimeTv = null;
    target.illMainTv = null;
    target.illDiagnoseTv = null;
    target.illRemarkTv = null;
    target.illTypeContentTv = null;

    this.target = null;
  }
}
