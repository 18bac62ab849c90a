/*
 * An immutable snapshot of the chat screen in which every field has a default, so an empty state
 * needs no arguments. Changes build new instances with copy, as updateChatItem does for the two
 * content lists.
 */
package com.daltalix.kmp.ai.bean.uistate

data class ChatUiState(
    val showHistoryTips: String? = null,
    val canRefresh: Boolean = true,
    val doInputOrRefresh: Boolean = false,
    val headViewState: HeadViewState? = null,
    val historyChatContent: List<ChatItemState>? = null,
    val chatContent: List<ChatItemState>? = null,
    val uploadFileInfo: ChatFileState? = null,
    val imageFileList: List<ChatFileState>? = null,
    val isAsking: Boolean = false,
    val isStreaming: Boolean = false,
    val suggestedQuestionList: List<String>? = null,
    val isOpenInputMoreContent: Boolean = false
)
