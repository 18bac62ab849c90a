/*
 * Models one continuous interval in a single sleep state, bounded by start and end instants.
 */
package com.daltalix.kmp.mod_health.ui.sleep_detail

import com.daltalix.kmp.healthdata.model.SleepState
import kotlin.time.Instant

data class SleepSegment(
    val sleepState: SleepState,
    val startTime: Instant,
    val endTime: Instant,
) {
    /**
     * Difference of epoch milliseconds, so 23:00 to 23:30 gives 1,800,000; an end before the start
     * gives a negative value.
     */
    val durationMillis: Long
        get() = endTime.toEpochMilliseconds() - startTime.toEpochMilliseconds()
}
