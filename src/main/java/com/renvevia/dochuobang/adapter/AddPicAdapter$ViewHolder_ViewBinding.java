/*
 * Connects an AddPicAdapter.ViewHolder to its picture item layout. The constructor looks up the
 * image, close and add-label views by id and stores them in the holder, and unbind later nulls
 * those fields.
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

public class AddPicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddPicAdapter.ViewHolder target;

  @UiThread
  public AddPicAdapter$ViewHolder_ViewBinding(AddPicAdapter.ViewHolder target, View source) {
    this.target = target;

    // A required lookup throws when the id is absent or the view has another type, so binding
    // either fills all three fields or fails.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPicAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.close = null;
    target.tv_add = null;
  }
}
