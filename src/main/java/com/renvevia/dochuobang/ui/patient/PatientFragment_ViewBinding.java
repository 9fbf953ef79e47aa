/*
 * Binds PatientFragment's annotated view fields to views found by id in an inflated layout, and
 * clears them again on unbind. The constructor resolves each id through Utils.findRequiredView or
 * findRequiredViewAsType, which throw when a view is missing or has the wrong type. unbind nulls
 * those same eight fields, so the fragment's null checks see an unbound view.
 */
package com.renvevia.dochuobang.ui.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.renvevia.dochuobang.R;

public class PatientFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the bound/unbound marker.
   */
  private PatientFragment target;

  @UiThread
  public PatientFragment_ViewBinding(PatientFragment target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Bound as a plain View, so no type check or cast is made.
    target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'mFakeStatusBar'");
    target.recyclerPatient = Utils.findRequiredViewAsType(source, R.id.recycler_patient, "field 'recyclerPatient'", IRecyclerView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.rlNoDate = Utils.findRequiredViewAsType(source, R.id.rl_no_date, "field 'rlNoDate'", RelativeLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientFragment target = this.target;
    // A second unbind fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the guard above.
    this.target = null;

    target.titleText = null;
    target.toolbar = null;
    target.mFakeStatusBar = null;
    target.recyclerPatient = null;
    target.icon = null;
    target.tvNote = null;
    target.rlNoDate = null;
    target.swipe = null;
  }
}
