package com.mivenix.kct.ui.liveroom.interfaces;

import android.view.View;

/**
 * A tap on a message author's avatar, with the author's member id.
 */
public interface OnClickAvataListener {

    void onClick(View v, int memberId);
}
