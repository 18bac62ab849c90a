// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): the proxy cache the app chooses; this player streams without a cache.
package com.shuyu.gsyvideoplayer.cache;

public class ProxyCacheManager implements ICacheManager {
}
