/*
 * Connects MineFragment's view fields to the views of its inflated layout and releases them again.
 * The constructor looks up each id under the given root view and assigns the match to the
 * fragment's package-visible field, failing when a view is absent or of another type. unbind nulls
 * every field and the stored target, so it can succeed only once. The fragment's null check on its
 * views depends on this clearing.
 */
package com.renvevia.dochuobang.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvevia.dochuobang.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // The quoted field description appears only in the failure message when a lookup fails.
    target.ivDoctor = Utils.findRequiredViewAsType(source, R.id.iv_doctor, "field 'ivDoctor'", ImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorPosition = Utils.findRequiredViewAsType(source, R.id.tv_doctor_position, "field 'tvDoctorPosition'", TextView.class);
    target.tvDoctorSection = Utils.findRequiredViewAsType(source, R.id.tv_doctor_section, "field 'tvDoctorSection'", TextView.class);
    target.tvDoctorHospital = Utils.findRequiredViewAsType(source, R.id.tv_doctor_hospital, "field 'tvDoctorHospital'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvServeNum = Utils.findRequiredViewAsType(source, R.id.tv_serve_num, "field 'tvServeNum'", TextView.class);
    target.tvCerState = Utils.findRequiredViewAsType(source, R.id.tv_cer_state, "field 'tvCerState'", TextView.class);
    target.llTopBottom = Utils.findRequiredViewAsType(source, R.id.ll_top_bottom, "field 'llTopBottom'", LinearLayout.class);
    target.rlCertificationData = Utils.findRequiredViewAsType(source, R.id.rl_certification_data, "field 'rlCertificationData'", RelativeLayout.class);
    target.rlMyIncome = Utils.findRequiredViewAsType(source, R.id.rl_my_income, "field 'rlMyIncome'", RelativeLayout.class);
    target.rlFeedback = Utils.findRequiredViewAsType(source, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
    target.rlSetting = Utils.findRequiredViewAsType(source, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    target.ll_user = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'll_user'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references makes later setDoctorInfo calls skip their text updates.
    target.ivDoctor = null;
    target.tvDoctorName = null;
    target.tvDoctorPosition = null;
    target.tvDoctorSection = null;
    target.tvDoctorHospital = null;
    target.tvFans = null;
    target.tvServeNum = null;
    target.tvCerState = null;
    target.llTopBottom = null;
    target.rlCertificationData = null;
    target.rlMyIncome = null;
    target.rlFeedback = null;
    target.rlSetting = null;
    target.ll_user = null;
  }
}
