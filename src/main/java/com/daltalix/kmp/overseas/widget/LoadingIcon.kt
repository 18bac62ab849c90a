/*
 * Draws a spinning ring of rounded bars as a Compose loading indicator. An infinite transition
 * drives one angle from 0 to 360 degrees, and the canvas turns the whole ring by that angle.
 * Inside the ring, drawBar draws each bar at twelve o'clock and a second rotation moves it into
 * its slot. Bar opacity fades around the ring, so the spin reads as a trailing tail, and a preview
 * composable shows one instance.
 */
package com.daltalix.kmp.overseas.widget

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun RotatingBarLoadingIndicator(
    modifier: Modifier = Modifier,
    color: Color = Color.White,           // 默认白色，可自定义
    size: Dp = 44.dp,                   // 控件整体大小
    barCount: Int = 12,                 // 条纹数量
    animationDurationMillis: Int = 3000  // 动画时长，控制旋转快慢
) {
    // Linear easing with Restart gives a constant-speed turn, and 360 and 0 degrees look the same,
    // so the jump at each restart does not show; with the default 3000 ms, one full turn takes
    // three seconds.
    val infiniteTransition = rememberInfiniteTransition(label = "RotationTransition")
    val angle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = animationDurationMillis, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "RotationAnimation"
    )

    Box(
        modifier = modifier.size(size),
        contentAlignment = Alignment.Center
    ) {
        Canvas(modifier = Modifier.size(size)) {
            // Here size is the Dp parameter, which shadows DrawScope.size, so the drawing assumes
            // a square canvas of that size.
            val canvasSize = size.toPx()
            val centerX = canvasSize / 2
            val centerY = canvasSize / 2

            // 旋转整个画布
            withTransform({
                rotate(degrees = angle, pivot = center)
            }) {
                for (i in 0 until barCount) {
                    // The first bar is fully opaque and later ones fade toward 0.3; with 12 bars,
                    // bar 11 gets 0.3 + 0.7 × 1/12 ≈ 0.36.
                    val alpha = 0.3f + 0.7f * (1f - i.toFloat() / barCount) // 透明度渐变
                    val barColor = color.copy(alpha = alpha)

                    // 对每个条纹单独做旋转
                    withTransform({
                        // Spaces the bars evenly around the circle: with 12 bars, each sits 30
                        // degrees past the previous one.
                        rotate(degrees = (360f / barCount) * i, pivot = center)
                    }) {
                        drawBar(
                            color = barColor,
                            centerX = centerX,
                            centerY = centerY,
                            indicatorSize = canvasSize
                        )
                    }
                }
            }
        }
    }
}

private fun DrawScope.drawBar(color: Color, centerX: Float, centerY: Float, indicatorSize: Float) {
    // Sizes are in pixels: at 96 px the bar is 24 long and runs from 40 to 16 px above the center,
    // leaving an empty hole of radius 16. Its width stays 8 px whatever the density, and a corner
    // radius of half the width rounds both ends fully.
    val barLength = indicatorSize / 4
    val barWidth = 8f
    drawRoundRect(
        color = color,
        topLeft = Offset(
            x = centerX - barWidth / 2,
            y = centerY - indicatorSize / 6 - barLength  // 从中心偏移绘制
        ),
        size = Size(barWidth, barLength),
        cornerRadius = CornerRadius(barWidth / 2)
    )
}

// 示例页面使用
@Composable
fun LoadingScreenPreview() {
    Box(
        modifier = Modifier.size(200.dp),
        contentAlignment = Alignment.Center
    ) {
        RotatingBarLoadingIndicator(
            color = Color.White,
            size = 48.dp,
            barCount = 12,
        )
    }
}
