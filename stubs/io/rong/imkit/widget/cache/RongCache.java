// Stand-in for the IM SDK kit's cache (io.rong.imkit.widget.cache.RongCache): a bounded cache that
// drops the least recently used entry, Android's LruCache.
package io.rong.imkit.widget.cache;

import android.util.LruCache;

public class RongCache<K, V> extends LruCache<K, V> {

    public RongCache(int maxSize) {
        super(maxSize);
    }
}
