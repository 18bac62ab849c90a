/*
 * Spans the sleep detail view can show: day, week or month.
 */
package com.daltalix.kmp.mod_health.ui.sleep_detail

enum class SleepDetailPeriod {
    Day,
    Week,
    Month
}
