/*
 * Binds FeedbackActivity's five annotated views from the inflated layout after the toolbar base
 * binding, and clears them on unbind. Every lookup is required, so a layout missing any of these
 * ids makes binding throw and no field is left null. A second unbind throws, because the first
 * call clears target.
 */
package com.renvevia.dochuobang.ui.feedback;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.base.ToolbarBaseActivity_ViewBinding;

public class FeedbackActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", Button.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvLeft = null;
    target.recyclerView = null;
    target.btn_add = null;
    target.rl_back = null;

    // Base fields are released last, after this class's own fields.
    super.unbind();
  }
}
