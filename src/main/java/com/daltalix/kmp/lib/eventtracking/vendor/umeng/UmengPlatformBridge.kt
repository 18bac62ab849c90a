/*
 * Holds an optional volatile tracker factory that UmengCapability.createTracker prefers over the
 * Android tracker.
 */
package com.daltalix.kmp.lib.eventtracking.vendor.umeng

import com.daltalix.kmp.lib.eventtracking.contract.EventTracker

/**
 * 平台层注入 Umeng Vendor tracker 工厂的桥接槽。
 */
object UmengPlatformBridge {
    @Volatile
    var trackerFactory: ((platformContext: Any?) -> EventTracker?)? = null
}
