/*
 * Renders a small fixed-size pill whose fill is a two-color gradient. The default size is 3 by 13
 * dp, and the default colors are two pink tones.
 */
package com.daltalix.kmp.overseas.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A gradient indicator bar.
 *
 * The gradient runs vertically from [startColor] at the top to [endColor] at the bottom.
 */
@Composable
fun GradientIndicatorBar(
    modifier: Modifier = Modifier,
    width: Dp = 3.dp,
    height: Dp = 13.dp,
    startColor: Color = Color(0xFFF1C7F7),
    endColor: Color = Color(0xFFFF76B9),
    cornerRadius: Dp = 999.dp
) {
    // Clipping before background keeps the gradient inside the rounded shape. A 999 dp radius
    // exceeds half of either side, so both ends become fully round. The end offset at positive
    // infinity is resolved to the drawing size, so the gradient spans the whole height.
    Box(
        modifier = modifier
            .width(width)
            .height(height)
            .clip(RoundedCornerShape(cornerRadius))
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(startColor, endColor),
                    start = Offset(0f, 0f),
                    end = Offset(0f, Float.POSITIVE_INFINITY)
                )
            )
    )
}
