package com.daltalix.kmp.mod_health.ui.inspection_report

/**
 * 附加图片区域数据。
 *
 * @property title 区域标题
 * @property images 图片 URL 列表
 */
data class InspectionAdditionalImageSection(
    val title: String,
    val images: List<String>
)
