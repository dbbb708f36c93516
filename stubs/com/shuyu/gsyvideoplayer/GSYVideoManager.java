// Stand-in for GSYVideoPlayer (not served): com.shuyu.gsyvideoplayer.GSYVideoManager.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

/** The manager of the app's videos (one plays at a time), and the static controls over it. */
public class GSYVideoManager extends GSYVideoBaseManager {
    private static GSYVideoManager videoManager;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) videoManager = new GSYVideoManager();
        return videoManager;
    }

    /** Stops whatever video plays and puts its view back to normal. */
    public static void releaseAllVideos() {
        instance().releaseAll();
    }

    public static void onPause() {
        GSYMediaPlayerListener current = instance().listener();
        if (current != null) current.onVideoPause();
    }

    public static void onResume() {
        GSYMediaPlayerListener current = instance().listener();
        if (current != null) current.onVideoResume();
    }

    public static void onResume(boolean seek) {
        GSYMediaPlayerListener current = instance().listener();
        if (current != null) current.onVideoResume(seek);
    }

    /** Whether a player shows full screen in this activity. */
    public static boolean isFullState(Activity activity) {
        return hasFullView(activity);
    }

    /** Leaves full screen if a player shows it; true if it did (the back press is then taken). */
    public static boolean backFromWindowFull(Context context) {
        return instance().backFromFull(context);
    }
}
