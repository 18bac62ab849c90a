// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): a cache for played videos.
package com.shuyu.gsyvideoplayer.cache;

/**
 * This stub's interface is empty, while the library's declares the cache operations, such as
 * doCacheLogic and clearCache.
 */
public interface ICacheManager {
}
