/*
 * Request data for renaming a conversation; both fields are nullable but have no defaults, so
 * callers must pass each one.
 */
package com.daltalix.ai.network.bean

data class AiUpdateSessionRequest(
    val conversationId: String?,
    val name: String?
)
