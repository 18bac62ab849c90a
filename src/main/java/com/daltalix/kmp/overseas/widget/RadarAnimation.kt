package com.daltalix.kmp.overseas.widget

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 可绘制雷达效果的 Composable 函数。
 *
 * **用法示例：**
 * ```
 * var scanning by remember { mutableStateOf(false) }
 * RadarAnimation(
 *   isScanning = scanning,
 *   baseCircleSize = 100.dp,
 *   maxScale = 3.0f,
 *   ringCount = 4
 * ) {
 *   Image(...)   // 中央图标或其他内容
 * }
 * ```
 *
 * @param isScanning 控制雷达动画是否播放
 * @param modifier 外部 Modifier，通常用来设置最大尺寸或对齐方式
 * @param baseCircleSize 初始圆环的直径（dp），默认为 100dp
 * @param maxScale 圆环扩散到的最大倍率，默认为 3.0
 * @param ringColor 圆环的颜色及透明度，默认为 0x22FF6E92
 * @param ringCount 扩散圆环的数量，默认为 4
 * @param durationMillis 动画完整周期时长（ms），默认为 4000ms
 * @param centerImage 最终显示的中央内容，比如 Image
 */
@Composable
fun RadarAnimation(
	isScanning: Boolean,
	modifier: Modifier = Modifier,
	baseCircleSize: Dp = 100.dp,
	maxScale: Float = 3.0f,
	ringColor: Color = Color(0x22FF6E92),   // 默认半透明
	ringCount: Int = 4,
	durationMillis: Int = 4000,
	centerImage: @Composable () -> Unit     // 中央内容
) {
	// When isScanning is false the progress stays at 0 and no rings are drawn, so only the center
	// content shows.
	val infinite = rememberInfiniteTransition(label = "radar")

	// 全局动画进度 0f→1f 循环
	val globalProgress = if (isScanning) {
		infinite.animateFloat(
			initialValue = 0f,
			targetValue = 1f,
			animationSpec = infiniteRepeatable(
				animation = tween(durationMillis, easing = LinearEasing),
				repeatMode = RepeatMode.Restart
			),
			label = "globalProgress"
		)
	} else {
		remember { mutableStateOf(0f) }
	}

	Box(
		modifier = modifier,
		contentAlignment = Alignment.Center
	) {
		// 1) 绘制多个扩散圆环
		if (isScanning) {
			repeat(ringCount) { index ->
				// 每个圆环相位不同，偏移时间错开
				val t = (ringCount - index).toFloat() / ringCount
				// Wraps the progress back into 0..1. For example, a global value of 0.5 with
				// offset 0.75 gives 0.25.
				val rawProgress = (globalProgress.value + t) % 1f
				val scale = rawProgress * maxScale
				// The fade reaches 0 as the ring reaches maxScale, which hides the jump back to
				// scale 0 when the progress wraps.
				val alpha = 1f - rawProgress
				// Rings come before centerImage, so the Box stacks the center content on top of
				// them.
				Box(
					modifier = Modifier
						.size(baseCircleSize)
						.scale(scale)
						.alpha(alpha)
						.background(ringColor, CircleShape)

				)
			}
		}

		// 2) 中央内容
		centerImage()
	}
}
