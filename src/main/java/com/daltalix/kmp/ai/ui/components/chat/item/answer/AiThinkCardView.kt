/*
 * Renders a collapsible "thinking" card for an AI answer: a clickable header row with a looping
 * Lottie animation or a finished icon, a status label and a rotating arrow, above a body that
 * streams markdown text. All visual state comes from the ThinkCardState passed in. Clicks only
 * build a modified copy and hand it to onStateChanged, so the caller must store it and pass it
 * back before anything changes. Until the body is fully expanded it is capped to about four lines
 * and scrolled: it follows the stream while thinking and returns to the top when done. The typing
 * position is kept locally, seeded from LocalThinkTypingCursor and reported back to it on every
 * change.
 */
package com.daltalix.kmp.ai.ui.components.chat.item.answer

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.bean.uistate.ThinkCardState
import com.daltalix.kmp.ai.ic_ai_answer_thinking_finish
import com.daltalix.kmp.ai.ic_ai_think_arrow
import com.daltalix.kmp.ai.ui.markdown.StreamingMarkdownText
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import io.github.alexzhirkevich.compottie.LottieCompositionSpec
import io.github.alexzhirkevich.compottie.animateLottieCompositionAsState
import io.github.alexzhirkevich.compottie.rememberLottieComposition
import io.github.alexzhirkevich.compottie.rememberLottiePainter
import org.jetbrains.compose.resources.painterResource

@Composable
fun AiThinkCardView(
    fullContent: String,
    state: ThinkCardState,
    onStateChanged: (ThinkCardState) -> Unit
) {
    val scrollState = rememberScrollState()
    val density = LocalDensity.current

    // This is the cap used before any text is laid out: 4 lines × 18sp = 72sp converted to dp. It
    // is replaced by a measured height once the text reaches four lines.
    val maxContentHeight = with(density) { (18 * 4).sp.toDp() }
    // remember keeps only the first computed value, so a later density change does not update this
    // cap.
    val maxContentHeightState = remember { mutableStateOf(maxContentHeight) }
    // 流式过程中通过 onTextLayout 直接记录最近一次的总行数
    val lastKnownTotalLines = remember { mutableStateOf(0) }

    // A collapsed card points the arrow at 90° and an open one at -90°, a half turn animated over
    // 180 ms.
    val arrowRotation by animateFloatAsState(
        targetValue = if (state.isCardCollapsed) 90f else -90f,
        animationSpec = tween(durationMillis = 180),
        label = "arrowRotation"
    )

    val cursor = LocalThinkTypingCursor.current
    // Updated by onLengthChanged below, so every streamed length change restarts the scroll
    // effect.
    var typingIndex = remember { mutableIntStateOf(cursor.initial) }
    // isCardCollapsed is read inside the effect but is not a key, so reopening the card alone does
    // not re-run it until another key changes.
    LaunchedEffect(
        typingIndex.intValue, state.isThinking, state.isContentExpanded
    ) {
        // Scrolling only applies to the capped view; the expanded view has no verticalScroll
        // attached.
        if (!state.isCardCollapsed && !state.isContentExpanded) {
            // 思考中：滚动到底部；思考完成：动画回到顶部
            if (state.isThinking) {
                // Jumps without animation so the newest streamed text stays visible at each index
                // change.
                scrollState.scrollTo(scrollState.maxValue)
            } else {
                scrollState.animateScrollTo(0)
            }
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 标题栏：支持任何状态点击折叠/展开
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 32.dp)
                .clickNoEffects {
                    // Every header click toggles the collapse flag and records that the card has
                    // been collapsed at least once.
                    var newState = state.copy(
                        isCardCollapsed = !state.isCardCollapsed,
                        hasEverCollapsed = true,
                    )
                    // This checks the previous state's hasEverCollapsed. For example, on an open
                    // card the first click collapses it and sets the flag. The next click reopens
                    // it and, because the flag was already true, also shows the full content with
                    // streaming enabled. A card that starts collapsed with the flag false reopens
                    // capped.
                    if (!newState.isCardCollapsed && state.hasEverCollapsed) {
                        newState =
                            newState.copy(isContentExpanded = true, enableTextStreaming = true)
                    }
                    onStateChanged(newState)
                }
                .padding(horizontal = 0.dp, vertical = 3.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 左侧：完成图标或动画
            Box(contentAlignment = Alignment.Center) {
                // The looping animation is shown while isThinking is true, and the static finished
                // icon afterwards.
                if (state.isThinking) {
                    // The JSON is read from the resources and decoded to a string inside the
                    // loader lambda, not during composition.
                    val composition = rememberLottieComposition {
                        LottieCompositionSpec.JsonString(
                            Res.readBytes("files/ai_thinking.json").decodeToString()
                        )
                    }
                    // Int.MAX_VALUE iterations keeps the animation looping for as long as this
                    // branch stays composed.
                    val progress by animateLottieCompositionAsState(
                        composition = composition.value,
                        isPlaying = true,
                        iterations = Int.MAX_VALUE,
                    )

                    // The Color.Unspecified tint keeps the animation's own colors instead of
                    // Icon's default content tint.
                    Icon(
                        painter = rememberLottiePainter(
                            composition = composition.value,
                            progress = { progress },
                        ),
                        contentDescription = null,
                        tint = androidx.compose.ui.graphics.Color.Unspecified,
                        modifier = Modifier.width(32.dp)
                    )
                } else {
                    Image(
                        painter = painterResource(
                            resource = Res.drawable.ic_ai_answer_thinking_finish
                        ),
                        contentDescription = "Finished",
                        modifier = Modifier.size(18.dp)
                    )
                }
            }

            // 中部：文本
            Text(
                text = if (state.isThinking) "正在思考中" else "已完成思考",
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 4.dp),
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )

            // 右侧：小三角箭头（随折叠状态旋转）
            val arrowRes = Res.drawable.ic_ai_think_arrow
            // The arrow turns with arrowRotation, so its direction tracks isCardCollapsed.
            Image(
                painter = painterResource(resource = arrowRes),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 9.dp)
                    .size(9.dp)
                    .rotate(arrowRotation)
            )

        }


        // 内容：使用 ExpandArea 控制显隐
        ExpandArea(
            expanded = !state.isCardCollapsed
        ) {
            // 内容区域
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Expanded shows full height with no scrolling. Otherwise the height is capped and
                // scrolled through the scrollState that the effect above drives.
                val contentModifier = if (state.isContentExpanded) {
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                } else {
                    Modifier
                        .fillMaxWidth()
                        .heightIn(max = maxContentHeightState.value)
                        .verticalScroll(scrollState)
                }
                // This flag ensures the cap is measured only once, from the first layout that has
                // at least four lines.
                val hasSetMaxHeight = remember { mutableStateOf(false) }

                Box(
                    modifier = contentModifier,
                    contentAlignment = Alignment.TopStart,
                ) {
                    StreamingMarkdownText(
                        text = fullContent,
                        textColor = Color(0xFF999999),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        isThinking = state.isThinking,
                        enableStreaming = state.enableTextStreaming,
                        initialLength = typingIndex.intValue,
                        onTextLayout = { textLayoutResult ->
                            // 记录最新的总行数
                            val total = textLayoutResult.lineCount
                            if (lastKnownTotalLines.value != total) {
                                // The line count decides whether the expand button below is shown.
                                lastKnownTotalLines.value = total
                            }
                            // 折叠态最大高度：取前 4 行的底部再加 2dp
                            if (textLayoutResult.lineCount >= 4 && !hasSetMaxHeight.value) {
                                // getLineBottom(3) is the bottom of the fourth line in pixels,
                                // plus 2dp in pixels, converted back to dp. For example, at
                                // density 2 with a line bottom of 96px: 96 + 4 = 100px, which is
                                // 50dp.
                                maxContentHeightState.value =
                                    with(density) { (textLayoutResult.getLineBottom(3) + 2.dp.toPx()).toDp() }
                                hasSetMaxHeight.value = true
                            }
                        },
                        onLengthChanged = { newIndex ->
                            typingIndex.intValue = newIndex
                            cursor.onChanged(newIndex)
                        }
                    )
                }

                // 展开全部按钮：内容下方居中
                if (!state.isContentExpanded && (lastKnownTotalLines.value) > 4) {
                    // The button appears only while capped and with more than four lines. Exactly
                    // four lines fit under the cap, so no button is shown.
                    Text(
                        text = "- 展开全部 -",
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 8.dp)
                            .clickNoEffects {
                                // This expands the content in place and leaves isCardCollapsed and
                                // hasEverCollapsed unchanged.
                                onStateChanged(
                                    state.copy(
                                        isContentExpanded = true,
                                        enableTextStreaming = true
                                    )
                                )
                            }
                            .padding(8.dp),
                        color = Color(0xFF999999),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
}
