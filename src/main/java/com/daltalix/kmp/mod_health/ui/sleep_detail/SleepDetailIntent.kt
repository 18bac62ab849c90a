/*
 * User requests for the sleep detail screen: choose a period, step between periods, or reload.
 */
package com.daltalix.kmp.mod_health.ui.sleep_detail

sealed interface SleepDetailIntent {
    data class SelectPeriod(val period: SleepDetailPeriod) : SleepDetailIntent
    data object PreviousPeriod : SleepDetailIntent
    data object NextPeriod : SleepDetailIntent
    data object Refresh : SleepDetailIntent
}
