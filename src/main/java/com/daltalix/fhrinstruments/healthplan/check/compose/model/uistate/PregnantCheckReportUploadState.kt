package com.daltalix.fhrinstruments.healthplan.check.compose.model.uistate

/**
 * 檢查報告新增UI狀態
 */
data class PregnantCheckReportUploadState(
    // 圖片相關
    val selectedImages: List<String> = emptyList(),
    val previewImage: String? = null,
    // 檢查報告信息
    val reportType: String = "",
    val isReportTypeExpanded: Boolean = false,
    val checkDateStr: String = "",
    val checkItemsText: String = "",
    val diagnosisText: String = "",
    val doctorAdviceText: String = ""
)
