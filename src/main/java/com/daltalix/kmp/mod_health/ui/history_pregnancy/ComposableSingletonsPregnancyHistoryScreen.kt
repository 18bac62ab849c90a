/*
 * Shared composable lambdas for the pregnancy history screen: an empty slot and a close icon. Both
 * are stored once in this object.
 */
package com.daltalix.kmp.mod_health.ui.history_pregnancy

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object ComposableSingletonsPregnancyHistoryScreen {
    // Empty slot content
    val emptyContent: @Composable () -> Unit = {}

    /**
     * The close icon has a fixed opaque mid-gray tint and a content description for accessibility.
     */
    val closeIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Close,
            contentDescription = "关闭",
            tint = Color(0xFF666666),
        )
    }
}
