package com.mivenix.kct.ui.base;

/**
 * A request's result and a count or state that came with it.
 */
public interface CallbackInterface1 {
    void onComplete(boolean success, int data);
}
