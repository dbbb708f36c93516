// Stand-in for GSYVideoPlayer (not served): com.shuyu.gsyvideoplayer.GSYVideoADManager.
package com.shuyu.gsyvideoplayer;

/** The manager of advert videos, apart from the main one so an advert can play beside the content. */
public class GSYVideoADManager extends GSYVideoBaseManager {
    private static GSYVideoADManager videoManager;

    public static synchronized GSYVideoADManager instance() {
        if (videoManager == null) videoManager = new GSYVideoADManager();
        return videoManager;
    }
}
