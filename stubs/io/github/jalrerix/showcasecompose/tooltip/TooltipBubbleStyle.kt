// Stand-in for the showcase-compose tooltip library (renamed package, not served): the bubble's look, as
// TooltipBubble reads it. Defaults follow the sizes its shape's comments use (corner 8, arrow 6, padding 16).
package io.github.jalrerix.showcasecompose.tooltip

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class TooltipBubbleStyle(
    val bubblePaddingStart: Dp = 16.dp,
    val bubblePaddingTop: Dp = 16.dp,
    val bubblePaddingEnd: Dp = 16.dp,
    val bubblePaddingBottom: Dp = 16.dp,
    val cornerRadius: Dp = 8.dp,
    val arrowSize: Dp = 6.dp,
    val backgroundColor: Color = Color.White,
)
