package com.daltalix.kmp.mod_health.ui.record_details

/**
 * 报告图片（原图 + 缩略图）
 */
data class RecordImage(
    val thumbnailUri: String,
    val originalUri: String,
    val name: String = "",
)
