/*
 * Binds PatientListFragment's four view fields to views found by id in an inflated layout, and
 * nulls them on unbind. The required lookups throw when an id is missing or has the wrong type. A
 * second unbind throws IllegalStateException.
 */
package com.renvevia.dochuobang.ui.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.refreshview.CustomRefreshView;
import com.renvevia.dochuobang.R;

public class PatientListFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind runs.
   */
  private PatientListFragment target;

  @UiThread
  public PatientListFragment_ViewBinding(PatientListFragment target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Bound as a plain View with no cast.
    target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'mFakeStatusBar'");
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'refreshView'", CustomRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientListFragment target = this.target;
    // Rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.toolbar = null;
    target.mFakeStatusBar = null;
    target.refreshView = null;
  }
}
