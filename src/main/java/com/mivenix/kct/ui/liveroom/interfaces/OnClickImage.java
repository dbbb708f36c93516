package com.mivenix.kct.ui.liveroom.interfaces;

import android.view.View;

import java.util.ArrayList;

/**
 * A tap on one of a message's pictures: the pictures and the tapped one's position.
 */
public interface OnClickImage {

    void onClick(View view, ArrayList<String> imageUrl, int position);
}
