/*
 * Binds ZoomPicActivity's picture index view, its touch-zoom view and the header text view by id,
 * and nulls all three on unbind. It implements Unbinder directly, so unlike the toolbar-based
 * bindings it has no parent binding to call.
 */
package com.renvevia.dochuobang.ui.zoompic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.view.photoWidget.PhotoTouchView;
import com.renvevia.dochuobang.view.photoWidget.PicIndexView;

public class ZoomPicActivity_ViewBinding implements Unbinder {
  private ZoomPicActivity target;

  @UiThread
  public ZoomPicActivity_ViewBinding(ZoomPicActivity target, View source) {
    this.target = target;

    target.picIndex = Utils.findRequiredViewAsType(source, R.id.pic_index, "field 'picIndex'", PicIndexView.class);
    // mTouchView is bound to the pic_pager id, so the field name and the id differ. The type check
    // still requires the view to be a PhotoTouchView.
    target.mTouchView = Utils.findRequiredViewAsType(source, R.id.pic_pager, "field 'mTouchView'", PhotoTouchView.class);
    target.header_left_tv = Utils.findRequiredViewAsType(source, R.id.header_left_tv, "field 'header_left_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZoomPicActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picIndex = null;
    target.mTouchView = null;
    target.header_left_tv = null;
  }
}
