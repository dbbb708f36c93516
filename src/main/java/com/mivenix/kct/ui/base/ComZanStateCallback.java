package com.mivenix.kct.ui.base;

/**
 * A comment's like state was read; its like count.
 */
public interface ComZanStateCallback {
    void onComplete(boolean success, int topCount);
}
