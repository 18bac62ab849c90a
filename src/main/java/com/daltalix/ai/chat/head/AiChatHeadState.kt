/*
 * Immutable snapshot of the chat head's visibility flags, and both start hidden.
 */
package com.daltalix.ai.chat.head

data class AiChatHeadState(
    val showHealthReportNotice: Boolean = false,
    val showMdtList: Boolean = false,
)
