package com.daltalix.kmp.mod.ovulation.ui.screen

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.sin

// Typing-dots indicator: three dots that rise and fall in a staggered wave,
// driven by one looping animation.
@Composable
private fun TypingDotsIndicator(
    color: Color,
    modifier: Modifier = Modifier,
    dotSize: Dp = 3.dp,
    dotSpacing: Dp = 3.dp,
    waveHeight: Dp = 3.dp,
    cycleMillis: Int = 900,
) {
    val transition = rememberInfiniteTransition(label = "typing_dots")
    // The jump from 1 back to 0 on restart is seamless because sine repeats over a full cycle.
    val progress by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = cycleMillis, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "typing_dots_progress",
    )

    Row(
        modifier = modifier.fillMaxSize(),
        verticalAlignment = Alignment.Bottom,
    ) {
        repeat(3) { index ->
            Box(
                modifier = Modifier
                    .padding(start = if (index == 0) 0.dp else dotSpacing)
                    .size(dotSize)
                    .graphicsLayer {
                        // Adding 1 before the modulo keeps the phase non-negative, since Kotlin's
                        // % keeps the dividend's sign. For example, progress 0.1 at index 2 gives
                        // 0.1 - 0.667 + 1 = 0.433.
                        val phase = (progress - (index / 3f) + 1f) % 1f
                        // The negative half of the sine is clamped to 0, so each dot rests for
                        // half the cycle and rises for the other half.
                        val wave = sin(2f * PI.toFloat() * phase).coerceAtLeast(0f)
                        translationY = -wave * waveHeight.toPx()
                        // Opacity runs from 0.4 at rest to 1.0 at the peak.
                        alpha = 0.4f + wave * 0.6f
                    }
                    .background(color, CircleShape),
            )
        }
    }
}
