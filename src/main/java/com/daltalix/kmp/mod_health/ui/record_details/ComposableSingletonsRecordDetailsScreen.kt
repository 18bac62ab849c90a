/*
 * Keeps three composable lambdas as single shared instances in one object, so callers reuse them
 * rather than building new ones; the third draws the default close icon.
 */
package com.daltalix.kmp.mod_health.ui.record_details

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Shared composable lambdas used by the record details screen.
 */
object ComposableSingletonsRecordDetailsScreen {
    internal val lambda_1: @Composable () -> Unit = {
    }

    internal val lambda_2: @Composable () -> Unit = {
    }

    /**
     * Tint 0xFF666666 is ARGB, an opaque mid grey, used instead of the surrounding content colour.
     */
    internal val lambda_3: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "\u5173\u95ed",
            tint = Color(0xFF666666)
        )
    }
}
