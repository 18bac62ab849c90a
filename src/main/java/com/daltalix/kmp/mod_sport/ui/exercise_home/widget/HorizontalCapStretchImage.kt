/*
 * Renders a bitmap resource as a three-slice horizontal image. Square end caps are taken from each
 * side of the source and scaled to the canvas height. The middle strip that remains is stretched
 * to fill the width between the caps. The composable works out the source and destination
 * rectangles and hands each slice to a private DrawScope helper, which skips any slice with zero
 * width or height.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home.widget

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.imageResource

// Draws the bitmap with fixed left/right caps and a horizontally stretched middle part.
@Composable
fun HorizontalCapStretchImage(
    resource: DrawableResource,
    modifier: Modifier = Modifier,
) {
    val bitmap = imageResource(resource)
    Canvas(modifier = modifier) {
        // An empty canvas draws nothing, which avoids zero-height caps.
        if (size.width <= 0f || size.height <= 0f) return@Canvas

        // The source cap is square at the bitmap height but never wider than half the bitmap; for
        // example, a 30x20 bitmap gives a cap of 15, the caps meet, and middleSource is 0.
        val cap = bitmap.height.coerceAtMost(bitmap.width / 2)
        val middleSource = (bitmap.width - cap * 2).coerceAtLeast(0)
        // Output caps are squares at the canvas height, at least 1 px; for example, a 200x40
        // canvas gives an outputCap of 40 and a middleDestination of 120.
        val outputCap = size.height.toInt().coerceAtLeast(1)
        val middleDestination = (size.width - outputCap * 2).toInt().coerceAtLeast(0)

        drawImageCap(
            bitmap = bitmap,
            srcOffset = IntOffset.Zero,
            srcSize = IntSize(cap, bitmap.height),
            dstOffset = IntOffset.Zero,
            dstSize = IntSize(outputCap, size.height.toInt()),
        )
        // On a canvas narrower than twice its height, middleDestination is 0, and the right cap,
        // drawn last, overlaps the left one.
        if (middleSource > 0 && middleDestination > 0) {
            drawImageCap(
                bitmap = bitmap,
                srcOffset = IntOffset(cap, 0),
                srcSize = IntSize(middleSource, bitmap.height),
                dstOffset = IntOffset(outputCap, 0),
                dstSize = IntSize(middleDestination, size.height.toInt()),
            )
        }
        drawImageCap(
            bitmap = bitmap,
            srcOffset = IntOffset(bitmap.width - cap, 0),
            srcSize = IntSize(cap, bitmap.height),
            dstOffset = IntOffset((size.width - outputCap).toInt(), 0),
            dstSize = IntSize(outputCap, size.height.toInt()),
        )
    }
}

private fun DrawScope.drawImageCap(
    bitmap: ImageBitmap,
    srcOffset: IntOffset,
    srcSize: IntSize,
    dstOffset: IntOffset,
    dstSize: IntSize,
) {
    // The check means a degenerate slice is silently skipped rather than passed to drawImage.
    if (srcSize.width > 0 && srcSize.height > 0 && dstSize.width > 0 && dstSize.height > 0) {
        drawImage(
            image = bitmap,
            srcOffset = srcOffset,
            srcSize = srcSize,
            dstOffset = dstOffset,
            dstSize = dstSize,
        )
    }
}
