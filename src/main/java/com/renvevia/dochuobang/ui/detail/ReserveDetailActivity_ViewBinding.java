/*
 * Wires ReserveDetailActivity's annotated fields to views in the inflated layout and clears them
 * again on unbind. Every lookup is optional, so an id missing from the layout leaves its field
 * null instead of throwing, which matches the activity's @Nullable marks. The constructor runs the
 * toolbar base binding first and then assigns the fields directly, so they must be non-private.
 * unbind reverses this: it nulls each field and calls the base unbind last.
 */
package com.renvevia.dochuobang.ui.detail;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.base.ToolbarBaseActivity_ViewBinding;

public class ReserveDetailActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
  private ReserveDetailActivity target;

  @UiThread
  public ReserveDetailActivity_ViewBinding(ReserveDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerview_im = Utils.findOptionalViewAsType(source, R.id.recyclerview_im, "field 'recyclerview_im'", RecyclerView.class);
    target.swipe = Utils.findOptionalViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.tv_line_4_right_chat = Utils.findOptionalViewAsType(source, R.id.tv_line_4_right_chat, "field 'tv_line_4_right_chat'", TextView.class);
    target.tv_line_5_right_chat = Utils.findOptionalViewAsType(source, R.id.tv_line_5_right_chat, "field 'tv_line_5_right_chat'", TextView.class);
    target.tv_line_6_right_chat = Utils.findOptionalViewAsType(source, R.id.tv_line_6_right_chat, "field 'tv_line_6_right_chat'", TextView.class);
    target.tv_line_8_right_chat = Utils.findOptionalViewAsType(source, R.id.tv_line_8_right_chat, "field 'tv_line_8_right_chat'", TextView.class);
    target.tv_line_9_right_chat = Utils.findOptionalViewAsType(source, R.id.tv_line_9_right_chat, "field 'tv_line_9_right_chat'", TextView.class);
    target.tv_line_11_right_chat = Utils.findOptionalViewAsType(source, R.id.tv_line_11_right_chat, "field 'tv_line_11_right_chat'", TextView.class);
    target.tv_line_12_right_chat = Utils.findOptionalViewAsType(source, R.id.tv_line_12_right_chat, "field 'tv_line_12_right_chat'", TextView.class);
    target.tv_line_10_center_chat = Utils.findOptionalViewAsType(source, R.id.tv_line_10_center_chat, "field 'tv_line_10_center_chat'", TextView.class);
    target.rl_info = Utils.findOptionalViewAsType(source, R.id.rl_info, "field 'rl_info'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReserveDetailActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are cleared, so the check above catches any repeat call
    // even if clearing is interrupted.
    this.target = null;

    target.recyclerview_im = null;
    target.swipe = null;
    target.tv_line_4_right_chat = null;
    target.tv_line_5_right_chat = null;
    target.tv_line_6_right_chat = null;
    target.tv_line_8_right_chat = null;
    target.tv_line_9_right_chat = null;
    target.tv_line_11_right_chat = null;
    target.tv_line_12_right_chat = null;
    target.tv_line_10_center_chat = null;
    target.rl_info = null;

    // The base binding is released after this class's own fields, the reverse of the constructor's
    // order.
    super.unbind();
  }
}
