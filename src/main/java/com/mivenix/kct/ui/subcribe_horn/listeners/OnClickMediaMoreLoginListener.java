package com.mivenix.kct.ui.subcribe_horn.listeners;

/**
 * Three no-argument click callbacks: media more, my-subscriptions more, and login.
 */
public interface OnClickMediaMoreLoginListener {

    void onItemClickMediaMore();
    void onItemClickMediaMySubMore();
    void onItemClickLogin();

}
