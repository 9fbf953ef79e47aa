/*
 * Binds and clears the seven HomeFragment view fields with ButterKnife. The constructor looks each
 * field up by id in the given root view. unbind sets every field back to null and may be called
 * only once.
 */
package com.renvevia.dochuobang.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvevia.dochuobang.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted text names the field in that error.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlConsultative = Utils.findRequiredViewAsType(source, R.id.rl_consultative, "field 'rlConsultative'", RelativeLayout.class);
    target.rlContactUs = Utils.findRequiredViewAsType(source, R.id.rl_contact_us, "field 'rlContactUs'", RelativeLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    // mFakeStatusBar is a plain View, so only its presence is checked, not its type.
    target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'mFakeStatusBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the binding no longer holds the fragment.
    this.target = null;

    // After unbinding, the null checks in HomeFragment.setStatusBarColor and showTipCount skip
    // work that would touch these views.
    target.titleText = null;
    target.tvTips = null;
    target.toolbar = null;
    target.rlConsultative = null;
    target.rlContactUs = null;
    target.swipe = null;
    target.mFakeStatusBar = null;
  }
}
