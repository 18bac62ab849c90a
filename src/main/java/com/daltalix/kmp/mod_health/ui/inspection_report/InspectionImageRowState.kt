package com.daltalix.kmp.mod_health.ui.inspection_report

/**
 * 带预览 URL 信息的视图状态
 */
data class InspectionImageRowState(
    val image: String,
    val previewUrl: String
)
