package com.mivenix.kct.ui.liveroom.interfaces;

/**
 * A live room page asks its host to open the comment form (the host knows the room's content).
 */
public interface CommentListener {

    void commentListener(int position);
}
