/*
 * Connects a ChatHistoryAdapter.MyViewHolder to whichever chat layout was inflated for it. The
 * five row layouts each hold only some of these views, so every lookup is optional. Views not
 * found in the current layout stay null in the holder. unbind nulls all twelve fields at once.
 */
package com.renvevia.dochuobang.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvevia.dochuobang.R;

public class ChatHistoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ChatHistoryAdapter.MyViewHolder target;

  @UiThread
  public ChatHistoryAdapter$MyViewHolder_ViewBinding(ChatHistoryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // An optional lookup returns null instead of throwing when the id is absent. For example, a
    // left text row has no tv_right, so that field is null.
    target.right_arrow = Utils.findOptionalViewAsType(source, R.id.right_arrow, "field 'right_arrow'", ImageView.class);
    target.left_arrow = Utils.findOptionalViewAsType(source, R.id.left_arrow, "field 'left_arrow'", ImageView.class);
    target.tv_right = Utils.findOptionalViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.iv_right = Utils.findOptionalViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.iv_left = Utils.findOptionalViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.tv_left = Utils.findOptionalViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.name = Utils.findOptionalViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.gender = Utils.findOptionalViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
    target.age = Utils.findOptionalViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.check = Utils.findOptionalViewAsType(source, R.id.check, "field 'check'", TextView.class);
    target.desc = Utils.findOptionalViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    // ll is the tappable container of the custom card row. It is looked up as a RelativeLayout.
    target.ll = Utils.findOptionalViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatHistoryAdapter.MyViewHolder target = this.target;
    // A repeated unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.right_arrow = null;
    target.left_arrow = null;
    target.tv_right = null;
    target.iv_right = null;
    target.iv_left = null;
    target.tv_left = null;
    target.name = null;
    target.gender = null;
    target.age = null;
    target.check = null;
    target.desc = null;
    target.ll = null;
  }
}
