/*
 * Binds the register and reset screen's phone, code and password fields and its two buttons to the
 * views in the inflated layout. The constructor lets the toolbar base binding run first, then
 * fills the fields. unbind releases them, and a repeated call throws.
 */
package com.renvevia.dochuobang.ui.registerforgetpassword;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.base.ToolbarBaseActivity_ViewBinding;

public class RegisterForgetPasswordActivty_ViewBinding extends ToolbarBaseActivity_ViewBinding {
  private RegisterForgetPasswordActivty target;

  @UiThread
  public RegisterForgetPasswordActivty_ViewBinding(RegisterForgetPasswordActivty target, View source) {
    // The toolbar base views are bound before this class's own fields.
    super(target, source);

    this.target = target;

    // Each lookup fails at once if the id is absent from the layout or is not of the requested
    // type.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.btnSendCode = Utils.findRequiredViewAsType(source, R.id.btn_send_code, "field 'btnSendCode'", Button.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    RegisterForgetPasswordActivty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later call sees it as already unbound.
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.btnSendCode = null;
    target.etPassword = null;
    target.btnSubmit = null;

    // The base binding is released after this class's fields, the reverse of the constructor.
    super.unbind();
  }
}
