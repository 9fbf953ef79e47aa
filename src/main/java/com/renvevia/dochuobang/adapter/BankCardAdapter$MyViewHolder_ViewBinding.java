/*
 * Connects a BankCardAdapter.MyViewHolder to the views of a bank card row. The constructor looks
 * up the icon, card name, card type and card number views by id and puts them into the holder's
 * fields. unbind sets those four fields back to null so the views can be released.
 */
package com.renvevia.dochuobang.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvevia.dochuobang.R;

public class BankCardAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BankCardAdapter.MyViewHolder target;

  @UiThread
  public BankCardAdapter$MyViewHolder_ViewBinding(BankCardAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A required lookup throws if the layout lacks the id or the view is not of the requested
    // type, so a missing view surfaces as soon as the row is created.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardAdapter.MyViewHolder target = this.target;
    // This guard makes unbind a one-time call: a repeat throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvCardName = null;
    target.tvCardType = null;
    target.tvCardNum = null;
  }
}
