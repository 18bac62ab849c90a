package com.daltalix.im.bean

/**
 * 报告信息
 */
data class WanFaInspectionReportBean(
    val reportName: String? = null,
    val reportDate: String? = null,
    val imageUrls: List<String>? = null,
    val hospitalName: String? = null
)
