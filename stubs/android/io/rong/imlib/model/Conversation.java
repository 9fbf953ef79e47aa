// Stand-in for the RongCloud IM SDK's conversation model (see io.rong.imkit.RongIM).
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        PRIVATE
    }
}
