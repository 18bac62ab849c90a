/*
 * Renders an AI health-insight card whose body text appears with a typewriter effect. Blank state
 * fields are first replaced by fixed defaults. The start time, revealed length and finished flag
 * live in saveable state keyed on the content text. A LaunchedEffect grows the revealed length
 * from elapsed wall-clock time until the whole text shows, then calls onAnimationCompleted.
 * Passing animationCompleted = true skips the reveal and shows the full text at once.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget.ai_insights

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.overseas.widget.GradientIndicatorBar
import kotlinx.coroutines.delay
import kotlin.time.Clock
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn

@Composable
fun AiInsightsCompose(
    state: AiInsightsState,
    animationCompleted: Boolean = false,
    onAnimationCompleted: (() -> Unit)? = null
) {
    // Blank fields fall back to fixed defaults, so contentText is never blank and the reveal
    // always has text to show.
    val titleText = state.title.ifBlank { "AI 健康洞察" }
    val contentText = state.content.ifBlank { "最近状态平稳，建议保持规律监测与记录" }
    val updateTimeText = state.updateTime.ifBlank { "--:--" }
    // Keying on contentText resets all three values when the text changes. Saveable state lets a
    // recreated screen resume from the original start time. A start of 0 means not started and is
    // filled in before the loop.
    var animationStartTime by rememberSaveable(contentText) {
        mutableStateOf(if (animationCompleted) 0L else Clock.System.now().toEpochMilliseconds())
    }
    var displayedContentLength by rememberSaveable(contentText) {
        mutableStateOf(if (animationCompleted) contentText.length else 0)
    }
    var isAnimationFinished by rememberSaveable(contentText) { mutableStateOf(animationCompleted) }

    // Typewriter effect: reveals one character every 20 ms, measured from the start time
    LaunchedEffect(contentText, animationCompleted, animationStartTime) {
        // The caller's completed flag wins: the full text shows at once and the callback is not
        // invoked.
        if (animationCompleted) {
            displayedContentLength = contentText.length
            isAnimationFinished = true
            return@LaunchedEffect
        }
        // A finished flag restored from saved state shows the full text without replaying the
        // reveal or calling back again.
        if (isAnimationFinished) {
            displayedContentLength = contentText.length
            return@LaunchedEffect
        }
        if (animationStartTime <= 0L) {
            animationStartTime = Clock.System.now().toEpochMilliseconds()
        }
        while (!isAnimationFinished) {
            val elapsed = (Clock.System.now().toEpochMilliseconds() - animationStartTime)
                .coerceAtLeast(0L)
            // One character per 20 ms since start, so elapsed 105 ms gives 5 characters. A
            // 40-character text finishes at 800 ms. The clamp keeps the value within the text
            // length.
            val target = (elapsed / 20L)
                .toInt()
                .coerceIn(0, contentText.length)
            displayedContentLength = target
            if (target >= contentText.length) {
                isAnimationFinished = true
                // The flag is set before the callback, so the loop ends after this single
                // invocation.
                onAnimationCompleted?.invoke()
            } else {
                // Sleeps to the next 20 ms boundary measured from the start, e.g. elapsed 105
                // waits 15 ms. Because elapsed % 20 is 0..19, the wait is always 1..20 ms.
                val waitMillis = 20L - (elapsed % 20L)
                delay(waitMillis.coerceAtLeast(1L))
            }
        }
    }
    // The substring is rebuilt only when the text or the revealed length changes.
    val displayedContent = remember(contentText, displayedContentLength) {
        contentText.take(displayedContentLength)
    }

    // The first padding is a margin outside the clipped card, and the last is inner spacing. The
    // background fades from transparent at the top to white by 30% of the height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp, vertical = 10.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(
                brush = Brush.verticalGradient(
                    colorStops = arrayOf(
                        0f to Color.White.copy(alpha = 0f),
                        0.3f to Color.White,
                        1f to Color.White
                    )
                )
            )
            .border(1.dp, Color.White, RoundedCornerShape(14.dp))
            .padding(horizontal = 24.dp, vertical = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                GradientIndicatorBar()

                Spacer(modifier = Modifier.width(10.dp))

                // The title takes the leftover header width and is ellipsized on one line, so the
                // update time beside it stays visible.
                Text(
                    text = titleText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFF333333),
                    modifier = Modifier.weight(1f),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // The time label is empty while the state is creating; otherwise it shows the time
                // or its placeholder.
                Text(
                    text = if (!state.isCreating && updateTimeText.isNotBlank()) "$updateTimeText 更新" else "",
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color(0xFF666666),
                )
            }

            Spacer(modifier = Modifier.height(3.dp))

            Text(
                text = displayedContent,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                color = Color(0xFF666666),
                lineHeight = 16.sp
            )
        }
    }
}


/**
 * The preview sets animationCompleted so the full text renders statically instead of animating.
 */
@Preview
@Composable
private fun AiInsightsComposePreview() {
    AiInsightsCompose(
        AiInsightsState(
            title = "AI 健康洞察",
            content = "最近睡眠质量有所提升，心率与血氧状态整体平稳，建议继续保持规律作息并坚持每日记录。",
            updateTime = "08:30"
        ),
        animationCompleted = true
    )
}
