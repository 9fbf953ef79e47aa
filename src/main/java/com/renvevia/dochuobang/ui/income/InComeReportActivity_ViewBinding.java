/*
 * Binds the three InComeReportActivity fields by id, after the ToolbarBaseActivity binding has
 * bound its own fields. unbind clears these three first and then lets the superclass clear its
 * fields.
 */
package com.renvevia.dochuobang.ui.income;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.base.ToolbarBaseActivity_ViewBinding;

public class InComeReportActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
  private InComeReportActivity target;

  @UiThread
  public InComeReportActivity_ViewBinding(InComeReportActivity target, View source) {
    // The base toolbar fields are bound before this class's fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has the
    // wrong type.
    target.tvMonthMoney = Utils.findRequiredViewAsType(source, R.id.tv_month_money, "field 'tvMonthMoney'", TextView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.rlBankCard = Utils.findRequiredViewAsType(source, R.id.rl_bank_card, "field 'rlBankCard'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InComeReportActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonthMoney = null;
    target.tvAllMoney = null;
    target.rlBankCard = null;

    // The superclass cleanup runs last, after the subclass fields are cleared.
    super.unbind();
  }
}
