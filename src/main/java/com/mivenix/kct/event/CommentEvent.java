package com.mivenix.kct.event;

/**
 * A comment was posted; the key of its event channel.
 */
public class CommentEvent {
    public static final String Comment_EVENT = "comment_event";
}
