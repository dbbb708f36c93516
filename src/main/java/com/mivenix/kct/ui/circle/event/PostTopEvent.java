/*
 * Immutable event posted on EventBus after a like or unlike request succeeds, carrying the post
 * id, the new liked state and the resulting count.
 */
package com.mivenix.kct.ui.circle.event;

public class PostTopEvent {
    private final boolean isTop;
    private final int topCount;
    private final int postId;

    /**
     * Arguments come in the order state, post id, count.
     */
    public PostTopEvent(boolean isTop, int postId, int topCount) {
        this.isTop = isTop;
        this.postId = postId;
        this.topCount = topCount;
    }

    public boolean isTop() {
        return isTop;
    }

    public int getPostId() {
        return postId;
    }
    public int getTopCount() {
        return topCount;
    }
}
