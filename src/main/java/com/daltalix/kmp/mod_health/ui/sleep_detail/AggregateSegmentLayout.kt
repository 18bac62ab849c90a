package com.daltalix.kmp.mod_health.ui.sleep_detail

import androidx.compose.ui.geometry.Rect
import kotlinx.datetime.LocalDate

/**
 * 周/月视图中某日一段睡眠的绘制区域，durationMillis 为截到当日窗口内的时长。
 */
internal data class AggregateSegmentLayout(
    val segment: SleepSegment,
    val date: LocalDate,
    val rect: Rect,
    val durationMillis: Long,
)
