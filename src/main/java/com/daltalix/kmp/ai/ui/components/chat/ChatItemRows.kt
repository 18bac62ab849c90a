/*
 * Renders one chat row in a lazy list by handing everything to the cursor renderer. It passes
 * through the full content list, the view model, the UI state and all interaction callbacks
 * unchanged. The row adds no state or logic of its own.
 */
package com.daltalix.kmp.ai.ui.components.chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.daltalix.kmp.ai.bean.uistate.AiHealthReportGenerateUiState
import com.daltalix.kmp.ai.bean.uistate.AnswerSourcesUiState
import com.daltalix.kmp.ai.bean.uistate.AnswerVideosUiState
import com.daltalix.kmp.ai.bean.uistate.ChatItemState
import com.daltalix.kmp.ai.bean.uistate.ChatUiState
import com.daltalix.kmp.ai.bean.uistate.RecommendCardBean
import com.daltalix.kmp.ai.bean.uistate.ThinkCardState
import com.daltalix.kmp.ai.ui.markdown.StreamingState
import com.daltalix.kmp.ai.viewmodel.BaseAgentViewModel

/**
 * 当前会话的一条消息，交由 [ChatContentItemCursorRenderer] 按下标渲染（回答带打字游标）。
 */
@Composable
internal fun LazyItemScope.ChatItemRow(
    index: Int,
    item: ChatItemState,
    model: BaseAgentViewModel,
    state: ChatUiState,
    onContentTextStreamingChanged: ((StreamingState) -> Unit)?,
    refreshClick: () -> Unit,
    likeClick: (Int, ChatItemState.AgentAnswerChatItemState, Boolean) -> Unit,
    unlikeClick: (Int, ChatItemState.AgentAnswerChatItemState, Boolean) -> Unit,
    onRecommendCardClick: (RecommendCardBean) -> Unit,
    onSourceCardExpandChanged: (Int, Boolean, Boolean) -> Unit,
    onSourceClick: (AnswerSourcesUiState.SourceItem) -> Unit,
    onVideoItemClick: (AnswerVideosUiState.VideoItem) -> Unit,
    onHealthArchiveCardExpandChanged: (Int, Boolean, Boolean) -> Unit,
    onHealthArchiveCardDetailClick: () -> Unit,
    onHealthReportGenerateDetailClick: (AiHealthReportGenerateUiState.ResultState) -> Unit,
    onThinkCardStateChanged: (Int, ThinkCardState, Boolean) -> Unit,
    contentTextView: (@Composable (ChatItemState.AgentAnswerChatItemState) -> Unit)?,
) {
    // A null chatContent becomes an empty list, and this one list is passed as both items and
    // contentList. The renderer returns an item-content lambda, which is invoked at once with this
    // lazy item scope and the row's index. A null streaming callback is replaced by a no-op, so
    // the renderer always receives a function.
    val contentList = state.chatContent.orEmpty()
    // The row reads its item from contentList by index, so item is the entry at index.
    ChatContentItemCursorRenderer(
        items = contentList,
        contentList = contentList,
        viewModel = model,
        uiState = state,
        contentTextView = contentTextView,
        onContentTextStreamingChanged = onContentTextStreamingChanged ?: {},
        onHealthArchiveCardExpandChanged = onHealthArchiveCardExpandChanged,
        onHealthArchiveCardDetailClick = onHealthArchiveCardDetailClick,
        onHealthReportGenerateDetailClick = onHealthReportGenerateDetailClick,
        onThinkCardStateChanged = onThinkCardStateChanged,
        refreshClick = refreshClick,
        likeClick = likeClick,
        unlikeClick = unlikeClick,
        onRecommendCardClick = onRecommendCardClick,
        onSourceCardExpandChanged = onSourceCardExpandChanged,
        onSourceClick = onSourceClick,
        onVideoItemClick = onVideoItemClick,
    )(this, index)
}
