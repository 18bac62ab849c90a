/*
 * Derived getters read images and medicalReports by the same selectedImageIndex, so the two lists
 * are paired by position.
 */
package com.daltalix.kmp.mod_health.ui.record_details

/**
 * 报告详情页 UI 状态
 */
data class RecordDetailsUiState(
    val images: List<RecordImage> = emptyList(),
    val selectedImageIndex: Int = 0,
    val medicalReports: List<MedicalReport> = emptyList(),
    val reportTypeOptions: List<RecordReportTypeOption> = emptyList(),
    val showCheckTimeSheet: Boolean = false,
    val showReportTypeSheet: Boolean = false,
    val isSaving: Boolean = false,
) {
    /**
     * An out-of-range index, such as 0 with no images, gives null rather than throwing.
     */
    val selectedImageUri: String? get() = if (selectedImageIndex in images.indices) images[selectedImageIndex].originalUri else null

    /**
     * A default MedicalReport stands in when no report matches the selected image.
     */
    val currentMedicalReport: MedicalReport get() =
        medicalReports.getOrNull(selectedImageIndex) ?: MedicalReport()

    val isSaveEnabled: Boolean get() =
        images.isNotEmpty() && !isSaving
}
