package com.daltalix.kmp.mod_health.ui.sleep_detail

import kotlin.time.Instant

/**
 * 睡眠详情查询的起止时间。
 */
internal data class SleepDetailQueryRange(
    val startTime: Instant,
    val endTime: Instant,
)
