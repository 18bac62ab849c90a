package com.daltalix.kmp.mod_global_search.domain.model

import androidx.compose.ui.text.AnnotatedString

/**
 * 工具UI模型
 */
data class ToolUiModel(
    val id: String,
    val name: String,
    val nameAnnotated: AnnotatedString,
    val imageUrl: String?,
    val pageUrl: String?
)
