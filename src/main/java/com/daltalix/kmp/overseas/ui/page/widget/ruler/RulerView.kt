/*
 * Draws a horizontal ruler that the user drags to pick a value, which is reported through
 * onValueChange. One Animatable holds the scroll offset in pixels and is the single source of
 * truth. A drag moves it instantly, and on release it flings with decay and then springs onto the
 * nearest tick. A snapshotFlow turns each new offset into a value rounded to one tick, and the
 * Canvas redraws only the ticks within half the width of the center, fading them toward the edges
 * under a fixed center indicator.
 */
package com.daltalix.kmp.overseas.ui.page.widget.ruler

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FloatSpringSpec
import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.round
import kotlin.math.roundToInt

@Composable
fun RulerView(
    modifier: Modifier = Modifier,
    maxValue: Float = 15f,
    initValue: Float = 0f,
    backgroundColor: Color = Color.White,
    onValueChange: (Float) -> Unit
) {
    // Ticks are 9dp apart, and mShowingCount ticks make one whole unit, so a value of 1.0 spans 10
    // ticks, or 90dp.
    val mTickSpace = 9.dp
    val mLineWidth = 1.dp
    val mShowingCount = 10

    val mTextMarginTop = 10.dp
    val mScaleLineLength = 32.dp
    val mScaleLineLength2 = 24.dp
    val mScaleLineLength3 = 16.dp
    val mTextMarginBootom = 11.dp
    val mTextSize = 10.sp

    val mTextColor = 0x80222222.toInt()
    val mScaleLineColor = Color.Black
    val mIndicatorColor = Color(0xFFFF406F)

    val density = LocalDensity.current
    val coroutineScope = rememberCoroutineScope()
    val textMeasure = rememberTextMeasurer()

    // 转像素
    val mTickSpacePx = with(density) { mTickSpace.toPx() }
    val mLingWidthPx = with(density) { mLineWidth.toPx() }
    val mTextMarginBootomPx = with(density) { mTextMarginBootom.toPx() }
    val mStandardLineLengthPx = with(density) { mScaleLineLength.toPx() }
    val mStandardLineLength2Px = with(density) { mScaleLineLength2.toPx() }
    val mStandardLineLength3Px = with(density) { mScaleLineLength3.toPx() }

    // One tick per tenth of a unit: maxValue 15 gives 150 ticks, and maxOffsetPx is 150 tick
    // spacings.
    val lineScaleCount = (maxValue * mShowingCount).roundToInt()

    // 最大刻度
    val maxOffsetPx = lineScaleCount * mTickSpacePx

    // The offset is value × 10 × tick spacing, so initValue 2.5 starts at 25 ticks. The value is
    // clamped into range and read only on the first composition, because remember has no keys.
    val animateOffsetPx = remember { Animatable(initValue.coerceIn(0f, maxValue) * mShowingCount * mTickSpacePx) }
    val flingDecay = rememberSplineBasedDecay<Float>()

    // Keyed on Unit, so the collector starts once and sees every offset change. For example, with
    // a 9px tick an offset of 230px gives i ≈ 2.556 and tickIndex = round(25.56) = 26, so 2.6 is
    // reported.
    LaunchedEffect(Unit) {
        snapshotFlow { animateOffsetPx.value }.collect { offsetPx ->
            val i = offsetPx / mTickSpacePx / 10f
            val tickIndex = round(i * 10)
            val scaleValue = (tickIndex / 10f).coerceIn(0f, maxValue)
            onValueChange(abs(scaleValue))
        }
    }


    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .height(80.dp)
            .background(backgroundColor)
    ) {
        // Half the box's maximum width is the x of the center line and also the reach of visible
        // ticks on each side.
        val screenWidthPx = constraints.maxWidth / 2f

        // A rightward drag gives a positive delta, so subtracting it makes the ruler follow the
        // finger. snapTo is a suspend call, so it runs in a coroutine, and the result is clamped
        // to the ruler's ends.
        val ds = rememberDraggableState { delta ->
            coroutineScope.launch {
                val new = animateOffsetPx.value - delta
                animateOffsetPx.snapTo(new.coerceIn(0f, maxOffsetPx))
            }
        }


        // On release, the velocity is negated to match the offset's direction. The decay end point
        // is rounded to a whole tick, so 100px with a 9px tick becomes 11 ticks, or 99px, and is
        // then clamped to the ends.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .draggable(
                    state = ds,
                    orientation = Orientation.Horizontal,
                    onDragStopped = { velocity ->
                        val targetOffset = flingDecay.calculateTargetValue(animateOffsetPx.value, -velocity)
                        val finalTarget = (targetOffset / mTickSpacePx).roundToInt() * mTickSpacePx
                        val constrainedTarget = finalTarget.coerceIn(0f, maxOffsetPx)
                        coroutineScope.launch {
                            // A damping ratio of 1 makes the spring settle without overshoot, so
                            // the ruler stops exactly on a tick.
                            animateOffsetPx.animateTo(targetValue = constrainedTarget, initialVelocity = -velocity, animationSpec = FloatSpringSpec(dampingRatio = 1f, stiffness = 400f))
                        }
                    }
                )
        ) {

            Canvas(modifier = Modifier.fillMaxSize()) {
                val currentX = animateOffsetPx.value

                // Only ticks within half a width of the current offset are visited. With offset
                // 450, half width 540 and tick 9, the range 0..110 is drawn.
                val startTick = ((currentX - screenWidthPx) / mTickSpacePx).toInt().coerceAtLeast(0)
                val endTick = ((currentX + screenWidthPx) / mTickSpacePx).toInt().coerceAtMost(lineScaleCount)

                for (i in startTick..endTick) {
                    if (i < 0 || i > lineScaleCount) continue
                    // Every 10th tick is long and labelled, every 5th other tick is medium, and
                    // the rest are short.
                    val isLongLine = i % mShowingCount == 0
                    val isMediumLine = (i % 5 == 0) && (!isLongLine)
                    val lineHeight = when {
                        isLongLine -> mStandardLineLengthPx
                        isMediumLine -> mStandardLineLength2Px
                        else -> mStandardLineLength3Px
                    }

                    val absoluteX = i * mTickSpacePx
                    // 相对于当前中心的位置
                    val startX = screenWidthPx + absoluteX - currentX

                    val distanceFromCenter = abs(startX - screenWidthPx)
                    // Opacity falls linearly from 1 at the center to 0 at half a width away.
                    val alpha = (1f - (distanceFromCenter / screenWidthPx)).coerceIn(0f, 1f)

                    // Fully transparent ticks are skipped and not drawn.
                    if (alpha == 0f) continue

                    drawLine(
                        color = mScaleLineColor.copy(alpha = alpha),
                        start = Offset(startX, 0f),
                        end = Offset(startX, lineHeight),
                        strokeWidth = mLingWidthPx,
                        cap = StrokeCap.Round
                    )
                    if (isLongLine) {

                        // Integer division gives the whole-unit number, so tick 30 is labelled
                        // "3".
                        val valueText = (i / mShowingCount).toString()
                        // copy replaces the color's own alpha with half the fade alpha.
                        val color = Color(mTextColor).copy(alpha = alpha * 0.5f)
                        val textLayout = textMeasure.measure(valueText, TextStyle(color = color, fontSize = mTextSize))
                        // The label is centered on its tick and placed below the long line plus
                        // its bottom margin.
                        drawText(
                            textLayoutResult = textLayout,
                            topLeft = Offset(startX - (textLayout.size.width / 2), mStandardLineLengthPx + mTextMarginBootomPx)
                        )

                    }
                }

            }

            // 中心指示线
            Box(
                modifier = Modifier
                    .padding(top = mTextMarginTop)
                    .align(Alignment.Center)
                    .width(mLineWidth)
                    .fillMaxHeight()
                    .background(mIndicatorColor)
            )


        }


    }
}
