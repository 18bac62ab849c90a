package io.github.jalrerix.showcasecompose.tooltip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity

/**
 * Renders the tooltip bubble as a **single combined shape**: a rounded rectangle with the
 * arrow attached directly to it (see [TooltipBubbleShape]), plus [content].
 */
@Composable
fun TooltipBubble(
    direction: TooltipDirection,
    arrowCenter: Float,
    style: TooltipBubbleStyle = TooltipBubbleStyle(),
    content: @Composable () -> Unit,
) {
    // The arrow position is resolved in px (see TooltipBubbleShape), so the padding offsets
    // subtracted from it are converted to px as well.
    val density = LocalDensity.current
    val hPaddingPx: Float
    val vPaddingPx: Float
    with(density) {
        hPaddingPx = style.bubblePaddingStart.toPx()
        vPaddingPx = style.bubblePaddingTop.toPx()
    }
    // Clamped at zero so an anchor lying inside the outer padding still yields an offset within
    // the clipped box.
    val centerFromEdgePx =
        when (direction) {
            // Top and Bottom arrows run along the width, so only the start padding is removed. For
            // example, a 40px center with 16px padding gives 24px from the bubble's left edge.
            TooltipDirection.Top, TooltipDirection.Bottom -> arrowCenter - hPaddingPx
            // Side arrows run along the height, so the top padding is removed instead.
            TooltipDirection.Start, TooltipDirection.End -> arrowCenter - vPaddingPx
        }.coerceAtLeast(0f)

    // Outer padding surrounds the bubble; the inner padding keeps the content clear of the
    // arrow on the side it points out of.
    Box(
        modifier =
            Modifier
                .padding(
                    start = style.bubblePaddingStart,
                    top = style.bubblePaddingTop,
                    end = style.bubblePaddingEnd,
                    bottom = style.bubblePaddingBottom,
                ).clip(
                    TooltipBubbleShape(
                        direction = direction,
                        cornerRadius = style.cornerRadius,
                        arrowSize = style.arrowSize,
                        arrowCenter = centerFromEdgePx,
                    ),
                ).background(style.backgroundColor)
                .padding(
                    when (direction) {
                        // The shape reserves an arrowSize strip on the pointing side. Insetting by
                        // the same amount keeps content inside the rounded body.
                        TooltipDirection.Top -> PaddingValues(bottom = style.arrowSize)
                        TooltipDirection.Bottom -> PaddingValues(top = style.arrowSize)
                        TooltipDirection.Start -> PaddingValues(end = style.arrowSize)
                        TooltipDirection.End -> PaddingValues(start = style.arrowSize)
                    },
                ),
    ) {
        content()
    }
}
