/*
 * A one-shot event asking the UI to open a report detail; only reportId is non-null.
 */
package com.daltalix.kmp.mod_mine.ui.health_report_new

sealed interface HealthReportNewSideEffect {
    /** 打开报告详情页 */
    data class OpenReportDetail(
        val reportType: String?,
        val category: String?,
        val reportId: String,
    ) : HealthReportNewSideEffect
}
