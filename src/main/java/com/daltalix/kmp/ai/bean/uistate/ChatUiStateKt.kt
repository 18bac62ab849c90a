/*
 * Helpers for chat UI state: choosing the history hint, checking whether a request is in progress,
 * and generating random client IDs.
 */
package com.daltalix.kmp.ai.bean.uistate

import kotlin.random.Random

const val HISTORY_TIPS_LOADED = "以上为历史对话"
const val HISTORY_TIPS_PULL_DOWN = "下拉查看历史对话"

fun resolveHistoryTips(historyChatContent: List<ChatItemState>?, hasHistory: Boolean): String? {
    // Loaded history takes priority over hasHistory, and null means no hint is shown.
    if (!historyChatContent.isNullOrEmpty()) {
        return HISTORY_TIPS_LOADED
    }
    if (hasHistory) {
        return HISTORY_TIPS_PULL_DOWN
    }
    return null
}

fun ChatUiState.isChatBusy(): Boolean = isAsking || isStreaming

fun generateChatClientId(): String {
    val charSet = ('a'..'z') + ('A'..'Z') + ('0'..'9')
    // Draws 16 characters from the 62 letters and digits.
    return (1..16).map { charSet[Random.nextInt(0, charSet.size)] }.joinToString("")
}
