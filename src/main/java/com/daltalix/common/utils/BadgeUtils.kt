/*
 * Stores and reads the badge count in MMKV under one key.
 */
package com.daltalix.common.utils

import android.content.Context
import com.daltalix.common.utils.mmkv.MMKVTools

/**
 * The app's unread-message badge count, kept across restarts. Launchers on Android 8 and later draw
 * the icon badge from the app's notifications; this keeps the number that the tabs and the
 * Compose pages show.
 */
object BadgeUtils {
    private const val KEY_BADGE_COUNT = "key_app_badge_count"

    @JvmStatic
    fun setCount(count: Int, context: Context?) {
        // Negative counts are stored as 0; for example, setCount(-3) followed by
        // getCurrentBadgeCount() returns 0.
        MMKVTools.encode(KEY_BADGE_COUNT, count.coerceAtLeast(0))
    }

    /**
     * With nothing stored yet, the count is 0.
     */
    @JvmStatic
    fun getCurrentBadgeCount(): Int = MMKVTools.decode(KEY_BADGE_COUNT, 0)
}
