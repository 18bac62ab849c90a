/*
 * Immutable screen state for the inspection report list: the reports, their timeline grouping, and
 * flags for the upload sheet and AI recognition.
 */
package com.daltalix.kmp.mod_health.ui.inspection_report

import com.daltalix.kmp.mod_health.bean.InspectionReportItem

data class InspectionReportUiState(
    val reports: List<InspectionReportItem> = emptyList(),
    val timelineNodes: List<InspectionTimelineNode> = emptyList(),
    val reportType: String? = null,
    val targetObstetricsName: String = "",
    val userTipReportId: Long? = null,
    val showUploadMethodSheet: Boolean = false,
    val isAiRecognizing: Boolean = false,
    val pendingTargetTimelineIndex: Int? = null
) {
    /**
     * Depends on reports alone, never on timelineNodes.
     */
    val isEmpty: Boolean
        get() = reports.isEmpty()
}
