package com.daltalix.kmp.mod_global_search.domain.model

import androidx.compose.ui.text.AnnotatedString

/**
 * 搜索问题UI模型
 */
data class SearchProblemUiModel(
    val id: String? = null,
    val problem: String = "",
    val rank: Int? = null,
    val problemAnnotated: AnnotatedString = AnnotatedString(problem)
)
