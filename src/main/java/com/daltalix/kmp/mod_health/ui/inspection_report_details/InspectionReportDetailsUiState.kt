/*
 * Holds the inspection report details screen state as an immutable data class. Every derived
 * property is recomputed on each read from the report and the fallback vipObstetricsName, so a
 * copy() with new values updates them all.
 */
package com.daltalix.kmp.mod_health.ui.inspection_report_details

import com.daltalix.kmp.mod_health.bean.InspectionAdditionalReport
import com.daltalix.kmp.mod_health.bean.InspectionReportItem
import com.daltalix.kmp.mod_health.ui.inspection_report.getInspectionReportTypeName
import com.daltalix.kmp.mod_health.ui.inspection_report.isMultiReport

data class InspectionReportDetailsUiState(
    val report: InspectionReportItem = InspectionReportItem(),
    val vipObstetricsName: String = "",
    val showDeleteConfirmDialog: Boolean = false,
    val isDeleting: Boolean = false,
) {
    val isMultiType: Boolean
        get() = isMultiReport(report.reportType)

    val reportTypeName: String
        get() = getInspectionReportTypeName(report.reportType)

    /**
     * Prefers the report's own vipObstetricsName; null or blank falls back to the state field.
     */
    val pregnancyCount: String
        get() = report.vipObstetricsName.orEmpty().ifBlank { vipObstetricsName }

    /**
     * Also rejects the literal text "null", which a blank check alone would accept.
     */
    val hasPregnancyCount: Boolean
        get() = pregnancyCount.isNotBlank() && pregnancyCount != "null"

    val reportCountLabel: String
        get() = if (isMultiType) "多学科报告" else "产检"

    val checkReportImages: List<String>
        get() = report.reportResult?.images.orEmpty()

    val separateReports: List<InspectionAdditionalReport>
        get() = report.reportResult?.aloneImages.orEmpty()

    /**
     * Needs a reportId as well as uploadType 2, so a report without an id never counts.
     */
    val isUserUpload: Boolean
        get() = report.reportId != null && report.uploadType == 2

    val isReproductionReport: Boolean
        get() = report.reportType == 6

    val hasSession: Boolean
        get() = report.reportId != null && !report.sessionId.isNullOrBlank()

    /**
     * Needs no session, isVip not true (null passes) and at least one image URL.
     */
    val canShowAiInterpretation: Boolean
        get() = !hasSession && report.isVip != true && allImageUrls().isNotEmpty()
}
