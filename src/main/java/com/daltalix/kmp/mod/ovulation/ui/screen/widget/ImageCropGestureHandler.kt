/*
 * Turns pinch and drag gestures into the shared scale and offset states. Scale is kept between 1
 * and 8, and the point under the fingers stays fixed while zooming.
 */
package com.daltalix.kmp.mod.ovulation.ui.screen.widget

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class ImageCropGestureHandler(
    private val wPx: Float,
    private val hPx: Float,
    private val scale: MutableState<Float>,
    private val offset: MutableState<Offset>,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        detectTransformGestures { centroid, pan, zoom, rotation ->
            val prevScale = scale.value
            val newScale = (scale.value * zoom).coerceIn(1f, 8f)
            val cx = wPx / 2f
            val cy = hPx / 2f
            // 以手势中心为锚点缩放，再叠加平移
            val baseOffset = offset.value - centroid + Offset(cx, cy)
            // Example: zooming from scale 1 to 2 with centre 540 and centroid 740 makes baseOffset
            // -200, which doubles to -400. Offset becomes -200, so the touched point stays put.
            val scaledOffset = baseOffset * (newScale / prevScale)
            offset.value = scaledOffset - Offset(cx, cy) + centroid + pan
            scale.value = newScale
        }
    }
}
