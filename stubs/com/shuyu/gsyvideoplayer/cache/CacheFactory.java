// Stand-in for GSYVideoPlayer (not served): com.shuyu.gsyvideoplayer.cache.CacheFactory.
package com.shuyu.gsyvideoplayer.cache;

/** Which cache manager plays while caching. */
public class CacheFactory {
    private static Class<? extends ICacheManager> cacheManager = ProxyCacheManager.class;

    public static void setCacheManager(Class<? extends ICacheManager> manager) {
        cacheManager = manager;
    }

    public static Class<? extends ICacheManager> getCacheManager() {
        return cacheManager;
    }
}
