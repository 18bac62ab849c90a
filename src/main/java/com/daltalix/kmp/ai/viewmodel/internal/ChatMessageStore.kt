/*
 * Holds the chat UI state as one MutableStateFlow, shared with the ask coordinator, which reads
 * and updates it directly. New messages are appended to chatContent. History is fetched page by
 * page for the current conversation and kept separately in historyChatContent, with older pages
 * placed in front. Loading history first makes sure a token exists, and it does nothing without a
 * conversation id.
 */
package com.daltalix.kmp.ai.viewmodel.internal

import com.daltalix.kmp.ai.bean.uistate.ChatItemState
import com.daltalix.kmp.ai.bean.uistate.ChatUiState
import com.daltalix.kmp.ai.usecase.LoadAgentHistoryUseCase
import com.daltalix.kmp.ai.mapper.convertToHistoryUiState
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** 当前会话消息列表（[ChatUiState.chatContent]）与历史列表（[ChatUiState.historyChatContent]）的编辑入口。 */
class ChatMessageStore(private val scope: CoroutineScope, private val tokenSession: TokenSessionManager, private val loadAgentHistoryUseCase: LoadAgentHistoryUseCase) {
    internal val state = MutableStateFlow(ChatUiState())

    fun addNewChatMessage(msg: ChatItemState) {
        // The list is copied from the current value and then written back with update, so the new
        // message is added to a copy and the old list object is not changed.
        val list = (state.value.chatContent?.toMutableList() ?: mutableListOf<ChatItemState>()).apply { add(msg) }
        state.update { it.copy(chatContent = list) }
    }

    fun reset() {
        // The whole UI state returns to defaults, but historyPage is not reset here.
        state.update { ChatUiState() }
    }

    /**
     * 历史分页页码：非加载更多时重置为第一页，每加载到一页数据后加一。
     */
    private var historyPage: Int = 1

    fun loadHistory(isLoadMore: Boolean = false, callback: ((List<ChatItemState>) -> Unit)? = null) {
        scope.launch {
            // Without a token, or without a conversation id, the load stops silently and the
            // callback is never called.
            if (!tokenSession.ensureTokenFetched()) {
                return@launch
            }
            val conversationId = tokenSession.conversationId ?: return@launch
            if (conversationId.isEmpty()) return@launch
            // A fresh load restarts at page 1, while a load-more call keeps the counter from the
            // previous successful page.
            if (!isLoadMore) {
                historyPage = 1
            }
            // The anchor is the oldest item shown: the first history item, or else the first
            // current message. A question gives its askId and an answer its answerId. An empty
            // list gives "".
            val firstContentItem = state.value.historyChatContent?.firstOrNull() ?: state.value.chatContent?.firstOrNull()
            val askId = when (firstContentItem) {
                is ChatItemState.UserQuestionChatItemState -> firstContentItem.askId
                is ChatItemState.AgentAnswerChatItemState -> firstContentItem.answerId
                else -> ""
            }.orEmpty()
            loadAgentHistoryUseCase(tokenSession.token.orEmpty(), tokenSession.conversationId.orEmpty(), askId, historyPage).collect {
                when (it) {
                    is ApiResult.Success -> {
                        val newHistoryList = it.data.map { it.convertToHistoryUiState() }
                        // The page counter moves only when the page had items, so an empty page is
                        // requested again next time.
                        if (newHistoryList.isNotEmpty()) {
                            historyPage++
                            if (callback == null) {
                                // Without a callback, the older page is placed in front of the
                                // history already shown. For example, page 2 items followed by
                                // page 1 items.
                                val mergedHistoryList = newHistoryList + (state.value.historyChatContent ?: listOf())
                                state.update { current ->
                                    current.copy(
                                        showHistoryTips = "以上为历史对话", historyChatContent = mergedHistoryList
                                    )
                                }
                            }
                        } else {
                            if (callback == null) {
                                "已经没有数据了".toast()
                            }
                        }
                        // The callback receives every successful result, including an empty list.
                        // Error and Cache results call nothing.
                        callback?.invoke(newHistoryList)
                    }

                    is ApiResult.Error -> {}

                    is ApiResult.Cache -> {
                    }
                }
            }
        }
    }

}
