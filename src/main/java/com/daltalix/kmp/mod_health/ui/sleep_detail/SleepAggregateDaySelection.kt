package com.daltalix.kmp.mod_health.ui.sleep_detail

import androidx.compose.ui.geometry.Rect
import kotlinx.datetime.LocalDate

/**
 * 周/月视图中选中的日期及其睡眠时长，用于提示框。
 */
data class SleepAggregateDaySelection(
    val date: LocalDate,
    val durationMillis: Long,
    val rect: Rect,
    val anchorX: Float,
)
