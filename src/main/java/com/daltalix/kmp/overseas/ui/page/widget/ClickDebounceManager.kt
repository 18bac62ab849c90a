/*
 * Keeps the last accepted time per key in one process-wide map; dropped clicks don't update it.
 */
package com.daltalix.kmp.overseas.ui.page.widget

import kotlin.time.Clock

/**
 * Drops a click that comes within debounceTime of the last accepted click with the same key.
 */
object ClickDebounceManager {
    private val lastClickTimes = mutableMapOf<String, Long>()

    fun processClick(key: String, debounceTime: Long, action: () -> Unit) {
        val now = Clock.System.now().toEpochMilliseconds()
        val last = lastClickTimes[key]
        // Example with 500 ms: a click at 1000 is accepted, one at 1300 is dropped, and one at
        // 1500 is accepted.
        if (last != null && now - last < debounceTime) return
        lastClickTimes[key] = now
        action()
    }
}
