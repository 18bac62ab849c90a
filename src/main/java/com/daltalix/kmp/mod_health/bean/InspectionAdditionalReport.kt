package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

/**
 * 附加检验项目报告单信息
 */
@Serializable
data class InspectionAdditionalReport(
    /**
     * 检验项目名称
     */
    val imageProjectName: String? = null,
    /**
     * 图片预览地址
     */
    val imageUrls: List<String>? = null,
)
