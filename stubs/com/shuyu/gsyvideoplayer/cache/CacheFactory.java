// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): chooses the video cache.
package com.shuyu.gsyvideoplayer.cache;

public class CacheFactory {

    private static Class<? extends ICacheManager> sCacheManager;

    public static void setCacheManager(Class<? extends ICacheManager> cacheManager) {
        sCacheManager = cacheManager;
    }

    /**
     * This stub returns the class as set, or null if none was set, while the library returns a new
     * instance and falls back to ProxyCacheManager.
     */
    public static Class<? extends ICacheManager> getCacheManager() {
        return sCacheManager;
    }
}
