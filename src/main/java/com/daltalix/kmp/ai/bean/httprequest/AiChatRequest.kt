/*
 * Serializable request body for an AI chat question.
 */
package com.daltalix.kmp.ai.bean.httprequest

import kotlinx.serialization.Serializable

/**
 * Only conversationId and question are required; other fields default to null.
 */
@Serializable
data class AiChatRequest(
    val conversationId: String,
    val question: String,
    val bizType: String? = null,
    val answerId: String? = null,
    val fileUrls: List<String>? = null,
    val recordId: String? = null
)
