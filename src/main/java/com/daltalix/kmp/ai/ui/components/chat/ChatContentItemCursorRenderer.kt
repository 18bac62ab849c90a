/*
 * Renders one row of the chat lazy list and links each agent answer to typewriter cursors kept in
 * the view model. The constructor takes the row list, the list used to judge the last row, the
 * view model, the current ChatUiState and every row callback, and invoke is then called once per
 * index. For an answer, it reads how many characters were already typed and provides two cursors
 * through composition locals, one for the answer text and one for the thinking text. It then runs
 * ChatContentItemContent inside that provider. Each cursor writes its progress back to the view
 * model by clientId, so the progress is held outside the composition.
 */
package com.daltalix.kmp.ai.ui.components.chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember

import com.daltalix.kmp.ai.bean.uistate.AiHealthReportGenerateUiState
import com.daltalix.kmp.ai.bean.uistate.AnswerSourcesUiState
import com.daltalix.kmp.ai.bean.uistate.AnswerVideosUiState
import com.daltalix.kmp.ai.bean.uistate.ChatItemState
import com.daltalix.kmp.ai.bean.uistate.RecommendCardBean
import com.daltalix.kmp.ai.bean.uistate.ThinkCardState
import com.daltalix.kmp.ai.ui.markdown.StreamingState
import com.daltalix.kmp.ai.bean.uistate.ChatUiState
import com.daltalix.kmp.ai.ui.components.chat.item.answer.AnswerTypingCursor
import com.daltalix.kmp.ai.ui.components.chat.item.answer.LocalAnswerTypingCursor
import com.daltalix.kmp.ai.ui.components.chat.item.answer.LocalThinkTypingCursor
import com.daltalix.kmp.ai.ui.components.chat.item.ask.UserQuestionChatItemView
import com.daltalix.kmp.ai.viewmodel.BaseAgentViewModel

/**
 * Rows are read from items, but isLastItem is judged against contentList, so the last-row
 * behaviour depends on both lists describing the same rows.
 */
internal class ChatContentItemCursorRenderer(
    private val items: List<ChatItemState>,
    private val contentList: List<ChatItemState>,
    private val viewModel: BaseAgentViewModel,
    private val uiState: ChatUiState,
    private val contentTextView: (@Composable (ChatItemState.AgentAnswerChatItemState) -> Unit)?,
    private val onContentTextStreamingChanged: (StreamingState) -> Unit,
    private val onHealthArchiveCardExpandChanged: (itemIndex: Int, expanded: Boolean, notifyListener: Boolean) -> Unit,
    private val onHealthArchiveCardDetailClick: () -> Unit,
    private val onHealthReportGenerateDetailClick: (AiHealthReportGenerateUiState.ResultState) -> Unit,
    private val onThinkCardStateChanged: (itemIndex: Int, state: ThinkCardState, notifyListener: Boolean) -> Unit,
    private val refreshClick: () -> Unit,
    private val likeClick: (itemIndex: Int, item: ChatItemState.AgentAnswerChatItemState, isLike: Boolean) -> Unit,
    private val unlikeClick: (itemIndex: Int, item: ChatItemState.AgentAnswerChatItemState, isUnlike: Boolean) -> Unit,
    private val onRecommendCardClick: (RecommendCardBean) -> Unit,
    private val onSourceCardExpandChanged: (itemIndex: Int, expanded: Boolean, notifyListener: Boolean) -> Unit,
    private val onSourceClick: (AnswerSourcesUiState.SourceItem) -> Unit,
    private val onVideoItemClick: (AnswerVideosUiState.VideoItem) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, itemIndex: Int) {
        // itemIndex must be within items, or this lookup throws.
        val item = items[itemIndex]
        // With three entries in contentList, only itemIndex 2 is the last row.
        val isLastItem = itemIndex == contentList.lastIndex

        when (item) {
            is ChatItemState.UserQuestionChatItemState ->
                UserQuestionChatItemView(item)

            is ChatItemState.AgentAnswerChatItemState -> {
                // Null text counts as 0. Example: an answer of 120 characters with 80 typed and
                // streaming enabled gives isAnswerTyping true, and once 120 are typed it turns
                // false.
                val answerLength = item.answerContent?.length ?: 0
                // Streaming answer whose text has not been fully typed out yet
                val isAnswerTyping = item.answerContentState?.enableTextStreaming == true &&
                        viewModel.typedLengthOf(item.clientId) < answerLength
                // This is passed on as itemCompleted. It is false only for the last row while a
                // question is being asked, the answer is streaming or its text is still typing,
                // and it is always true for earlier rows. Example: a last row with isAsking and
                // isStreaming false and typing done gives true.
                val shouldTypewriteLatestAnswer =
                    !(isLastItem && (uiState.isAsking || uiState.isStreaming || isAnswerTyping))

                // New cursor objects are built on every recomposition, each starting from the
                // latest stored length. Only the write-back lambdas are remembered, keyed on
                // viewModel and item, so they are rebuilt when a new item instance arrives.
                CompositionLocalProvider(
                    LocalAnswerTypingCursor provides
                            AnswerTypingCursor(
                                initial = viewModel.typedLengthOf(item.clientId),
                                onChanged = remember(viewModel, item) {
                                    { length: Int -> viewModel.recordTypedLength(item.clientId, length) }
                                },
                            ),
                    LocalThinkTypingCursor provides
                            AnswerTypingCursor(
                                initial = viewModel.thinkTypedLengthOf(item.clientId),
                                onChanged = remember(viewModel, item) {
                                    { length: Int -> viewModel.recordThinkTypedLength(item.clientId, length) }
                                },
                            ),
                ) {
                    // The content is built with all the callbacks and invoked at once with (),
                    // inside the provider so that its content can read both cursors.
                    ChatContentItemContent(
                        itemCompleted = shouldTypewriteLatestAnswer,
                        realIndex = itemIndex,
                        contentList = contentList,
                        item = item,
                        contentTextView = contentTextView,
                        isLast = isLastItem,
                        onContentTextStreamingChanged = onContentTextStreamingChanged,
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
}
