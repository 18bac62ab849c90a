/*
 * Chooses between the single-day segment chart and the aggregated week or month views.
 */
package com.daltalix.kmp.mod_health.ui.sleep_detail

enum class SleepChartMode {
    Day,
    Week,
    Month
}
