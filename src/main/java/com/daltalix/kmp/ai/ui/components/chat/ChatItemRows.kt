package com.daltalix.kmp.ai.ui.components.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import com.daltalix.kmp.ai.bean.uistate.AiHealthReportGenerateUiState
import com.daltalix.kmp.ai.bean.uistate.AnswerSourcesUiState
import com.daltalix.kmp.ai.bean.uistate.AnswerVideosUiState
import com.daltalix.kmp.ai.bean.uistate.ChatItemState
import com.daltalix.kmp.ai.bean.uistate.ChatUiState
import com.daltalix.kmp.ai.bean.uistate.RecommendCardBean
import com.daltalix.kmp.ai.bean.uistate.ThinkCardState
import com.daltalix.kmp.ai.ui.components.chat.item.answer.AgentAnswerChatItemView
import com.daltalix.kmp.ai.ui.components.chat.item.answer.AnswerTypingCursor
import com.daltalix.kmp.ai.ui.components.chat.item.answer.LocalAnswerTypingCursor
import com.daltalix.kmp.ai.ui.components.chat.item.answer.LocalThinkTypingCursor
import com.daltalix.kmp.ai.ui.components.chat.item.ask.UserQuestionChatItemView
import com.daltalix.kmp.ai.ui.markdown.StreamingState
import com.daltalix.kmp.ai.viewmodel.BaseAgentViewModel

/**
 * 当前会话的一条消息。回答的打字进度按 clientId 存取于 view model，
 * 最后一条回答在提问/输出中时尚未完成（不显示操作栏等）。
 */
@Composable
internal fun ChatItemRow(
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
    when (item) {
        is ChatItemState.UserQuestionChatItemState -> UserQuestionChatItemView(item)
        is ChatItemState.AgentAnswerChatItemState -> {
            val contentList = state.chatContent.orEmpty()
            val isLast = index == contentList.lastIndex
            CompositionLocalProvider(
                LocalAnswerTypingCursor provides AnswerTypingCursor(
                    initial = model.typedLengthOf(item.clientId),
                    onChanged = remember(model, item.clientId) { { length: Int -> model.recordTypedLength(item.clientId, length) } },
                ),
                LocalThinkTypingCursor provides AnswerTypingCursor(
                    initial = model.thinkTypedLengthOf(item.clientId),
                    onChanged = remember(model, item.clientId) { { length: Int -> model.recordThinkTypedLength(item.clientId, length) } },
                ),
            ) {
                ChatContentItemContent(
                    itemCompleted = !(isLast && (state.isAsking || state.isStreaming)),
                    realIndex = index,
                    contentList = contentList,
                    item = item,
                    contentTextView = contentTextView,
                    isLast = isLast,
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
                )()
            }
        }
    }
}

/**
 * 历史会话的一条消息：已完成，不可重新回答，不走打字效果；回调第三个参数为 true（历史列表）。
 */
@Composable
internal fun HistoryChatItem(
    index: Int,
    item: ChatItemState,
    likeClick: (Int, ChatItemState.AgentAnswerChatItemState, Boolean) -> Unit,
    unlikeClick: (Int, ChatItemState.AgentAnswerChatItemState, Boolean) -> Unit,
    onSourceCardExpandChanged: (Int, Boolean, Boolean) -> Unit,
    onSourceClick: (AnswerSourcesUiState.SourceItem) -> Unit,
    onVideoItemClick: (AnswerVideosUiState.VideoItem) -> Unit,
    onHealthArchiveCardExpandChanged: (Int, Boolean, Boolean) -> Unit,
    onHealthReportGenerateDetailClick: (AiHealthReportGenerateUiState.ResultState) -> Unit,
    onThinkCardStateChanged: (Int, ThinkCardState, Boolean) -> Unit,
    contentTextView: (@Composable (ChatItemState.AgentAnswerChatItemState) -> Unit)?,
) {
    when (item) {
        is ChatItemState.UserQuestionChatItemState -> UserQuestionChatItemView(item)
        is ChatItemState.AgentAnswerChatItemState -> AgentAnswerChatItemView(
            isCompleted = true,
            canReAsk = false,
            state = item,
            contentTextView = contentTextView,
            onHealthArchiveCardExpandChanged = remember(onHealthArchiveCardExpandChanged, index) {
                HealthArchiveCardExpandTrue(onHealthArchiveCardExpandChanged, index)
            },
            onHealthReportGenerateDetailClick = onHealthReportGenerateDetailClick,
            onThinkCardStateChanged = remember(onThinkCardStateChanged, index) {
                ThinkCardStateTrue(onThinkCardStateChanged, index)
            },
            likeClick = remember(likeClick, index, item) { LikeClickTrue(likeClick, index, item) },
            unlikeClick = remember(unlikeClick, index, item) { UnlikeClickTrue(unlikeClick, index, item) },
            onSourceCardExpandChanged = remember(onSourceCardExpandChanged, index) {
                SourceCardExpandTrue(onSourceCardExpandChanged, index)
            },
            onSourceClick = onSourceClick,
            onVideoItemClick = onVideoItemClick,
        )
    }
}
