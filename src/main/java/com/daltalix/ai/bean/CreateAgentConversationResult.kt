/*
 * Pairs a conversation id with a history flag that may be null.
 */
package com.daltalix.ai.bean

data class CreateAgentConversationResult(
    val conversationId: String,
    val hasHistory: Boolean?,
)
