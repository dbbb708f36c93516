package com.mivenix.kct.ui.audio.viewholder;

import android.view.View;

import com.mivenix.kct.ui.viewholder.TitleSourceTimeHolder;

/**
 * An audio row (picture at the left): its title, source and time.
 */
public class AudioViewHolderSimpleLeft extends TitleSourceTimeHolder {

    public AudioViewHolderSimpleLeft(View itemView) {
        super(itemView);
    }
}
