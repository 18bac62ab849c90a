/*
 * List rows are month headers and report cards, each keyed from its content.
 */
package com.daltalix.kmp.mod_mine.ui.health_report_new

import com.daltalix.kmp.mod_mine.bean.HealthReportNewItem

/** 列表行（按月分组 + 报告卡片） */
sealed interface HealthReportNewRow {
    val key: String

    data class MonthHeader(val title: String) : HealthReportNewRow {
        override val key: String get() = "month-$title"
    }

    data class ReportCard(val report: HealthReportNewItem) : HealthReportNewRow {
        /**
         * Cards with the same type and id share a key, and the prefix keeps card keys apart from
         * header keys.
         */
        override val key: String get() = "report-${report.reportType}-${report.reportId}"
    }
}
