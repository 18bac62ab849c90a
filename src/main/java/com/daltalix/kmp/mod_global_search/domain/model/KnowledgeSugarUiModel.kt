package com.daltalix.kmp.mod_global_search.domain.model

import androidx.compose.ui.text.AnnotatedString

/**
 * 知识库糖类UI模型
 */
data class KnowledgeSugarUiModel(
    val id: String,
    val name: String,
    val nameAnnotated: AnnotatedString,
    val parentId: String?,
    val imgUrl: String?
)
