// Stand-in for the RongCloud IM SDK's @-mention info (see io.rong.imkit.RongIM).
package io.rong.imlib.model;

public class MentionedInfo {
}
