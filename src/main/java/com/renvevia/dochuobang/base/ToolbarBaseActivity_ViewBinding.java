package com.renvevia.dochuobang.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvevia.dochuobang.R;

public class ToolbarBaseActivity_ViewBinding implements Unbinder {
  private ToolbarBaseActivity target;

  @UiThread
  public ToolbarBaseActivity_ViewBinding(ToolbarBaseActivity target, View source) {
    this.target = target;

    // A required lookup throws if the layout lacks this id or the view has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolbarBaseActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the target no longer holds its views.
    target.mToolbar = null;
    target.mTitleName = null;
  }
}
