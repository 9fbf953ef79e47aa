/*
 * Binds the history screen's list view. The constructor lets the base class bind its own views
 * first, then looks up the required RecyclerView in the source view and stores it on the activity.
 * unbind clears that field before handing over to the base class.
 */
package com.renvevia.dochuobang.ui.chathistory;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.base.ToolbarBaseActivity_ViewBinding;

public class ChatHistoryActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
  private ChatHistoryActivity target;

  @UiThread
  public ChatHistoryActivity_ViewBinding(ChatHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChatHistoryActivity target = this.target;
    // unbind may run only once, because the first call clears target and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
