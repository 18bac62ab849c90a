/*
 * Holds padded date parts from parseReportDate; fullDate gives e.g. "2024年03月05日".
 */
package com.daltalix.kmp.mod_mine.ui.health_report

data class ReportDate(
    val year: String,
    val month: String,
    val day: String,
) {
    val monthDay: String
        get() = "${month}月${day}日"

    val fullDate: String
        get() = "${year}年${month}月${day}日"
}
