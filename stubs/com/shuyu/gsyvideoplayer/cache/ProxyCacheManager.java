// Stand-in for GSYVideoPlayer (not served): com.shuyu.gsyvideoplayer.cache.ProxyCacheManager.
package com.shuyu.gsyvideoplayer.cache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/** Without a local caching proxy here, the player is given the url itself as its source. */
public class ProxyCacheManager implements ICacheManager {
    private static ProxyCacheManager proxyCacheManager;

    public static synchronized ProxyCacheManager instance() {
        if (proxyCacheManager == null) proxyCacheManager = new ProxyCacheManager();
        return proxyCacheManager;
    }

    @Override
    public void doCacheLogic(Context context, IMediaPlayer mediaPlayer, String url, Map<String, String> header, File cachePath) {
        try {
            mediaPlayer.setDataSource(context, Uri.parse(url), header);
        } catch (Exception ignored) {
        }
    }
}
