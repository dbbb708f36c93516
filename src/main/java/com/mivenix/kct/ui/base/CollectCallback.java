package com.mivenix.kct.ui.base;

/**
 * A collection (favourite) was added or cancelled.
 */
public interface CollectCallback {
    void onAdd(boolean success);

    void oncancel(boolean success);
}
