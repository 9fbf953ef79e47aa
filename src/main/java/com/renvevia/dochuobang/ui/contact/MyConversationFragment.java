package com.renvevia.dochuobang.ui.contact;

import io.rong.imkit.fragment.ConversationFragment;

// The app's conversation screen: the IM kit's conversation (target, type and input bar)
// that ContactFragment extends with the order's local record.
public class MyConversationFragment extends ConversationFragment {
}
