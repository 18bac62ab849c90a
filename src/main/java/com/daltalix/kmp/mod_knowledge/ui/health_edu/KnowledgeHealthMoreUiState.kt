/*
 * Immutable snapshot of the list state: the category, separate first-page and next-page loading
 * flags, an error message, the loaded items and whether more pages remain.
 */
package com.daltalix.kmp.mod_knowledge.ui.health_edu

import com.daltalix.kmp.mod_knowledge.bean.KnowledgeHealthContent

data class KnowledgeHealthMoreUiState(
    val categoryId: String = "",
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val errorMessage: String? = null,
    val items: List<KnowledgeHealthContent> = emptyList(),
    val hasMore: Boolean = true
)
