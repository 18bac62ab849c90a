/*
 * Draws an AI insight card whose body depends on status: nothing at all for IDLE, a looping Lottie
 * spinner with text for GENERATING, a character-by-character reveal of text cut to three lines
 * with a trailing arrow for SUCCESS, and a message with a retry button for FAILED. For SUCCESS, a
 * transparent copy of the content is laid out first to compute targetText, which leaves room on
 * the last line for an ellipsis and the icon. Once that measurement is done and
 * onGloballyPositioned reports the box inside the window, a LaunchedEffect reveals targetText. The
 * optional InsightAnimationState, queried by content string, can supply a cached measurement that
 * skips the measuring pass and records completion so the reveal is not replayed.
 */
package com.daltalix.kmp.mod_home.ui.components.pregnancyinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp

import com.daltalix.kmp.mod_home.bean.AiInsightStatus
import com.daltalix.kmp.mod_home.ui.state.InsightAnimationState
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.commonShadow
import com.daltalix.kmp.overseas.widget.AnimatedResourceImage
import com.dorvavo.mod_home.resources.Res
import com.dorvavo.mod_home.resources.icon_home_pregnancy_info_insight_gif
import com.dorvavo.mod_home.resources.bg_home_ai_insight_refresh_btn
import com.dorvavo.mod_home.resources.icon_pregnancy_insight_right_arrow

import io.github.alexzhirkevich.compottie.animateLottieCompositionAsState
import io.github.alexzhirkevich.compottie.LottieComposition
import io.github.alexzhirkevich.compottie.LottieCompositionSpec
import io.github.alexzhirkevich.compottie.rememberLottieComposition
import io.github.alexzhirkevich.compottie.rememberLottiePainter

import kotlinx.coroutines.delay

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.painterResource

/**
 * onClick fires only while status is SUCCESS, and onRetryClick only from the FAILED retry button.
 * A null or blank title falls back to a built-in default.
 */
@OptIn(ExperimentalResourceApi::class)
@Composable
fun PregnancyInsightCard(
    modifier: Modifier = Modifier,
    title: String? = null,
    content: String? = null,
    updateTime: String? = null,
    status: AiInsightStatus = AiInsightStatus.SUCCESS,
    insightAnimationState: InsightAnimationState? = null,
    onClick: () -> Unit = {},
    onRetryClick: () -> Unit = {},
) {
    // Null content becomes an empty string, and this value keys every saved state below, so new
    // content restarts measurement and animation.
    val displayContent = content.orEmpty()
    // IDLE emits nothing, not even the card background.
    if (status == AiInsightStatus.IDLE) return

    val displayTitle = if (title.isNullOrBlank()) "AI 健康洞察" else title

    // The state object's cached truncated text for this content. It is null when there is no state
    // object or no cache entry, which forces a measuring pass.
    val measuredTargetText = remember(displayContent, insightAnimationState) {
        insightAnimationState?.getMeasuredTargetText(displayContent)
    }

    // 使用 insightAnimationState 判断动画是否已完成
    val animationCompletedFromState = remember(displayContent, insightAnimationState) {
        // The `== true` turns a missing state object into false.
        insightAnimationState?.isAnimationCompleted(displayContent) == true
    }

    // These rememberSaveable values are keyed by displayContent, so they reset when the content
    // changes and otherwise survive recomposition and saved-state restore. Their initial values
    // come from the cache lookups above.
    var targetText by rememberSaveable(displayContent) { mutableStateOf(measuredTargetText ?: "") }
    // 没有缓存的测量结果时需要先测量
    var isMeasuring by rememberSaveable(displayContent) { mutableStateOf(measuredTargetText == null) }
    var hasCompletedAnimation by rememberSaveable(displayContent) { mutableStateOf(animationCompletedFromState) }
    // The full target is shown up front only when both a cached measurement and a recorded
    // completion exist, so an already animated card appears finished at once.
    var displayedContent by rememberSaveable(displayContent) {
        mutableStateOf(if (animationCompletedFromState && measuredTargetText != null) measuredTargetText else "")
    }
    // Plain remember, not saved, because onGloballyPositioned recomputes it on every placement.
    var isVisibleOnScreen by remember { mutableStateOf(false) }

    // Window container height in pixels, compared below against bounds measured in window
    // coordinates.
    val screenHeight = LocalWindowInfo.current.containerSize.height

    Row(
        modifier = modifier
            .fillMaxWidth()
            .commonShadow()
            .background(
                color = Color.White.copy(alpha = 0.88f),
                shape = RoundedCornerShape(14.dp)
            )
            .clickNoEffects("home_ai_insight_view_click") {
                // Taps are ignored while generating or failed.
                if (status == AiInsightStatus.SUCCESS) {
                    onClick()
                }
            }
            .padding(12.dp)
    ) {
        AnimatedResourceImage(
            Res.drawable.icon_home_pregnancy_info_insight_gif,
            null,
            Modifier.width(60.dp),
            ContentScale.FillWidth,
        )
        Column(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .fillMaxWidth()
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = displayTitle,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 20.dp),
                    color = Color(0xFF333333),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                // 状态为 SUCCESS 时，在标题右侧显示更新时间
                if (status == AiInsightStatus.SUCCESS && !updateTime.isNullOrBlank()) {
                    Text(
                        text = "$updateTime 更新",
                        color = Color(0xFF666666),
                        fontSize = 11.sp
                    )
                }
            }

            when (status) {
                AiInsightStatus.GENERATING -> {
                    Row(
                        modifier = Modifier.padding(top = 5.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The composition is parsed from a bundled JSON file and is null until
                        // loading finishes. iterations = Int.MAX_VALUE keeps the animation looping
                        // for as long as this branch is shown.
                        val composition: LottieComposition? by rememberLottieComposition {
                            LottieCompositionSpec.JsonString(
                                Res.readBytes("files/lottie_refresh_loading.json").decodeToString()
                            )
                        }
                        val progress by animateLottieCompositionAsState(composition, iterations = Int.MAX_VALUE)
                        val lottiePainter = rememberLottiePainter(
                            composition = composition,
                            progress = { progress },
                        )
                        // Color.Unspecified keeps the Lottie colours untinted. scale(1.8f) draws
                        // beyond the 23 dp layout box, and the -4 dp offset pulls the drawing left
                        // toward the image.
                        Icon(
                            painter = lottiePainter,
                            contentDescription = null,
                            modifier = Modifier
                                .size(23.dp)
                                .offset(x = (-4).dp)
                                .scale(1.8f),
                            tint = Color.Unspecified
                        )
                        // A blank content string falls back to the default generating message.
                        Text(
                            text = displayContent.ifBlank { "洞察生成中..." },
                            modifier = Modifier.padding(start = 1.dp),
                            color = Color(0xFF666666),
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Start,
                            lineHeight = 16.sp,
                        )
                    }
                }

                AiInsightStatus.SUCCESS -> {
                    val density = LocalDensity.current

                    // The effect restarts whenever any key changes, which cancels a running reveal
                    // at its next delay. It acts only once measuring has finished, the target is
                    // non-empty and the box is visible.
                    LaunchedEffect(displayContent, isMeasuring, targetText, isVisibleOnScreen) {
                        if (!isMeasuring && targetText.isNotEmpty() && isVisibleOnScreen) {
                            // Both the local flag and the shared state are checked, so a reveal
                            // already finished for the same content is not played again.
                            val alreadyCompleted = hasCompletedAnimation || (insightAnimationState?.isAnimationCompleted(displayContent) == true)
                            if (!alreadyCompleted) {
                                // 逐字显示目标文本
                                displayedContent = ""
                                // With targetText "abc", the loop shows "a", "ab", then "abc",
                                // pausing 20 ms after each, so 100 characters take about 2 s. If
                                // the box leaves the window, the restarted effect skips its body
                                // and leaves the partial text. Becoming visible again restarts the
                                // reveal from empty.
                                for (i in 1..targetText.length) {
                                    displayedContent = targetText.substring(0, i)
                                    delay(20)
                                }
                                // Completion is recorded only after the full loop; a cancellation
                                // at delay never reaches these lines.
                                hasCompletedAnimation = true
                                insightAnimationState?.markAnimationCompleted(displayContent)
                            } else {
                                // Already completed, so the whole target is shown at once, without
                                // the reveal.
                                displayedContent = targetText
                                hasCompletedAnimation = true
                            }
                        }
                    }

                    Box(
                        modifier = Modifier
                            .padding(vertical = 5.dp)
                            .fillMaxWidth()
                            // 判断卡片是否处于窗口可见范围内，可见后才开始逐字动画
                            .onGloballyPositioned { coords ->
                                val rect = coords.boundsInWindow()
                                // The box counts as visible when it has height and overlaps the
                                // window's vertical range. Example: with screenHeight 1800, a top
                                // at 1900 means not visible. Horizontal position is ignored.
                                isVisibleOnScreen = rect.height > 0f && rect.bottom > 0f && rect.top < screenHeight
                            }
                    ) {
                        // 透明文本仅用于测量，为末尾图标留出位置后得到目标文本
                        Text(
                            text = displayContent,
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.Transparent,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Start,
                            lineHeight = 16.sp,
                            maxLines = 3,
                            onTextLayout = { result ->
                                if (isMeasuring) {
                                    // Any exception thrown while reading layout positions is
                                    // handled in the catch below, and the finally block ends
                                    // measuring either way.
                                    try {
                                        // Width reserved for the trailing placeholder (26 sp) plus
                                        // the icon's 10 dp start padding. At density 2 and font
                                        // scale 1, that is 52 + 20 = 72 px.
                                        val iconWidth = with(density) { 26.sp.toPx() + 10.dp.toPx() }
                                        // The content fits within three lines, so it is cut only
                                        // if its last line runs into the icon zone.
                                        if (!result.hasVisualOverflow && result.lineCount <= 3) {
                                            val lastLine = result.lineCount - 1
                                            if (lastLine >= 0) {
                                                val availableRight = result.size.width - iconWidth
                                                // If the last line ends at or before availableRight,
                                                // the content is kept whole.
                                                if (result.getLineRight(lastLine) > availableRight) {
                                                    val lineLeft = result.getLineLeft(lastLine)
                                                    val lineRight = result.getLineRight(lastLine)
                                                    val centerY = (result.getLineTop(lastLine) + result.getLineBottom(lastLine)) / 2f
                                                    // The cut point moves a further three 11 sp widths
                                                    // left to make room for "...". It is clamped to the
                                                    // line's extent so the offset lookup stays on that
                                                    // line. Example: width 600 and iconWidth 72 give
                                                    // availableRight 528, and 528 - 66 gives 462 px.
                                                    val cutX = (availableRight - with(density) { 11.sp.toPx() } * 3f)
                                                        .coerceIn(lineLeft, lineRight)
                                                    val offset = result.getOffsetForPosition(Offset(cutX, centerY))
                                                    // The offset is clamped to the content length. When
                                                    // the cut falls inside the text, one more character
                                                    // is dropped before "..." is appended: with length
                                                    // 50 and offset 40, the target is the first 39
                                                    // characters plus "...".
                                                    val cutIndex = maxOf(0, minOf(displayContent.length, offset))
                                                    targetText = displayContent.substring(
                                                        0,
                                                        if (cutIndex > 0 && cutIndex < displayContent.length) cutIndex - 1 else cutIndex
                                                    ) + "..."
                                                } else {
                                                    targetText = displayContent
                                                }
                                            } else {
                                                targetText = displayContent
                                            }
                                        } else {
                                            // 超出三行时在第三行截断并留出省略号与图标的位置
                                            val reservedWidth = iconWidth + with(density) { 11.sp.toPx() } * 3f
                                            val availableRight = result.size.width - reservedWidth
                                            // This is the third line (index 2), or the last line
                                            // when fewer lines were laid out.
                                            val line = minOf(result.lineCount - 1, 2)
                                            if (line >= 0) {
                                                val lineLeft = result.getLineLeft(line)
                                                val lineRight = result.getLineRight(line)
                                                val lineTop = result.getLineTop(line)
                                                // The vertical centre of the line makes
                                                // getOffsetForPosition resolve a character on that
                                                // line rather than a neighbouring one.
                                                val centerY = lineTop + (result.getLineBottom(line) - lineTop) / 2f
                                                val offset = result.getOffsetForPosition(
                                                    Offset(availableRight.coerceIn(lineLeft, lineRight), centerY)
                                                )
                                                val cutIndex = maxOf(0, minOf(displayContent.length, offset))
                                                targetText = displayContent.substring(
                                                    0,
                                                    if (cutIndex > 0 && cutIndex < displayContent.length) cutIndex - 1 else cutIndex
                                                ) + "..."
                                            } else {
                                                targetText = displayContent
                                            }
                                        }
                                    } catch (e: Exception) {
                                        // If measuring fails, the untruncated content is used.
                                        targetText = displayContent
                                    } finally {
                                        // Empty results are not cached. With empty content the
                                        // effect never starts, so the body shows no text and no
                                        // icon.
                                        if (targetText.isNotEmpty()) {
                                            insightAnimationState?.cacheMeasuredTargetText(displayContent, targetText)
                                        }
                                        // If this content was already revealed, the final text is
                                        // shown immediately instead of replaying the reveal.
                                        if (hasCompletedAnimation || insightAnimationState?.isAnimationCompleted(displayContent) == true) {
                                            displayedContent = targetText
                                            hasCompletedAnimation = true
                                        }
                                        // Clearing the flag makes later layouts of the transparent
                                        // text skip measuring, so width changes do not recompute
                                        // targetText. It also triggers the visible text and
                                        // restarts the effect.
                                        isMeasuring = false
                                    }
                                }
                            },
                        )

                        // The transparent full text stays in the Box underneath this one, so
                        // during the reveal the box keeps the height of the measured content, up
                        // to three lines.
                        if (!isMeasuring) {
                            // The placeholder is 26 × 14 sp, vertically centred, and matches the
                            // width reserved during measuring. The arrow draws inside it after 10
                            // dp of padding.
                            val inlineContent = mapOf(
                                "trailingIcon" to InlineTextContent(
                                    Placeholder(26.sp, 14.sp, PlaceholderVerticalAlign.Center)
                                ) {
                                    if (hasCompletedAnimation) {
                                        Image(
                                            painter = painterResource(Res.drawable.icon_pregnancy_insight_right_arrow),
                                            contentDescription = "insight icon",
                                            modifier = Modifier
                                                .padding(start = 10.dp)
                                                .size(16.dp)
                                        )
                                    }
                                }
                            )
                            Text(
                                text = buildAnnotatedString {
                                    append(displayedContent)
                                    // The icon slot is appended only once the reveal has
                                    // completed, so it never appears beside partial text.
                                    if (hasCompletedAnimation) {
                                        appendInlineContent("trailingIcon")
                                    }
                                },
                                color = Color(0xFF666666),
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Medium,
                                textAlign = TextAlign.Start,
                                lineHeight = 16.sp,
                                inlineContent = inlineContent,
                            )
                        }
                    }
                }

                AiInsightStatus.FAILED -> {
                    Row(
                        modifier = Modifier.padding(top = 5.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A blank content string falls back to the default failure message.
                        Text(
                            text = displayContent.ifBlank { "请求失败，请稍后重试" },
                            modifier = Modifier.padding(start = 1.dp),
                            color = Color(0xFF666666),
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Start,
                            lineHeight = 16.sp,
                        )
                        // The retry button is a fixed 69 × 24 dp box. Its background image is
                        // stretched to fill the box, and the label is centred on top of it.
                        Box(
                            modifier = Modifier
                                .padding(start = 14.dp)
                                .width(69.dp)
                                .height(24.dp)
                                .clickNoEffects("home_ai_insight_view_refresh") {
                                    onRetryClick()
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Image(
                                painter = painterResource(Res.drawable.bg_home_ai_insight_refresh_btn),
                                contentDescription = null,
                                modifier = Modifier.matchParentSize(),
                                contentScale = ContentScale.FillBounds
                            )
                            Text(
                                text = "重试",
                                color = Color(0xFFFF5687),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                                lineHeight = 17.sp,
                            )
                        }
                    }
                }

                // IDLE has already returned above. READY and HIDDEN show no status row here; this
                // branch only makes the when cover every status.
                AiInsightStatus.IDLE, AiInsightStatus.READY, AiInsightStatus.HIDDEN -> Unit
            }
        }
    }
}
