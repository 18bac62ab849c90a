/*
 * Describes what the report code can ask the UI to do: open a report or MDT report by id, open
 * profile completion, close the page, or show a toast message.
 */
package com.daltalix.kmp.mod_mine.ui.health_report

sealed interface HealthReportSideEffect {
    data class OpenReportDetail(val reportId: String) : HealthReportSideEffect
    data class OpenMdtReport(val reportId: String) : HealthReportSideEffect
    data object OpenCompleteProfile : HealthReportSideEffect
    data object FinishPage : HealthReportSideEffect
    data class ShowToast(val message: String) : HealthReportSideEffect
}
