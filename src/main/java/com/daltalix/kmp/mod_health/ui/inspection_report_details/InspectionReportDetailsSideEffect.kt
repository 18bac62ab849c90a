package com.daltalix.kmp.mod_health.ui.inspection_report_details

/**
 * 副作用 (Side Effect)
 * 一次性事件，如导航、Toast等
 */

sealed interface InspectionReportDetailsSideEffect {
    /** 跳转到原生页面 */
    data class OpenNativePage(
        val page: String,
        val params: Map<String, String> = emptyMap()
    ) : InspectionReportDetailsSideEffect

    /** 跳转到记录详情页 */
    data object NavigateToRecordDetails : InspectionReportDetailsSideEffect

    /** 显示 Toast */
    data class ShowToast(val message: String) : InspectionReportDetailsSideEffect

    /** 跳转到图片预览 */
    data class NavigateToImagePreview(val imageUrls: List<String>, val index: Int = 0) : InspectionReportDetailsSideEffect
}
