package com.mivenix.kct.ui.player;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * The app's one list player: which row of a list plays now (the GSY player manager's).
 */
public class VideoPlayManager {

    private static final VideoPlayManager INSTANCE = new VideoPlayManager();

    public static VideoPlayManager instance() {
        return INSTANCE;
    }

    /** The playing row, or a negative number while nothing plays. */
    public int getPlayPosition() {
        return GSYVideoManager.instance().getPlayPosition();
    }
}
