/*
 * Lists the user actions the health report code can receive: switching tabs by index, opening a
 * report or MDT report by id, retrying, and confirming or dismissing the pregnancy guide.
 */
package com.daltalix.kmp.mod_mine.ui.health_report

sealed interface HealthReportIntent {
    data class SwitchTab(val index: Int) : HealthReportIntent
    data class ClickReport(val id: String) : HealthReportIntent
    data object Retry : HealthReportIntent
    data class ClickMdtReport(val reportId: String) : HealthReportIntent
    data object ConfirmPregnancyGuide : HealthReportIntent
    data object DismissPregnancyGuide : HealthReportIntent
}
