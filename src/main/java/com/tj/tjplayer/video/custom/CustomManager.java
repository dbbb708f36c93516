package com.tj.tjplayer.video.custom;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.util.HashMap;
import java.util.Map;

/**
 * One video manager per player key, so that several players (the streams of a multi-camera live)
 * play at once; the static calls act on all of them.
 */
public class CustomManager extends GSYVideoBaseManager {

    private static final Map<String, CustomManager> managers = new HashMap<>();

    public static synchronized Map<String, CustomManager> instance() {
        return managers;
    }

    /**
     * The manager of this key, made on first use.
     */
    public static synchronized CustomManager getCustomManager(String key) {
        CustomManager manager = managers.get(key);
        if (manager == null) {
            manager = new CustomManager();
            managers.put(key, manager);
        }
        return manager;
    }

    public static synchronized void onPauseAll() {
        for (CustomManager manager : managers.values()) {
            GSYMediaPlayerListener listener = manager.listener();
            if (listener != null) {
                listener.onVideoPause();
            }
        }
    }

    public static synchronized void onResumeAll() {
        for (CustomManager manager : managers.values()) {
            GSYMediaPlayerListener listener = manager.listener();
            if (listener != null) {
                listener.onVideoResume();
            }
        }
    }

    /**
     * Stops and releases every player and forgets the managers.
     */
    public static synchronized void clearAllVideo() {
        for (CustomManager manager : managers.values()) {
            manager.releaseAll();
        }
        managers.clear();
    }
}
