/*
 * Draws a small fixed-size bar with rounded ends, filled with a vertical gradient from startColor
 * at the top to endColor at the bottom.
 */
package com.daltalix.fhrinstruments.refresh.counselingservice.ui.screen.widget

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

@Composable
fun GradientIndicatorBar(
    modifier: Modifier = Modifier,
    width: Dp = 3.dp,
    height: Dp = 13.dp,
    startColor: Color = Color(0xFFF1C7F7),
    endColor: Color = Color(0xFFFF76B9),
    cornerRadius: Dp = 999.dp,
) {
    // Clipping comes before background so the gradient is painted only inside the rounded shape.
    // The 999.dp default radius is larger than half of the bar, so the corners clamp into a full
    // pill. An infinite end y makes the brush stretch over the box's whole height.
    Box(
        modifier = modifier
            .width(width)
            .height(height)
            .clip(RoundedCornerShape(cornerRadius))
            .background(
                Brush.linearGradient(
                    colors = listOf(startColor, endColor),
                    start = Offset(0f, 0f),
                    end = Offset(0f, Float.POSITIVE_INFINITY)
                )
            )
    )
}
