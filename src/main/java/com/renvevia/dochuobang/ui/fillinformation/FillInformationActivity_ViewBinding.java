/*
 * Binds FillInformationActivity's view fields to views in the given source by id, after the
 * toolbar base binding has run. Each lookup goes through Utils.findRequiredViewAsType, which is
 * given the field name to use in its error message. unbind clears the same fields and then the
 * base bindings, and a second call throws IllegalStateException because the stored activity is
 * already null.
 */
package com.renvevia.dochuobang.ui.fillinformation;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.base.ToolbarBaseActivity_ViewBinding;

public class FillInformationActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private FillInformationActivity activity;

  @UiThread
  public FillInformationActivity_ViewBinding(FillInformationActivity activity, View source) {
    // The base class binds the toolbar views before this class binds the form fields.
    super(activity, source);

    this.activity = activity;

    activity.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    activity.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    activity.etHospital = Utils.findRequiredViewAsType(source, R.id.et_hospital, "field 'etHospital'", EditText.class);
    activity.etSection = Utils.findRequiredViewAsType(source, R.id.et_section, "field 'etSection'", EditText.class);
    // et_job_title is bound as a TextView to match the field type, even though the other et fields
    // are EditTexts.
    activity.etJobTitle = Utils.findRequiredViewAsType(source, R.id.et_job_title, "field 'etJobTitle'", TextView.class);
    activity.etGoodAt = Utils.findRequiredViewAsType(source, R.id.et_good_at, "field 'etGoodAt'", EditText.class);
    activity.etHonor = Utils.findRequiredViewAsType(source, R.id.et_honor, "field 'etHonor'", EditText.class);
    activity.etIntroduction = Utils.findRequiredViewAsType(source, R.id.et_introduction, "field 'etIntroduction'", EditText.class);
    activity.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    activity.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    activity.tvSection = Utils.findRequiredViewAsType(source, R.id.tv_section, "field 'tvSection'", TextView.class);
    activity.tvJobTitle = Utils.findRequiredViewAsType(source, R.id.tv_job_title, "field 'tvJobTitle'", TextView.class);
    activity.tvGoodAt = Utils.findRequiredViewAsType(source, R.id.tv_good_at, "field 'tvGoodAt'", TextView.class);
    activity.tvHonor = Utils.findRequiredViewAsType(source, R.id.tv_honor, "field 'tvHonor'", TextView.class);
    activity.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    activity.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FillInformationActivity activity = this.activity;
    // The null check is what makes a repeated unbind fail instead of silently doing nothing.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.btnNext = null;
    activity.etName = null;
    activity.etHospital = null;
    activity.etSection = null;
    activity.etJobTitle = null;
    activity.etGoodAt = null;
    activity.etHonor = null;
    activity.etIntroduction = null;
    activity.tvName = null;
    activity.tvHospital = null;
    activity.tvSection = null;
    activity.tvJobTitle = null;
    activity.tvGoodAt = null;
    activity.tvHonor = null;
    activity.tvIntroduction = null;
    activity.rl_back = null;

    // The base bindings are cleared last, after this class has released its own fields.
    super.unbind();
  }
}
