package com.daltalix.kmp.mod_health.ui.health_record

/**
 * 定义模板项的结构
 */
data class ItemTemplate(
    val tag: String,
    val title: String,
    val subtitle: String
)
