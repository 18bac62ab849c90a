/*
 * Serializable pair of flags; both default to true when left out of the constructor or input.
 */
package com.daltalix.kmp.ai.bean.uistate

import kotlinx.serialization.Serializable

@Serializable
data class AnswerContentState(
    val isGenerating: Boolean = true,
    val enableTextStreaming: Boolean = true
)
