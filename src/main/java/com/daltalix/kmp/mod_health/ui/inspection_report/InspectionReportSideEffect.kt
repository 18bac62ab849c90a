/*
 * Closed set of one-off events for the inspection report screen, so a when over it, as in
 * NavigationSideEffectCollector, must handle all four cases.
 */
package com.daltalix.kmp.mod_health.ui.inspection_report

sealed interface InspectionReportSideEffect {
    data class NavigateToInspectionReportDetails(
        val reportId: Long,
        val vipObstetricsName: String,
    ) : InspectionReportSideEffect

    data object NavigateToRecordDetails : InspectionReportSideEffect

    data class NavigateToImagePreview(
        val imageUrls: List<String>,
        val index: Int = 0,
    ) : InspectionReportSideEffect

    data class ShowToast(
        val message: String?,
    ) : InspectionReportSideEffect
}
