/*
 * The user actions the page can send are retry, tab switch and report click; as sealed cases, a
 * `when` over them can be exhaustive.
 */
package com.daltalix.kmp.mod_mine.ui.health_report_new

import com.daltalix.kmp.mod_mine.bean.HealthReportNewItem

sealed interface HealthReportNewIntent {
    /** 重试拉取 */
    data object Retry : HealthReportNewIntent

    /** 切换顶部 tab */
    data class SelectTab(val tab: HealthReportNewTab) : HealthReportNewIntent

    /** 点击报告条目（查看） */
    data class ClickReport(val report: HealthReportNewItem) : HealthReportNewIntent
}
