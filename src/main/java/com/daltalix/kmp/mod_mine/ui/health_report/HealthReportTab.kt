/*
 * Pairs a report tab's numeric type with the title shown for it.
 */
package com.daltalix.kmp.mod_mine.ui.health_report

data class HealthReportTab(
    val type: Int,
    val title: String,
)
