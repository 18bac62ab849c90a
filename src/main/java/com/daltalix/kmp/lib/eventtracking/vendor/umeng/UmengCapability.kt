/*
 * Holds the one current Umeng tracker and replaces it on each createTracker call, shutting the old
 * tracker down first. An injected factory takes precedence over building AndroidUmengEventTracker
 * from a Context.
 */
package com.daltalix.kmp.lib.eventtracking.vendor.umeng

import android.content.Context
import com.daltalix.kmp.lib.eventtracking.contract.EventTracker

/**
 * 友盟 Vendor 的能力入口。
 *
 * 优先使用 [UmengPlatformBridge.trackerFactory] 注入的工厂创建 tracker；
 * 未注入时在 Android [Context] 上构造 [AndroidUmengEventTracker]。
 */
internal object UmengCapability {
    @Volatile
    private var current: EventTracker? = null

    val isSupported: Boolean
        get() = true

    fun createTracker(platformContext: Any?): EventTracker? {
        // With a factory set, the Context path is never tried; a factory that throws or returns
        // null leaves current null and returns null.
        UmengPlatformBridge.trackerFactory?.let { factory ->
            releaseTracker()
            return runCatching { factory(platformContext) }.getOrNull().also {
                current = it
            }
        }

        // Without a factory, a non-Context argument returns null before releasing, so the previous
        // tracker stays current.
        val context = platformContext as? Context ?: return null
        releaseTracker()
        return AndroidUmengEventTracker(context).also { current = it }
    }

    fun releaseTracker() {
        current?.shutdown()
        current = null
    }
}
