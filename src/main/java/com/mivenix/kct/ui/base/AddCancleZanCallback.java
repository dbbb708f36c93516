package com.mivenix.kct.ui.base;

/**
 * A like or unlike was sent; the content's like count after it.
 */
public interface AddCancleZanCallback {
    void onComplete(boolean success, int topCount);
}
