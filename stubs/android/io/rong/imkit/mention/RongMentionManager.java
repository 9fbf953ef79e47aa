// Stand-in for the RongCloud IM kit's @-mention manager (see io.rong.imkit.RongIM):
// private chats have no mentions, so there is never one to attach.
package io.rong.imkit.mention;

import io.rong.imlib.model.MentionedInfo;

public class RongMentionManager {
    private static final RongMentionManager INSTANCE = new RongMentionManager();

    public static RongMentionManager getInstance() {
        return INSTANCE;
    }

    public MentionedInfo onSendButtonClick() {
        return null;
    }
}
