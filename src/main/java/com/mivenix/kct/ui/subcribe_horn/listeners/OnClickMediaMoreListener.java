package com.mivenix.kct.ui.subcribe_horn.listeners;

/**
 * Two no-argument click callbacks, one for media "more" and one for "my subscriptions more".
 */
public interface OnClickMediaMoreListener {

    void onItemClickMediaMore();
    void onItemClickMySubscribeMore();
}
