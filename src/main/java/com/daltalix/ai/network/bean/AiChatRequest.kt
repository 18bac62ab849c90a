/*
 * Request data for asking a question in a conversation; every field except conversationId and
 * question defaults to null.
 */
package com.daltalix.ai.network.bean

data class AiChatRequest(
    val conversationId: String,
    val question: String,
    val bizType: String? = null,
    val answerId: String? = null,
    val fileUrls: List<String>? = null,
    val recordId: String? = null,
)
