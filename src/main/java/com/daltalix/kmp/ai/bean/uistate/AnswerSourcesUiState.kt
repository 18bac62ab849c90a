/*
 * Serializable UI state holding a list of source items, each with optional fields.
 */
package com.daltalix.kmp.ai.bean.uistate

import kotlinx.serialization.Serializable

@Serializable
data class AnswerSourcesUiState(
    val sourceList: List<SourceItem>,
) {
    /**
     * Every field defaults to null, so decoding accepts items with missing keys.
     */
    @Serializable
    data class SourceItem(
        val id: String? = null,
        val sourceType: String? = null,
        val sortOrder: Int? = null,
        val title: String? = null,
        val content: String? = null,
        val url: String? = null
    )
}
