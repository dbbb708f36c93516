package com.mivenix.kct.ui.base;

/**
 * A request's result.
 */
public interface CallbackInterface {
    void onComplete(boolean success);
}
