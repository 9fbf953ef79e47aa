// Stand-in for the RongCloud IM SDK's message content base (see io.rong.imkit.RongIM).
package io.rong.imlib.model;

public abstract class MessageContent {
    private String extra;
    private MentionedInfo mentionedInfo;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }
}
