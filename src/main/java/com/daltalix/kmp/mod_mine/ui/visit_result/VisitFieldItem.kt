package com.daltalix.kmp.mod_mine.ui.visit_result

/**
 * 展示项
 */
data class VisitFieldItem(
    val title: String,
    val value: String
)
