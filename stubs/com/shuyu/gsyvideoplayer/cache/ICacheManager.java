// Stand-in for GSYVideoPlayer (not served): com.shuyu.gsyvideoplayer.cache.ICacheManager.
package com.shuyu.gsyvideoplayer.cache;

import android.content.Context;

import java.io.File;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/** Prepares a media player's source for playing while caching. */
public interface ICacheManager {
    void doCacheLogic(Context context, IMediaPlayer mediaPlayer, String url, Map<String, String> header, File cachePath);
}
