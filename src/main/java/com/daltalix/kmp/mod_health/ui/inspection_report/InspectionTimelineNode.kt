/*
 * Describes one timeline entry: its date, type and reports, with display flags that default to
 * values computed from the first report, or from an empty report when there are none.
 */
package com.daltalix.kmp.mod_health.ui.inspection_report

import com.daltalix.kmp.mod_health.bean.InspectionReportItem

/**
 * Defaults are evaluated in parameter order, so passing primaryReport explicitly changes every
 * flag derived from it; for example, names A, A, B give two distinct non-blank names, so
 * hasMultiplePregnancyCount holds when isMultiReport accepts the type.
 */
data class InspectionTimelineNode(
    val date: String,
    val type: String,
    val reports: List<InspectionReportItem>,
    val primaryReport: InspectionReportItem = reports.firstOrNull() ?: InspectionReportItem(),
    val shouldShowPregnancyInfo: Boolean = type == "产检报告" || isMultiReport(primaryReport.reportType),
    val hasWeek: Boolean = !(primaryReport.gestationalWeek ?: "").isBlank(),
    val hasPregnancyCount: Boolean = !primaryReport.vipObstetricsName.isNullOrBlank() || primaryReport.vipObstetricsName == "0",
    val hasMultiplePregnancyCount: Boolean = isMultiReport(primaryReport.reportType) &&
            reports.size > 1 &&
            reports.mapNotNull { it.vipObstetricsName?.takeIf { name -> name.isNotBlank() } }.toSet().size > 1,
    val reportCountLabel: String =
        if (isMultiReport(primaryReport.reportType)) "多学科报告" else "产检"
)
