/*
 * Pairs a sleep segment with the rectangle laid out for it.
 */
package com.daltalix.kmp.mod_health.ui.sleep_detail

import androidx.compose.ui.geometry.Rect

data class SleepSegmentLayout(
    val segment: SleepSegment,
    val rect: Rect,
)
