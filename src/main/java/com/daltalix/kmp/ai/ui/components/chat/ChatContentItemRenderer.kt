/*
 * Renders one chat list entry by its state type: a user question goes to the question view and an
 * agent answer goes to the answer view. For answers, the single-argument callbacks that the answer
 * view raises are widened here with the item's list position. The notifyListener flag is always
 * passed as true, so parent handlers learn which row changed. The when has no else branch, so any
 * other ChatItemState subtype renders nothing.
 */
package com.daltalix.kmp.ai.ui.components.chat

import androidx.compose.runtime.Composable

import com.daltalix.kmp.ai.bean.uistate.AiHealthReportGenerateUiState
import com.daltalix.kmp.ai.bean.uistate.AnswerSourcesUiState
import com.daltalix.kmp.ai.bean.uistate.AnswerVideosUiState
import com.daltalix.kmp.ai.bean.uistate.ChatItemState
import com.daltalix.kmp.ai.bean.uistate.ThinkCardState
import com.daltalix.kmp.ai.ui.components.chat.item.answer.AgentAnswerChatItemView
import com.daltalix.kmp.ai.ui.components.chat.item.ask.UserQuestionChatItemView

/**
 * realIndex is the position reported to the indexed callbacks, and each call captures its own
 * value, so each row's lambdas report their own index.
 */
@Composable
internal fun ChatContentItemView(
    realIndex: Int,
    item: ChatItemState,
    contentTextView: (@Composable (ChatItemState.AgentAnswerChatItemState) -> Unit)?,
    onHealthArchiveCardExpandChanged: (itemIndex: Int, expanded: Boolean, notifyListener: Boolean) -> Unit,
    onHealthReportGenerateDetailClick: (AiHealthReportGenerateUiState.ResultState) -> Unit,
    onThinkCardStateChanged: (itemIndex: Int, state: ThinkCardState, notifyListener: Boolean) -> Unit,
    likeClick: (itemIndex: Int, item: ChatItemState.AgentAnswerChatItemState, isLike: Boolean) -> Unit,
    unlikeClick: (itemIndex: Int, item: ChatItemState.AgentAnswerChatItemState, isUnlike: Boolean) -> Unit,
    onSourceCardExpandChanged: (itemIndex: Int, expanded: Boolean, notifyListener: Boolean) -> Unit,
    onSourceClick: (AnswerSourcesUiState.SourceItem) -> Unit,
    onVideoItemClick: (AnswerVideosUiState.VideoItem) -> Unit,
) {
    when (item) {
        is ChatItemState.UserQuestionChatItemState -> {
            UserQuestionChatItemView(item)
        }

        is ChatItemState.AgentAnswerChatItemState -> {
            // The two leading positional flags are fixed to true and false for every answer
            // rendered here. likeClick and unlikeClick always forward true as their flag, together
            // with this row's index and item.
            AgentAnswerChatItemView(
                true,
                false,
                item,
                contentTextView,
                onHealthArchiveCardExpandChanged = { expanded ->
                    onHealthArchiveCardExpandChanged(realIndex, expanded, true)
                },
                onHealthReportGenerateDetailClick = onHealthReportGenerateDetailClick,
                onThinkCardStateChanged = { state ->
                    onThinkCardStateChanged(realIndex, state, true)
                },
                likeClick = {
                    likeClick(realIndex, item, true)
                },
                unlikeClick = {
                    unlikeClick(realIndex, item, true)
                },
                onSourceCardExpandChanged = { expanded ->
                    onSourceCardExpandChanged(realIndex, expanded, true)
                },
                onSourceClick = onSourceClick,
                onVideoItemClick = onVideoItemClick,
            )
        }
    }
}
