/*
 * Callback for a click on a self-media channel, passing its freChannelId.
 */
package com.mivenix.kct.ui.subcribe_horn.listeners;

public interface OnClickMediaDetailListener {

    void onItemClickMediaDetail(int freChannelId);
}
