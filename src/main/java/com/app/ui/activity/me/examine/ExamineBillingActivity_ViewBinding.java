/*
 * Connects ExamineBillingActivity's fifteen view fields to the inflated layout by id, and clears
 * them on unbind. Each lookup uses ButterKnife's required form, which throws if the id is missing
 * or the view has another type. No click listeners are set here; the project rows get theirs in
 * setExamineProject. unbind may run only once.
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

public class ExamineBillingActivity_ViewBinding<T extends ExamineBillingActivity> implements Unbinder {
  /**
   * Held until unbind and nulled there, so a repeated unbind can be detected.
   */
  protected T target;

  @UiThread
  public ExamineBillingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every id is required, so the layout must contain all fifteen views, including the rows the
    // activity later hides.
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
    // The doctor, time and three read-only text views are bound even though setInitView hides them
    // right away.
    target.docNameTv = Utils.findRequiredViewAsType(source, R.id.doc_name_tv, "field 'docNameTv'", TextView.class);
    target.docTimeTv = Utils.findRequiredViewAsType(source, R.id.doc_time_tv, "field 'docTimeTv'", TextView.class);
    target.illMainTv = Utils.findRequiredViewAsType(source, R.id.ill_main_tv, "field 'illMainTv'", TextView.class);
    target.illDiagnoseTv = Utils.findRequiredViewAsType(source, R.id.ill_diagnose_tv, "field 'illDiagnoseTv'", TextView.class);
    target.illRemarkTv = Utils.findRequiredViewAsType(source, R.id.ill_remark_tv, "field 'illRemarkTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting each field to null means the activity no longer holds its views after unbind.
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

    this.target = null;
  }
}
