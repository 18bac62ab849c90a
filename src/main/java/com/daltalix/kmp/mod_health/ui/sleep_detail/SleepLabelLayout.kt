/*
 * Holds the rectangle computed for placing a sleep label.
 */
package com.daltalix.kmp.mod_health.ui.sleep_detail

import androidx.compose.ui.geometry.Rect

internal data class SleepLabelLayout(
    val rect: Rect,
)
