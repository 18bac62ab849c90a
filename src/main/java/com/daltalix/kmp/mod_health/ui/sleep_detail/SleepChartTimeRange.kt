package com.daltalix.kmp.mod_health.ui.sleep_detail

import kotlin.time.Instant

/**
 * 图表横向展示的时间范围。
 */
data class SleepChartTimeRange(
    val start: Instant,
    val end: Instant,
    val intervalMinutes: Int,
)
