/*
 * Immutable snapshot of the upload form: chosen images, report fields, busy flags, which sheet or
 * picker is open, and the previewed image index.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_report_upload

data class PregnantReportUploadUiState(
    val selectedImages: List<LocalReportImage> = emptyList(),
    val reportType: String = "",
    val reportTypeOptions: List<ReportTypeOption> = emptyList(),
    val checkDateStr: String = "",
    val checkItemsText: String = "",
    val diagnosisText: String = "",
    val doctorAdviceText: String = "",
    val isUploading: Boolean = false,
    val isSaving: Boolean = false,
    val showUploadMethodSheet: Boolean = false,
    val showReportTypeSheet: Boolean = false,
    val showDatePicker: Boolean = false,
    val previewIndex: Int? = null,
) {
    /**
     * With four images chosen this is still true, and at five it turns false.
     */
    val canAddImage: Boolean
        get() = selectedImages.size < MAX_IMAGE_COUNT

    val reportTypeNames: List<String>
        get() = reportTypeOptions.map { it.name }

    /**
     * Finds the option whose name equals reportType; an empty or unmatched name gives null, and
     * duplicate names resolve to the first.
     */
    val selectedReportTypeValue: Int?
        get() = reportTypeOptions.firstOrNull { it.name == reportType }?.value

    companion object {
        const val MAX_IMAGE_COUNT = 5
    }
}
