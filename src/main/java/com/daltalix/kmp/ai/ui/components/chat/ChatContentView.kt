/*
 * Renders the AI chat screen as one pull-to-refresh lazy list: earlier history messages, an
 * optional history tips divider, an optional head item, the current chat rows, optional suggested
 * questions and a trailing spacer. A back-to-bottom button and an upload preview sit over the
 * bottom of the list. All list data comes from the view model's chatUiState, and the view model
 * also keeps the scroll position, the handled scroll-to-bottom flag and the one-time initial jump.
 * Programmatic jumps scroll to the spacer, record a BottomAnchor through settleAtBottom and turn
 * on followBottom. A layout watcher uses stillAtBottomAnchor to turn following off once the
 * position leaves that anchor; while following stays on, new tail content scrolls the list down
 * again.
 */
package com.daltalix.kmp.ai.ui.components.chat

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.jetbrains.compose.resources.painterResource

import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.ic_ai_scroll_bottom_btn
import com.daltalix.kmp.ai.bean.uistate.AiHealthReportGenerateUiState
import com.daltalix.kmp.ai.bean.uistate.AnswerSourcesUiState
import com.daltalix.kmp.ai.bean.uistate.AnswerVideosUiState
import com.daltalix.kmp.ai.bean.uistate.ChatItemState
import com.daltalix.kmp.ai.bean.uistate.HeadViewState
import com.daltalix.kmp.ai.bean.uistate.RecommendCardBean
import com.daltalix.kmp.ai.bean.uistate.ThinkCardState
import com.daltalix.kmp.ai.ui.components.chat.question.QuickQuestionView
import com.daltalix.kmp.ai.ui.components.input.FileUploadView
import com.daltalix.kmp.ai.ui.components.input.ReportInterpretImagesView
import com.daltalix.kmp.ai.ui.markdown.StreamingState
import com.daltalix.kmp.ai.viewmodel.BaseAgentViewModel
import com.daltalix.kmp.overseas.ui.page.widget.commonShadow
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects

import kotlinx.coroutines.launch

/**
 * Keys for the single fixed items. History and chat rows use keys prefixed with "history-" and
 * "chat-" plus clientId, so keys from different groups never collide, even when both lists hold
 * the same clientId.
 */
private const val DSL_KEY_HISTORY_TIPS = "dsl-history-tips"
private const val DSL_KEY_HEAD_VIEW = "dsl-head-view"
private const val DSL_KEY_SUGGESTIONS = "dsl-suggestions"
private const val DSL_KEY_BOTTOM_SPACER = "dsl-bottom-spacer"

/**
 * AI 聊天主体内容区域
 */
@Composable
fun ChatContentView(
    modifier: Modifier = Modifier,
    viewModel: BaseAgentViewModel,
    doRefresh: suspend () -> Unit = {},
    onContentTextStreamingChanged: ((StreamingState) -> Unit)? = null,
    onHealthArchiveCardExpandChanged: (Int, Boolean, Boolean) -> Unit = { _, _, _ -> },
    onHealthArchiveCardDetailClick: () -> Unit = {},
    onHealthReportGenerateDetailClick: (AiHealthReportGenerateUiState.ResultState) -> Unit = {},
    onThinkCardStateChanged: (index: Int, cardState: ThinkCardState, isHistoryView: Boolean) -> Unit = { _, _, _ -> },
    refreshClick: () -> Unit = {},
    likeClick: (Int, ChatItemState.AgentAnswerChatItemState, Boolean) -> Unit = { _, _, _ -> },
    unlikeClick: (Int, ChatItemState.AgentAnswerChatItemState, Boolean) -> Unit = { _, _, _ -> },
    onRecommendCardClick: (RecommendCardBean) -> Unit = {},
    onSourceCardExpandChanged: (Int, Boolean, Boolean) -> Unit = { _, _, _ -> },
    onSourceClick: (AnswerSourcesUiState.SourceItem) -> Unit = {},
    onVideoItemClick: (AnswerVideosUiState.VideoItem) -> Unit = {},
    headView: (@Composable (HeadViewState) -> Unit)? = null,
    contentTextView: (@Composable (ChatItemState.AgentAnswerChatItemState) -> Unit)? = null,
) {
    // Collected with the lifecycle, so updates pause while the screen is below the started state;
    // every count below is recomputed from this snapshot on each recomposition.
    val uiState by viewModel.chatUiState.collectAsStateWithLifecycle()
    var isRefreshing by remember { mutableStateOf(false) }
    val pullRefreshState = rememberPullToRefreshState()
    // A counter rather than a flag: each accepted pull increments it, which restarts the refresh
    // effect keyed on it. It starts at 0, so nothing refreshes on the first composition.
    var pendingRefreshRequest by remember { mutableIntStateOf(0) }
    val historyMessages = uiState.historyChatContent
    val historyCount = historyMessages?.size ?: 0
    val chatHistory = uiState.chatContent
    val chatHistoryCount = chatHistory?.size ?: 0
    val shouldShowHistoryTips = uiState.showHistoryTips?.isNotEmpty() == true
    val headerCount = if (uiState.headViewState != null) 1 else 0
    val suggestedQuestions = uiState.suggestedQuestionList
    val shouldShowSuggestionsBlock =
        !uiState.isAsking && !uiState.isStreaming && !suggestedQuestions.isNullOrEmpty()
    val dslSuggestionsCount = if (shouldShowSuggestionsBlock) 1 else 0
    // The number of items before the bottom spacer, which makes it the spacer's own index and the
    // target of every scroll to the bottom. Example: 3 history rows, tips shown, a head state, 5
    // chat rows and suggestions give 3+1+1+5+1 = 11, so the spacer sits at index 11 of 12 items.
    val totalItemCount =
        (if (shouldShowHistoryTips) 1 else 0) +
            headerCount +
            chatHistoryCount +
            dslSuggestionsCount +
            historyCount
    // A negative saved index means nothing was recorded, so the list opens at the spacer. A
    // recorded index is clamped to 0..totalItemCount, and only in that case is the saved offset
    // restored too.
    val savedChatListIndex = viewModel.savedChatListScrollIndex()
    val initialLazyIndex =
        if (savedChatListIndex >= 0) {
            savedChatListIndex.coerceIn(0, totalItemCount)
        } else {
            totalItemCount
        }
    val initialLazyOffset = if (savedChatListIndex >= 0) viewModel.savedChatListScrollOffset() else 0
    val listState =
        rememberLazyListState(
            initialFirstVisibleItemIndex = initialLazyIndex,
            initialFirstVisibleItemScrollOffset = initialLazyOffset,
        )
    val coroutineScope = rememberCoroutineScope()

    // 记录列表滚动位置
    LaunchedEffect(listState) {
        // Sends every change of the first visible index or its offset to the view model.
        snapshotFlow { listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset }.collect { (index, offset) ->
            viewModel.recordChatListScrollPosition(index, offset)
        }
    }

    // 是否已滚动到底部
    val isAtBottom by remember {
        // An empty list, no visible items, no room to scroll further, or a visible last item all
        // count as the bottom. showBackToBottom is the negation, so the button appears only when
        // none of these holds.
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            if (layoutInfo.totalItemsCount == 0) {
                true
            } else {
                val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
                lastVisibleItem?.let { itemInfo: LazyListItemInfo ->
                    // 无法继续向下滚动，或最后一项已可见，都视为在底部
                    !listState.canScrollForward || itemInfo.index >= (layoutInfo.totalItemsCount - 1)
                } ?: true
            }
        }
    }

    // 显示返回底部按钮的条件
    val showBackToBottom by remember { derivedStateOf { !isAtBottom } }
    // 是否停留在底部
    val followBottom = remember { mutableStateOf(false) }
    // Holds the index, offset and viewport height recorded by the last settleAtBottom call; the
    // layout watcher clears followBottom once the list no longer matches this anchor.
    val lastAnchor = remember { BottomAnchor() }

    // 监听列表布局变化：离开底部锚点后不再跟随到底部
    LaunchedEffect(listState) {
        // The block reruns whenever the last visible item, the item count or the viewport height
        // changes, so content growth, scrolling and resizes all reach the check below.
        snapshotFlow {
            val info = listState.layoutInfo
            val last = info.visibleItemsInfo.lastOrNull()
            TailLayoutSignal(
                last?.index,
                info.totalItemsCount,
                info.viewportSize.height,
                last?.offset ?: 0,
                last?.size ?: 0,
            )
        }.collect {
            // Only an active follow is checked. When just the viewport height changed,
            // stillAtBottomAnchor re-records the anchor itself and returns true, so following
            // stays on.
            if (followBottom.value && !stillAtBottomAnchor(listState, lastAnchor, followBottom)) {
                followBottom.value = false
            }
        }
    }

    // 尾部内容变化且之前已经在底部时自动跟随到底部
    LaunchedEffect(chatHistoryCount, shouldShowSuggestionsBlock, uiState.isAsking, uiState.isStreaming) {
        // No jump happens while a question is pending or streaming; the effect reruns when those
        // keys flip back to false and catches up then.
        if (uiState.isAsking || uiState.isStreaming) return@LaunchedEffect
        // Waits one frame so that canScrollForward reflects the layout with the new tail items.
        withFrameNanos { }
        if (followBottom.value && listState.canScrollForward) {
            // totalItemCount is the value captured when this effect launched, which is the spacer
            // index for that composition. The anchor is re-recorded at the new position so the
            // layout watcher does not treat the jump as leaving the bottom.
            listState.scrollToItem(totalItemCount)
            settleAtBottom(lastAnchor, listState)
            followBottom.value = true
        }
    }

    // 首次加载（或重新进入页面）加载到底部，只执行一次
    val initialHasMessages = chatHistoryCount > 0 || (historyCount > 0 && chatHistoryCount == 0)
    var hasInitialScroll by rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(initialHasMessages) {
        // Both the saveable local flag and the view model flag must be unset, so the jump runs at
        // most once and is skipped once the view model reports it done.
        if (initialHasMessages && !hasInitialScroll && !viewModel.isInitialBottomJumpDone()) {
            // The flags are set before the position check, so if the list is not at the top, the
            // jump is dropped rather than retried on a later load.
            hasInitialScroll = true
            viewModel.markInitialBottomJumpDone()
            // 仍停在顶部时才跳到底部，保留已恢复的滚动位置
            val isNearTop = listState.firstVisibleItemIndex <= 0 && listState.firstVisibleItemScrollOffset <= 0
            if (isNearTop) {
                listState.scrollToItem(totalItemCount)
                settleAtBottom(lastAnchor, listState)
                followBottom.value = true
            }
        }
    }

    // 监听滚动到底部标志的变化
    val scrollToBottomFlag by viewModel.scrollToBottomFlag.collectAsStateWithLifecycle()
    LaunchedEffect(scrollToBottomFlag) {
        // Only a value greater than the last one the view model recorded as handled triggers a
        // scroll, so recomposing or re-entering with an unchanged flag does not scroll again.
        if (scrollToBottomFlag > viewModel.handledScrollToBottomFlag()) {
            viewModel.recordHandledScrollToBottomFlag(scrollToBottomFlag)
            // Also marks the initial jump as done, so the initial-scroll effect will not jump
            // again after this explicit scroll.
            hasInitialScroll = true
            listState.scrollToItem(totalItemCount)
            settleAtBottom(lastAnchor, listState)
            followBottom.value = true
        }
    }

    // Runs doRefresh in this effect's coroutine, and isRefreshing drives the indicator until
    // doRefresh returns; a new request restarts the effect.
    LaunchedEffect(pendingRefreshRequest) {
        if (pendingRefreshRequest > 0) {
            isRefreshing = true
            doRefresh()
            isRefreshing = false
        }
    }

    Box(
        modifier =
            modifier.fillMaxSize(),
    ) {
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = {
                // 只有在需要刷新时才增加 pendingRefreshRequest
                if (uiState.canRefresh) {
                    // When canRefresh is false the pull is ignored and isRefreshing stays false,
                    // so the indicator does not remain in the refreshing state.
                    pendingRefreshRequest++
                }
            },
            modifier = Modifier.fillMaxSize(),
            state = pullRefreshState,
            indicator = {
                PullToRefreshDefaults.Indicator(
                    state = pullRefreshState,
                    isRefreshing = isRefreshing,
                    modifier = Modifier.align(Alignment.TopCenter),
                    containerColor = Color.White,
                    color = Color(0xFFFF406F),
                )
            },
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
            ) {
                // History rows come first, at indices 0 until historyCount, ahead of the tips
                // divider. realIndex is the position within historyMessages, not within the whole
                // list.
                historyMessages?.let { messages ->
                    itemsIndexed(messages, key = { _, item: ChatItemState -> "history-${item.clientId}" }) { index: Int, item: ChatItemState ->
                        ChatContentItemView(
                            realIndex = index,
                            item = item,
                            likeClick = likeClick,
                            unlikeClick = unlikeClick,
                            onSourceCardExpandChanged = onSourceCardExpandChanged,
                            onSourceClick = onSourceClick,
                            onVideoItemClick = onVideoItemClick,
                            onHealthArchiveCardExpandChanged = onHealthArchiveCardExpandChanged,
                            onHealthReportGenerateDetailClick = onHealthReportGenerateDetailClick,
                            onThinkCardStateChanged = onThinkCardStateChanged,
                            contentTextView = contentTextView,
                        )
                    }
                }
                // 历史对话提示
                uiState.showHistoryTips?.takeIf { it.isNotEmpty() }?.let { tips ->
                    item(key = DSL_KEY_HISTORY_TIPS) {
                        TopHistoryTipsView(tips)
                    }
                }
                // The item is emitted whenever a head state exists, even with no headView
                // supplied, so it matches the way headerCount counts it in totalItemCount.
                uiState.headViewState?.let { headState ->
                    item(key = DSL_KEY_HEAD_VIEW) {
                        if (headView != null) {
                            headView(headState)
                        }
                    }
                }
                // ChatItemRow receives the index within chatHistory, plus the view model and the
                // whole UI state.
                chatHistory?.let { items ->
                    itemsIndexed(items, key = { _, item: ChatItemState -> "chat-${item.clientId}" }) { index, item: ChatItemState ->
                        ChatItemRow(
                            index = index,
                            item = item,
                            model = viewModel,
                            state = uiState,
                            onContentTextStreamingChanged = onContentTextStreamingChanged,
                            refreshClick = refreshClick,
                            likeClick = likeClick,
                            unlikeClick = unlikeClick,
                            onRecommendCardClick = onRecommendCardClick,
                            onSourceCardExpandChanged = onSourceCardExpandChanged,
                            onSourceClick = onSourceClick,
                            onVideoItemClick = onVideoItemClick,
                            onHealthArchiveCardExpandChanged = onHealthArchiveCardExpandChanged,
                            onHealthArchiveCardDetailClick = onHealthArchiveCardDetailClick,
                            onHealthReportGenerateDetailClick = onHealthReportGenerateDetailClick,
                            onThinkCardStateChanged = onThinkCardStateChanged,
                            contentTextView = contentTextView,
                        )
                    }
                }
                // Hidden while asking or streaming. Its visibility is one of the keys that
                // restarts the auto-follow effect.
                if (shouldShowSuggestionsBlock) {
                    item(key = DSL_KEY_SUGGESTIONS) {
                        QuickQuestionView(
                            "您可能还想问",
                            suggestedQuestions,
                            modifier =
                                Modifier.padding(
                                    start = 24.dp,
                                    top = 16.dp,
                                    end = 17.dp,
                                ),
                        ) {
                            // Selecting a suggestion passes its value to viewModel.ask.
                            viewModel.ask(it)
                        }
                    }
                }
                // 底部留白
                item(key = DSL_KEY_BOTTOM_SPACER) {
                    // Always the last item, at index totalItemCount; every scroll to the bottom
                    // targets it.
                    Spacer(Modifier)
                }
            }
        }

        // 返回底部按钮
        AnimatedVisibility(
            modifier = Modifier.align(Alignment.BottomEnd).padding(end = 26.dp, bottom = 18.dp),
            visible = showBackToBottom,
            enter = fadeIn() + scaleIn(),
            exit = fadeOut() + scaleOut(),
        ) {
            Box(
                modifier =
                    Modifier
                        .size(24.dp)
                        .commonShadow()
                        .background(Color.White, CircleShape)
                        .clickNoEffects {
                            // Scrolls to the spacer only; followBottom and the anchor are left
                            // unchanged, so following is switched on again only by the effects
                            // above.
                            coroutineScope.launch {
                                listState.scrollToItem(totalItemCount)
                            }
                        },
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(Res.drawable.ic_ai_scroll_bottom_btn),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().align(Alignment.BottomEnd),
                    contentScale = ContentScale.FillWidth,
                )
            }
        }

        // An uploaded file takes precedence: the image strip appears only when uploadFileInfo is
        // null and the image list is non-empty.
        uiState.uploadFileInfo?.let { fileInfo ->
            FileUploadView(modifier = Modifier.align(Alignment.BottomStart), fileInfo = fileInfo, closeClick = { viewModel.removeUploadFile() })
        } ?: run {
            if (uiState.imageFileList?.isNotEmpty() == true) {
                ReportInterpretImagesView(
                    modifier = Modifier.align(Alignment.BottomStart),
                    images = uiState.imageFileList!!,
                    maxSize = viewModel.reportInterpretImageMaxCount,
                    onFileClose = {
                        viewModel.removeUploadImage(it)
                    },
                    onFileAdded = {
                        viewModel.reportInterpret(it)
                    },
                )
            }
        }
    }
}

/**
 * Centres the tips text between two 80dp grey lines, with equally weighted spacers on both sides
 * sharing the leftover width.
 */
@Composable
private fun TopHistoryTipsView(text: String) {
    // 两侧分隔线，中间文字
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(
                    top = 15.dp,
                    bottom = 20.dp,
                ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(Modifier.weight(1f))

        // 左测线
        Box(
            modifier =
                Modifier
                    .width(80.dp)
                    .height(1.dp)
                    .background(Color(0xFF979797)),
        )

        // 文字描述
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 10.dp),
            color = Color(0xFF999999),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
        )

        // 右侧线
        Box(
            modifier =
                Modifier
                    .width(80.dp)
                    .height(1.dp)
                    .background(Color(0xFF979797)),
        )

        Spacer(Modifier.weight(1f))
    }
}

/**
 * Returns true while following if the viewport height differs from the recorded one, and records
 * the current position as the new anchor. This covers the keyboard, the input area or bottom space
 * changing. A zero recorded height means nothing was recorded yet. Otherwise it returns true only
 * if the first visible index and offset match the anchor exactly.
 */
internal fun stillAtBottomAnchor(
    listState: LazyListState,
    anchor: BottomAnchor,
    followBottom: MutableState<Boolean>,
): Boolean {
    val info = listState.layoutInfo
    // 视口高度变化（键盘/输入法/输入框占位/底部空间变化等），认为“仍应贴底”
    if (anchor.viewportHeight != 0 && anchor.viewportHeight != info.viewportSize.height && followBottom.value) {
        // Re-records the anchor with the new height, so the next comparison uses that height and
        // does not report the same change again.
        settleAtBottom(anchor, listState)
        return true
    }
    // Requires an exact match: a scroll of even one pixel, or a change of the first visible item,
    // makes this false, and the caller then ends the follow.
    return anchor.index == listState.firstVisibleItemIndex && anchor.offset == listState.firstVisibleItemScrollOffset
}

/**
 * Callers use this right after scrollToItem, or from stillAtBottomAnchor when the viewport height
 * changed, so the anchor always describes a position treated as the bottom.
 */
internal fun settleAtBottom(anchor: BottomAnchor, listState: LazyListState) {
    anchor.index = listState.firstVisibleItemIndex
    anchor.offset = listState.firstVisibleItemScrollOffset
    anchor.viewportHeight = listState.layoutInfo.viewportSize.height
}
