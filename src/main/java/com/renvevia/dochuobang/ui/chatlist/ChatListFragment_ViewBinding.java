/*
 * Binds the fragment's order list, empty-state layout and swipe container by id from the source
 * view. Lookup throws when an id is missing or the view has another type. unbind sets all three
 * fields back to null, which the fragment's null checks allow for.
 */
package com.renvevia.dochuobang.ui.chatlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.renvevia.dochuobang.R;

public class ChatListFragment_ViewBinding implements Unbinder {
  private ChatListFragment target;

  @UiThread
  public ChatListFragment_ViewBinding(ChatListFragment target, View source) {
    this.target = target;

    target.recyclerChat = Utils.findRequiredViewAsType(source, R.id.recycler_chat, "field 'recyclerChat'", IRecyclerView.class);
    target.rl_no_date = Utils.findRequiredViewAsType(source, R.id.rl_no_date, "field 'rl_no_date'", RelativeLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatListFragment target = this.target;
    // unbind may run only once, because a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerChat = null;
    target.rl_no_date = null;
    target.swipe = null;
  }
}
