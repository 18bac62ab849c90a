package com.daltalix.kmp.mod_health.ui.sleep_detail

import androidx.compose.ui.geometry.Rect
import kotlinx.datetime.LocalDate

/**
 * 周/月视图中某日整列的点击区域、选中线位置与当日睡眠时长。
 */
internal data class AggregateDayLayout(
    val date: LocalDate,
    val hitRect: Rect,
    val anchorX: Float,
    val durationMillis: Long,
)
