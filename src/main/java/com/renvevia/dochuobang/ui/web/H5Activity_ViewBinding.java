/*
 * Fills H5Activity's webView field from the web_view id after the parent has bound the toolbar
 * views. On unbind it nulls the field before the parent releases its own.
 */
package com.renvevia.dochuobang.ui.web;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.base.ToolbarBaseActivity_ViewBinding;

public class H5Activity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
  private H5Activity target;

  @UiThread
  public H5Activity_ViewBinding(H5Activity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    H5Activity target = this.target;
    // A null target means unbind already ran, and calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
