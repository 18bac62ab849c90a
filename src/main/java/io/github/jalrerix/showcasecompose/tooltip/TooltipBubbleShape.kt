package io.github.jalrerix.showcasecompose.tooltip

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlin.ranges.coerceIn

/**
 * A [Shape] combining a rounded rectangle and a small pointer arrow into a single outline,
 * poking out of one edge of the rounded rect depending on [direction].
 *
 * @param direction selects which edge of the bubble the arrow pokes out of
 * @param cornerRadius rounded-rect corner radius
 * @param arrowSize arrow length (pointing outward) and half its base width
 * @param arrowCenter pixel offset along the chosen edge at which the arrow tip sits. Must
 *        already account for the bubble's padding (see [TooltipBubble], which subtracts it
 *        before passing the value in)
 */
class TooltipBubbleShape(
    private val direction: TooltipDirection,
    private val cornerRadius: Dp,
    private val arrowSize: Dp,
    private val arrowCenter: Float,
) : Shape {
    /**
     * layoutDirection is never read, so edges are physical: Start always puts the arrow on the
     * right and End on the left, even in RTL.
     */
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        val arrowPx: Float
        val cornerPx: Float
        with(density) {
            arrowPx = arrowSize.toPx()
            cornerPx = cornerRadius.toPx()
        }

        val width = size.width
        val height = size.height
        val path = Path()

        when (direction) {
            TooltipDirection.Top -> {
                // Arrow pokes out of the bottom edge at arrowCenter.
                val bodyRect = Rect(0f, 0f, width, height - arrowPx)
                // The body is shortened by arrowPx so the arrow fits within size instead of being
                // cut off at the bounds.
                path.addRoundRect(RoundRect(bodyRect, cornerPx, cornerPx))

                // Keeps the arrow base off the rounded corners. With width 200, corner 8 and arrow
                // 6, the center stays in 14..186, so the base spans 8..192.
                val clamped = clamp(arrowCenter, cornerPx + arrowPx, width - cornerPx - arrowPx)
                // A separate triangle contour whose base lies on the body edge. The two contours
                // only touch, so they fill as one outline.
                path.moveTo(clamped - arrowPx, bodyRect.bottom)
                path.lineTo(clamped, bodyRect.bottom + arrowPx)
                path.lineTo(clamped + arrowPx, bodyRect.bottom)
            }

            TooltipDirection.Bottom -> {
                // Arrow pokes out of the top edge.
                val bodyRect = Rect(0f, arrowPx, width, height)
                path.addRoundRect(RoundRect(bodyRect, cornerPx, cornerPx))

                val clamped = clamp(arrowCenter, cornerPx + arrowPx, width - cornerPx - arrowPx)
                path.moveTo(clamped - arrowPx, bodyRect.top)
                // bodyRect.top equals arrowPx, so the tip lands exactly on y = 0.
                path.lineTo(clamped, bodyRect.top - arrowPx)
                path.lineTo(clamped + arrowPx, bodyRect.top)
            }

            TooltipDirection.Start -> {
                // Arrow pokes out of the right edge.
                val bodyRect = Rect(0f, 0f, width - arrowPx, height)
                path.addRoundRect(RoundRect(bodyRect, cornerPx, cornerPx))

                val clamped = clamp(arrowCenter, cornerPx + arrowPx, height - cornerPx - arrowPx)
                path.moveTo(bodyRect.right, clamped - arrowPx)
                path.lineTo(bodyRect.right + arrowPx, clamped)
                path.lineTo(bodyRect.right, clamped + arrowPx)
            }

            TooltipDirection.End -> {
                // Arrow pokes out of the left edge.
                val bodyRect = Rect(arrowPx, 0f, width, height)
                path.addRoundRect(RoundRect(bodyRect, cornerPx, cornerPx))

                val clamped = clamp(arrowCenter, cornerPx + arrowPx, height - cornerPx - arrowPx)
                path.moveTo(bodyRect.left, clamped - arrowPx)
                path.lineTo(bodyRect.left - arrowPx, clamped)
                path.lineTo(bodyRect.left, clamped + arrowPx)
            }
        }

        // Closes only the last contour, the triangle's base. The rounded rect is already closed.
        path.close()
        return Outline.Generic(path)
    }

    // Clamp, but never fail if the bubble is too small for the arrow to fit beside the corner
    // radius (the clamp boundaries themselves inverting).
    private fun clamp(
        value: Float,
        minValue: Float,
        maxValue: Float,
    ): Float = if (minValue >= maxValue) value else value.coerceIn(minValue, maxValue)
}
