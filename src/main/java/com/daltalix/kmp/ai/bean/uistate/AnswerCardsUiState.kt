/*
 * Holds an optional list of RecommendCardBean for kotlinx serialization; the list is null unless
 * supplied.
 */
package com.daltalix.kmp.ai.bean.uistate

import kotlinx.serialization.Serializable

@Serializable
data class AnswerCardsUiState(
    val cardList: List<RecommendCardBean>? = null
)
