/*
 * Renders one agent answer in a chat list as a Compose column. While the item is loading it shows
 * only a looping Lottie placeholder. Otherwise it stacks optional cards and then a white control
 * block holding status, sources and thinking. The answer body follows, and once the answer is
 * completed an operation bar, recommended cards and videos come after it. Each section appears
 * only when its slice of the state is non-null or non-empty. Citation taps deep inside the answer
 * reach onSourceClick through LocalAnswerCitationClick, which is provided around the whole
 * non-loading branch.
 */
package com.daltalix.kmp.ai.ui.components.chat.item.answer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import org.jetbrains.compose.resources.painterResource

import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.bg_ai_thinking_loading
import com.daltalix.kmp.ai.bean.AiChatBizType
import com.daltalix.kmp.ai.bean.uistate.AiHealthReportGenerateUiState
import com.daltalix.kmp.ai.bean.uistate.AnswerContentState
import com.daltalix.kmp.ai.bean.uistate.AnswerSourcesUiState
import com.daltalix.kmp.ai.bean.uistate.AnswerVideosUiState
import com.daltalix.kmp.ai.bean.uistate.ChatItemState
import com.daltalix.kmp.ai.bean.uistate.RecommendCardBean
import com.daltalix.kmp.ai.bean.uistate.ThinkCardState
import com.daltalix.kmp.ai.ui.markdown.StreamingState
import com.daltalix.kmp.overseas.ui.page.widget.commonShadow
import com.daltalix.kmp.overseas.utils.toast.toast

import io.github.alexzhirkevich.compottie.LottieCompositionSpec
import io.github.alexzhirkevich.compottie.animateLottieCompositionAsState
import io.github.alexzhirkevich.compottie.rememberLottieComposition
import io.github.alexzhirkevich.compottie.rememberLottiePainter

/**
 * Reading this outside any provider yields a lambda that ignores the citation number, so a tap
 * does nothing. The argument is matched against a source's sortOrder, not a list index.
 */
val LocalAnswerCitationClick = staticCompositionLocalOf<(Int) -> Unit> { { _ -> } }

/**
 * Draws every section from the fields of state. isCompleted gates the disclaimer and the operation
 * area, and canReAsk only decides whether refresh is offered. When contentTextView is given, it
 * replaces the default markdown body.
 */
@Composable
fun AgentAnswerChatItemView(
    isCompleted: Boolean = false,
    canReAsk: Boolean = false,
    state: ChatItemState.AgentAnswerChatItemState,
    contentTextView: @Composable ((ChatItemState.AgentAnswerChatItemState) -> Unit)? = null,
    onContentTextStreamingChanged: ((StreamingState) -> Unit)? = null,
    onHealthArchiveCardExpandChanged: (Boolean) -> Unit = {},
    onHealthArchiveCardDetailClick: () -> Unit = {},
    onHealthReportGenerateDetailClick: (AiHealthReportGenerateUiState.ResultState) -> Unit = {},
    onThinkCardStateChanged: (ThinkCardState) -> Unit = {},
    refreshClick: () -> Unit = {},
    likeClick: () -> Unit = {},
    unlikeClick: () -> Unit = {},
    onRecommendCardClick: (RecommendCardBean) -> Unit = {},
    onSourceCardExpandChanged: (Boolean) -> Unit = {},
    onSourceClick: (AnswerSourcesUiState.SourceItem) -> Unit = {},
    onVideoItemClick: (AnswerVideosUiState.VideoItem) -> Unit = {}
) {
    Column(
        modifier = Modifier
            .padding(start = 24.dp, top = 10.dp, end = 22.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.End
    ) {
        // The loading branch replaces every other section, so no card, callback or citation
        // provider is composed while the item loads.
        if (state.isLoading) {
            Box(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .width(70.dp)
                    .height(40.dp)
                    .paint(
                        painter = painterResource(Res.drawable.bg_ai_thinking_loading),
                        contentScale = ContentScale.FillBounds
                    )
                    .align(Alignment.Start),
                contentAlignment = Alignment.TopStart
            ) {
                // The JSON asset is read and parsed inside the remember block. It is therefore
                // loaded once while this branch stays composed, not on every recomposition.
                val composition = rememberLottieComposition {
                    LottieCompositionSpec.JsonString(
                        Res.readBytes("files/ai_thinking.json").decodeToString()
                    )
                }
                // With Int.MAX_VALUE iterations the animation keeps looping for as long as the
                // placeholder stays on screen.
                val progress = animateLottieCompositionAsState(
                    composition.value,
                    isPlaying = true,
                    restartOnPlay = true,
                    iterations = Int.MAX_VALUE
                )
                // Color.Unspecified keeps the animation's own colours. Otherwise Icon would tint
                // the painter with the current content colour.
                Icon(
                    painter = rememberLottiePainter(
                        composition = composition.value,
                        progress = { progress.value }
                    ),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    tint = Color.Unspecified
                )
            }
        } else {
            // Resolves a citation number to the first source whose sortOrder matches. For example,
            // with sources ordered 1, 2 and 3, a tap on citation 3 sends the third item to
            // onSourceClick. With no source list or no match, nothing is called. If sort orders
            // repeat, the earliest item wins.
            CompositionLocalProvider(
                LocalAnswerCitationClick provides { sortOrder ->
                    state.sourceUiState?.sourceList
                        ?.firstOrNull { it.sortOrder == sortOrder }
                        ?.let(onSourceClick)
                }
            ) {
            // For REPORT_GENERATION the status list is shown here, above the other cards.
            // hasStatus excludes this type, so the same status never also appears in the control
            // block.
            if (state.bizType == AiChatBizType.REPORT_GENERATION) {
                state.statusUiState?.let { statusUiState ->
                    Spacer(modifier = Modifier.height(10.dp))
                    AiAnswerReportGenerationStatusView(state = statusUiState)
                }
            }

            state.reportReadingStep?.let { step ->
                Spacer(modifier = Modifier.height(10.dp))
                ReportReadingView(step = step)
            }

            state.healthArchiveCardData?.let { healthArchiveCardData ->
                Spacer(modifier = Modifier.height(10.dp))
                AiHealthArchiveCardView(
                    data = healthArchiveCardData,
                    expanded = state.healthArchiveCardExpanded,
                    onExpandChanged = onHealthArchiveCardExpandChanged,
                    onDetailClick = onHealthArchiveCardDetailClick
                )
            }

            // Only a non-null result draws this card. A generate state whose result is null shows
            // nothing here, yet it still hides the operation area further down.
            state.healthReportGenerateUiState?.result?.let { result ->
                Spacer(modifier = Modifier.height(10.dp))
                AiAnswerHealthReportGenerateView(
                    state = result,
                    onDetailClick = onHealthReportGenerateDetailClick
                )
            }

            // For every other bizType, the status list is drawn inside the shared control block,
            // and only when it has entries.
            val hasStatus = state.bizType != AiChatBizType.REPORT_GENERATION &&
                !state.statusUiState?.statusList.isNullOrEmpty()
            val hasSource = !state.sourceUiState?.sourceList.isNullOrEmpty()
            // Thinking needs both non-empty content and a card state. Content without a state is
            // not shown.
            val hasThink = !state.thinkContent.isNullOrEmpty() && state.thinkCardState != null
            // This flag also drives the overlap and corner shapes of the answer card below, so
            // every section that can appear in the block must be counted here.
            val hasControlBlock = hasStatus || hasSource || hasThink

            if (hasControlBlock) {
                // zIndex(1f) draws the block above the answer card, which is shifted upward into
                // its lower edge.
                Column(
                    modifier = Modifier
                        .zIndex(1f)
                        .padding(top = 10.dp)
                        .fillMaxWidth()
                        .commonShadow(RoundedCornerShape(3.dp, 16.dp, 16.dp, 16.dp))
                        .clip(RoundedCornerShape(3.dp, 16.dp, 16.dp, 16.dp))
                        .background(Color.White)
                        .padding(horizontal = 14.dp, vertical = 10.dp)
                ) {
                    // The status view has no divider after it. A divider appears only between
                    // sources and thinking.
                    if (hasStatus) {
                        AiAnswerStatusView(state = state.statusUiState)
                    }
                    if (hasSource) {
                        AiSourceCardView(
                            state = state.sourceUiState,
                            initialExpanded = state.sourceCardExpanded,
                            onExpandChanged = onSourceCardExpandChanged,
                            onSourceClick = onSourceClick
                        )
                    }
                    if (hasThink) {
                        if (hasSource) {
                            Box(
                                modifier = Modifier
                                    .padding(vertical = 6.dp)
                                    .fillMaxWidth()
                                    .height(1.dp)
                                    .background(Color(0xFFEFEFEF))
                            )
                        }
                        AiThinkCardView(
                            fullContent = state.thinkContent,
                            state = state.thinkCardState,
                            onStateChanged = onThinkCardStateChanged
                        )
                    }
                }
            }

            // An empty answer string counts as absent, which drops the whole answer card,
            // including the disclaimer.
            state.answerContent?.takeIf { it.isNotEmpty() }?.let {
                Column(
                    modifier = Modifier
                        .then(
                            if (hasControlBlock) {
                                // 增加负边距：当有控制组件时，让回答内容往上再提16dp，形成重叠效果
                                Modifier.layout { measurable, constraints ->
                                    val placeable = measurable.measure(constraints)
                                    // The child is measured with the full constraints and reports
                                    // a height 16dp shorter, and it is placed 16dp higher. For
                                    // example, at density 2, a 200px child gets extraPadding 32px.
                                    // It occupies y from −32 to 168, so it slides under the
                                    // control block while later siblings still start right after
                                    // its visible bottom.
                                    val extraPadding = 16.dp.roundToPx()
                                    // 向上移动，同时减少高度
                                    layout(placeable.width, placeable.height - extraPadding) {
                                        // The x offset is 0, so placeRelative gives the same
                                        // position in left-to-right and right-to-left layouts.
                                        placeable.placeRelative(0, -extraPadding)
                                    }
                                }
                            } else {
                                // 仅在没有控制组件时保留原始的 10dp 间距
                                Modifier.padding(top = 10.dp)
                            }
                        )
                        .fillMaxWidth()
                        .commonShadow(
                            // 如果有重叠，上方两个角设为直角，让它看起来是从控制块延伸出来的
                            RoundedCornerShape(
                                if (hasControlBlock) 0.dp else 3.dp,
                                if (hasControlBlock) 0.dp else 16.dp,
                                16.dp,
                                16.dp
                            )
                        )
                        .clip(
                            RoundedCornerShape(
                                if (hasControlBlock) 0.dp else 3.dp,
                                if (hasControlBlock) 0.dp else 16.dp,
                                16.dp,
                                16.dp
                            )
                        )
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(
                                if (hasControlBlock) 0.dp else 3.dp,
                                if (hasControlBlock) 0.dp else 16.dp,
                                16.dp,
                                16.dp
                            )
                        )
                        .padding(top = if (hasControlBlock) 16.dp else 0.dp)
                ) {

                    // A custom view receives the whole state rather than the trimmed answer text.
                    // Only the default view below reports streaming changes.
                    if (contentTextView != null) {
                        contentTextView(state)
                    } else {
                        // A missing answerContentState is replaced by a fresh default. The
                        // streaming wrapper is remembered per callback, so the child gets the same
                        // lambda across recompositions, and a null callback simply ignores
                        // updates.
                        AiAnswerContentView(
                            rawContent = it,
                            state = state.answerContentState ?: AnswerContentState(),
                            modifier = Modifier.padding(
                                start = 14.dp,
                                top = 15.dp,
                                end = 14.dp,
                                bottom = 14.dp
                            ),
                            onStreamingStateChanged = remember(onContentTextStreamingChanged) {
                                { streamingState ->
                                    onContentTextStreamingChanged?.invoke(streamingState)
                                }
                            }
                        )
                    }

                    // 回答以下的固定文案
                    if (isCompleted){
                        // 回答以下的固定文案
                        Text(
                            text = "本回答由AI生成，内容仅供参考",
                            modifier = Modifier.padding(horizontal = 14.dp),
                            color = Color(0xFF999999),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal
                        )
                        // The spacer comes only with the completed disclaimer, so a streaming
                        // answer ends right at its content padding.
                        Spacer(modifier = Modifier.height(24.dp))
                    }
                }
            }

            // Any non-null healthReportGenerateUiState hides copying, rating, refresh,
            // recommendations and videos, even after completion.
            if (isCompleted && state.healthReportGenerateUiState == null) {
                val clipboardManager = LocalClipboardManager.current
                // The remember is keyed on state and clipboardManager. A new item state therefore
                // yields a click action that reads that state's answer at tap time.
                val copyClick = remember(state, clipboardManager) {
                    {
                        val content = state.answerContent
                        // A null or empty answer leaves the clipboard untouched and only shows a
                        // toast.
                        if (!content.isNullOrEmpty()) {
                            clipboardManager.setText(AnnotatedString(content))
                            toast("复制成功")
                        } else {
                            toast("无可用回答复制")
                        }
                    }
                }

                // canReAsk is passed as canRefresh, and refreshClick is forwarded unchanged.
                AiAnswerOperateView(
                    modifier = Modifier,
                    isLike = state.isLike,
                    canRefresh = canReAsk,
                    copyClick = copyClick,
                    refreshClick = refreshClick,
                    likeClick = likeClick,
                    unlikeClick = unlikeClick
                )
                // Recommended cards appear only when the list has entries, with a 10dp gap above
                // them.
                if (!state.cardUiState?.cardList.isNullOrEmpty()) {
                    Spacer(modifier = Modifier.height(10.dp))
                    AiAnswerRecommendCardsView(
                        state = state.cardUiState,
                        modifier = Modifier,
                        onClick = onRecommendCardClick
                    )
                }
                // Videos follow the same rule, showing only for a non-empty list and after the
                // recommended cards when both exist.
                if (!state.videoUiState?.videoList.isNullOrEmpty()) {
                    Spacer(modifier = Modifier.height(10.dp))
                    AiAnswerVideoListView(
                        modifier = Modifier,
                        state = state.videoUiState,
                        onItemClick = onVideoItemClick
                    )
                }
            }
            }
        }

    }
}
