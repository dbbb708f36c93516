package com.mivenix.kct.ui.base;

/**
 * A content's like state was read: whether it is liked and its like count.
 */
public interface ZanStateCallback {
    void onComplete(boolean success, boolean isZaned, int zanCount);
}
