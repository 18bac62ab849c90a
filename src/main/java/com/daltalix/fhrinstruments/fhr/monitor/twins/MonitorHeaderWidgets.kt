/*
 * Supplies small Compose pieces for the twin-monitor header: an endlessly moving sine stroke, a
 * text that cross-fades between values, and a per-second twin sample record. The wave reads its
 * phase from an infinite transition, so its Canvas redraws each time the phase changes.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import kotlin.math.PI
import kotlin.math.sin

/** A sine line that keeps moving, standing for the recorder's sound in the header chip. */
@Composable
fun FakeSoundWave(strokeWidth: Dp, color: Color, modifier: Modifier = Modifier) {
    // The phase runs linearly from 0 to 2π over 1200 ms and then restarts; because sin repeats
    // every 2π, the jump back does not show.
    val phase by rememberInfiniteTransition(label = "wave").animateFloat(
        initialValue = 0f,
        targetValue = (2 * PI).toFloat(),
        animationSpec = infiniteRepeatable(tween(1200, easing = LinearEasing), RepeatMode.Restart),
        label = "phase"
    )
    Canvas(modifier) {
        val mid = size.height / 2
        // Peaks reach 40% of the height from the middle, which leaves 10% clear at the top and at
        // the bottom.
        val amplitude = size.height * 0.4f
        val steps = 32
        var last = Offset(0f, mid)
        for (i in 1..steps) {
            val x = size.width * i / steps
            // x / width runs from 0 to 1, and multiplying by 4π gives two full periods across the
            // width; at i = 16, x is half the width, so the argument is phase + 2π.
            val y = mid + amplitude * sin(phase + x / size.width * 4 * PI.toFloat())
            val next = Offset(x, y)
            drawLine(color, last, next, strokeWidth.toPx())
            last = next
        }
    }
}

/** Text that fades from the old value to the new one, so the running time does not jump. */
@Composable
fun AnimatedTypedText(text: String, fontSize: TextUnit, color: Color, modifier: Modifier = Modifier) {
    // The content is keyed on the string itself, so setting an equal string runs no fade.
    AnimatedContent(targetState = text, transitionSpec = { fadeIn() togetherWith fadeOut() }, label = "typed") {
        Text(text = it, fontSize = fontSize, color = color, modifier = modifier)
    }
}

/** One second of an archived twin trace: both heart rates and the contraction value. */
data class TwinPoint(val second: Int, val fhr1: Int, val fhr2: Int, val toco: Int)
