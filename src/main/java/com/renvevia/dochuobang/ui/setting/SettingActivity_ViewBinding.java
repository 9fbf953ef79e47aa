/*
 * Looks up SettingActivity's seven view fields by id in the given root view and nulls them again
 * on unbind. The toolbar views are bound and released by the parent binding class.
 */
package com.renvevia.dochuobang.ui.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.base.ToolbarBaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
  /**
   * Holds the activity only between construction and unbind; null marks the bindings as already
   * cleared.
   */
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    // The parent binding is built first, and only then are this class's own fields assigned.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type. A layout that drops or retypes one of these ids therefore fails at bind
    // time.
    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", Button.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.rlModifyPassword = Utils.findRequiredViewAsType(source, R.id.rl_modify_password, "field 'rlModifyPassword'", RelativeLayout.class);
    target.rlClear = Utils.findRequiredViewAsType(source, R.id.rl_clear, "field 'rlClear'", RelativeLayout.class);
    target.rlCommonProblem = Utils.findRequiredViewAsType(source, R.id.rl_common_problem, "field 'rlCommonProblem'", RelativeLayout.class);
    target.rlAgreement = Utils.findRequiredViewAsType(source, R.id.rl_agreement, "field 'rlAgreement'", RelativeLayout.class);
    target.rlAbout = Utils.findRequiredViewAsType(source, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogout = null;
    target.tvAccount = null;
    target.rlModifyPassword = null;
    target.rlClear = null;
    target.rlCommonProblem = null;
    target.rlAgreement = null;
    target.rlAbout = null;

    // Own fields are released before the parent unbinds its views, the reverse of the order used
    // in the constructor.
    super.unbind();
  }
}
