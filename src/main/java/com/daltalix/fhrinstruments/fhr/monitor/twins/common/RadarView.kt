/*
 * Draws a pulsing radar effect with an optional 30 dp icon on top. Five pink circles each grow
 * from nothing to full size while fading out over a repeating five-second cycle. Each circle
 * starts a fifth of a cycle after the previous one. A single infinite transition drives all five
 * circles, so they stay in step.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins.common

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * widthValue is in dp. Each ring is drawn at that size and scaled by its phase. The outer box
 * clips everything to a circle.
 */
@Composable
fun RadarView(
    modifier: Modifier = Modifier,
    widthValue: Float,
    centerIcon: Painter? = null
) {
    // 创建动画变换
    val infiniteTransition = rememberInfiniteTransition(label = "RadarTransition")

    // 0.0-1.0 的动画进度
    val animatedProgress by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(5000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "Progress"
    )

    // 创建波纹画布
    Box(
        modifier = modifier
            .size(widthValue.dp)
            .clip(CircleShape),
        contentAlignment = Alignment.Center
    ) { // 创建多个同心圆作为波纹效果
        // Worked example at progress 0.1: ring 0 has phase 0.1, giving scale 0.1 and alpha 0.27.
        // Ring 1 has phase −0.1, which normalises to 0.9, giving scale 0.9 and alpha 0.03.
        for (index in 0..4) {
            // 创建延迟动画效果
            val delayOffset = index * 0.2f
            // The offsets run from 0 to 0.8, so the phase falls between −0.8 and 1. Negative
            // phases wrap up by one, and at exactly 1.0 the final % 1 turns the phase back to 0.
            val phase = animatedProgress - delayOffset

            // 确保相位始终在 0-1 范围内
            val phaseNormalized = (if (phase < 0) phase % 1 + 1 else phase) % 1

            // 计算当前波纹的透明度
            val alpha = (1 - phaseNormalized) * 0.3f

            // 计算当前波纹的缩放比例
            val scale = phaseNormalized

            // 绘制波纹
            Box(
                modifier = Modifier
                    .size(widthValue.dp)
                    .scale(scale)
                    .alpha(alpha)
                    .background(
                        color = Color(0xFFF9628A), // 粉红色
                        shape = CircleShape
                    )
            )
        }

        // 在中心添加图标
        centerIcon?.let {
            // The icon is drawn after the rings so it sits on top. Ring alpha never exceeds 0.3,
            // so the icon stays visible.
            Image(
                painter = it,
                modifier = Modifier.size(30.dp),
                contentDescription = null
            )
        }
    }
}
