/*
 * Binds CertificationActivity's three image lists and its submit button to the views in the
 * inflated layout, and releases them again. The constructor lets the toolbar base binding run
 * first, then fills the activity's fields. unbind clears them in the reverse order of that setup.
 */
package com.renvevia.dochuobang.ui.certification;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.base.ToolbarBaseActivity_ViewBinding;

public class CertificationActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
  private CertificationActivity target;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target, View source) {
    // The toolbar base views are bound before this class's own fields.
    super(target, source);

    this.target = target;

    // Each lookup fails at once if the id is absent from the layout or is not of the requested
    // type.
    target.rvDoctorImage = Utils.findRequiredViewAsType(source, R.id.rv_doctor_image, "field 'rvDoctorImage'", RecyclerView.class);
    target.rvWorkExperience = Utils.findRequiredViewAsType(source, R.id.rv_work_experience, "field 'rvWorkExperience'", RecyclerView.class);
    target.rvDoctorCard = Utils.findRequiredViewAsType(source, R.id.rv_doctor_card, "field 'rvDoctorCard'", RecyclerView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    CertificationActivity target = this.target;
    // A second unbind is refused rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDoctorImage = null;
    target.rvWorkExperience = null;
    target.rvDoctorCard = null;
    target.btnSubmit = null;

    // The base binding is released last, mirroring the constructor.
    super.unbind();
  }
}
