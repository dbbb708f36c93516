package com.mivenix.kct.view;

/**
 * What the presenter of the comment form shows on its screen.
 */
public interface PostCommentView {
    void loadResultInfo(Object result);
}
