/*
 * One-shot events the record details screen emits for its UI to act on, covering toasts, route
 * navigation, going back, image preview and inspection reports.
 */
package com.daltalix.kmp.mod_health.ui.record_details

sealed interface RecordDetailsSideEffect {
    data class ShowToast(val message: String) : RecordDetailsSideEffect
    data class NavigateTo(val route: Any) : RecordDetailsSideEffect
    data object NavigateBack : RecordDetailsSideEffect
    /**
     * index defaults to 0, so the preview opens at the first URL.
     */
    data class NavigateToImagePreview(val imageUrls: List<String>, val index: Int = 0) : RecordDetailsSideEffect
    data class NavigateToInspectionReport(val reportId: Long, val vipObstetricsName: String? = null) : RecordDetailsSideEffect
}
