// Stand-in for GSYVideoPlayer (not served): com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;

import java.io.File;
import java.util.Map;

/** A player view that plays through GSYVideoManager. */
public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {
    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the video up to be prepared only when it starts (the cache path is not used here). */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        setMapHeadData(mapHeadData);
        return setUp(url, cacheWithPlay, title);
    }
}
