/*
 * Turns details-page state and raw "date time" strings into display values: all report images are
 * merged into one list, and date strings are cut down to the date, or to the date plus hours and
 * minutes. Missing or blank input shows as "--".
 */
package com.daltalix.kmp.mod_health.ui.inspection_report_details

import com.daltalix.kmp.mod_health.bean.InspectionAdditionalReport

/**
 * 复检报告详情页 MVI 契约定义
 */

internal fun InspectionReportDetailsUiState.allImageUrls(): List<String> =
    buildList {
        // Check-report images come first and each separate report's images follow in order, so an
        // index into this list stays stable; distinct keeps the first occurrence of a repeated
        // URL.
        addAll(checkReportImages)
        separateReports.forEach { report: InspectionAdditionalReport ->
            addAll(report.imageUrls.orEmpty())
        }
    }.distinct()

internal fun formatInspectionDetailDate(dateTime: String?): String {
    if (dateTime.isNullOrBlank()) return "--"
    return dateTime.substringBefore(" ").ifBlank { null } ?: dateTime
}

internal fun formatInspectionDetailDateTime(dateTime: String?): String {
    if (dateTime.isNullOrBlank()) return "--"
    // With no space the whole string becomes the date part, so a value like "x" returns "x"
    // through the blank time below.
    val datePart = dateTime.substringBefore(" ").ifBlank { return dateTime }
    val timePart = dateTime
        .substringAfter(" ", "")
        .split(":")
        .take(2)
        .joinToString(":")
        .ifBlank { return datePart }
    return "$datePart $timePart"
}
