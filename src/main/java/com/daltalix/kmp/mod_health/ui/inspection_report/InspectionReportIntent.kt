/*
 * Lists each user action the inspection report screen can send. These cover refresh, consuming a
 * target scroll, showing or hiding the user tip, the upload-method sheet, file upload, and opening
 * a report detail or an image preview.
 */
package com.daltalix.kmp.mod_health.ui.inspection_report

import io.github.vinceglb.filekit.PlatformFile

sealed interface InspectionReportIntent {
    data object RefreshData : InspectionReportIntent
    data object TargetScrollConsumed : InspectionReportIntent
    data object DismissUserTip : InspectionReportIntent
    data class ToggleUserTip(val reportId: Long) : InspectionReportIntent
    data object OpenUploadMethodSheet : InspectionReportIntent
    data object DismissUploadMethodSheet : InspectionReportIntent
    /**
     * The file list is nullable, and the upload method is passed as a free-form string.
     */
    data class UploadFiles(
        val platformFiles: List<PlatformFile>?,
        val method: String
    ) : InspectionReportIntent

    data class OpenReportDetail(
        val reportId: Long,
        val vipObstetricsName: String
    ) : InspectionReportIntent

    /**
     * Without an explicit index, the preview starts at the first URL.
     */
    data class OpenImagePreview(
        val imageUrls: List<String>,
        val index: Int = 0
    ) : InspectionReportIntent
}
