/*
 * Renders a single agent answer in the chat list by passing its state and callbacks on to
 * AgentAnswerChatItemView. A caller builds the object with everything it needs, then calls it like
 * a function inside a composition. Callbacks that take an index or item are wrapped once per key
 * set with remember, so recompositions reuse the same wrapper instances.
 */
package com.daltalix.kmp.ai.ui.components.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.daltalix.kmp.ai.bean.uistate.AiHealthReportGenerateUiState
import com.daltalix.kmp.ai.bean.uistate.AnswerSourcesUiState
import com.daltalix.kmp.ai.bean.uistate.AnswerVideosUiState
import com.daltalix.kmp.ai.bean.uistate.ChatItemState
import com.daltalix.kmp.ai.bean.uistate.RecommendCardBean
import com.daltalix.kmp.ai.bean.uistate.ThinkCardState
import com.daltalix.kmp.ai.ui.components.chat.item.answer.AgentAnswerChatItemView
import com.daltalix.kmp.ai.ui.markdown.StreamingState

/**
 * Holds one row's data plus its callbacks; item must be a ChatItemState.AgentAnswerChatItemState,
 * and realIndex is its position in contentList.
 */
class ChatContentItemContent(
    private val itemCompleted: Boolean,
    private val realIndex: Int,
    private val contentList: List<ChatItemState>,
    private val item: ChatItemState,
    private val contentTextView: (@Composable (ChatItemState.AgentAnswerChatItemState) -> Unit)?,
    private val isLast: Boolean,

    private val onContentTextStreamingChanged: (StreamingState) -> Unit,
    private val onHealthArchiveCardExpandChanged: (Int, Boolean, Boolean) -> Unit,
    private val onHealthArchiveCardDetailClick: () -> Unit,
    private val onHealthReportGenerateDetailClick: (AiHealthReportGenerateUiState.ResultState) -> Unit,
    private val onThinkCardStateChanged: (Int, ThinkCardState, Boolean) -> Unit,
    private val refreshClick: () -> Unit,
    private val likeClick: (Int, ChatItemState.AgentAnswerChatItemState, Boolean) -> Unit,
    private val unlikeClick: (Int, ChatItemState.AgentAnswerChatItemState, Boolean) -> Unit,
    private val onRecommendCardClick: (RecommendCardBean) -> Unit,
    private val onSourceCardExpandChanged: (Int, Boolean, Boolean) -> Unit,
    private val onSourceClick: (AnswerSourcesUiState.SourceItem) -> Unit,
    private val onVideoItemClick: (AnswerVideosUiState.VideoItem) -> Unit,
) {

    /**
     * Must run inside a composition, because remember is used to cache the callback wrappers.
     */
    @Composable
    operator fun invoke() {
        // The cast throws ClassCastException for any other item type. canReAsk is true only for
        // the final entry: with 5 items, only realIndex 4 gets it, and an empty list never does,
        // since its lastIndex is -1.
        AgentAnswerChatItemView(
            isCompleted = itemCompleted,
            canReAsk = realIndex == contentList.lastIndex,
            state = item as ChatItemState.AgentAnswerChatItemState,
            contentTextView = contentTextView,
            // 仅最后一条回答上报流式输出状态
            onContentTextStreamingChanged = if (this.isLast) onContentTextStreamingChanged else null,
            onHealthArchiveCardExpandChanged = remember(onHealthArchiveCardExpandChanged, realIndex) {
                // Rebuilt only when the callback or realIndex changes, so the child sees a stable
                // instance across recompositions.
                HealthArchiveCardExpandFalse(onHealthArchiveCardExpandChanged, realIndex)
            },
            onHealthArchiveCardDetailClick = onHealthArchiveCardDetailClick,
            onHealthReportGenerateDetailClick = onHealthReportGenerateDetailClick,
            onThinkCardStateChanged = remember(onThinkCardStateChanged, realIndex) {
                // Keyed the same way as the health archive wrapper: callback plus realIndex.
                ThinkCardStateFalse(onThinkCardStateChanged, realIndex)
            },
            refreshClick = refreshClick,
            likeClick = remember(likeClick, realIndex, item) {
                // Also keyed on item, so a new answer state at the same index gets a fresh
                // wrapper.
                LikeClickFalse(likeClick, realIndex, item)
            },
            unlikeClick = remember(unlikeClick, realIndex, item) {
                // Uses the same three keys as the like wrapper.
                UnlikeClickFalse(unlikeClick, realIndex, item)
            },
            onRecommendCardClick = onRecommendCardClick,
            onSourceCardExpandChanged = remember(onSourceCardExpandChanged, realIndex) {
                // Cached per callback and realIndex, like the other card wrappers.
                SourceCardExpandFalse(onSourceCardExpandChanged, realIndex)
            },
            onSourceClick = onSourceClick,
            onVideoItemClick = onVideoItemClick,
        )
    }
}
