/*
 * Holds the conversationId returned when a conversation is created, as a non-null String.
 */
package com.daltalix.ai.network.bean

data class AiCreateSessionResult(
    val conversationId: String
)
