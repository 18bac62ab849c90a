/*
 * Draws a Movie stretched to the painter's bounds at the time held in frameTime. Because frameTime
 * is snapshot state, each write from the animation loop invalidates the drawing. onDraw then seeks
 * the movie to that time and draws it.
 */
package com.daltalix.kmp.mod_preconception.ui.widget

import android.graphics.Movie
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter

internal class MovieGifPainter(
    private val movie: Movie,
) : Painter() {
    private val widthPx = movie.width().toFloat()
    private val heightPx = movie.height().toFloat()

    var frameTime by mutableIntStateOf(0)

    override val intrinsicSize: Size
        get() = Size(widthPx, heightPx)

    override fun DrawScope.onDraw() {
        val currentFrameTime = frameTime
        if (widthPx <= 0f || heightPx <= 0f) {
            return
        }

        drawIntoCanvas { canvas ->
            val nativeCanvas = canvas.nativeCanvas
            // Each axis is scaled on its own, so the aspect ratio is not kept; for example, a
            // 100x50 movie in 200x200 bounds is scaled by 2 and 4.
            val scaleX = size.width / widthPx
            val scaleY = size.height / heightPx
            // Saving and then restoring to the saved count keeps the scale from affecting later
            // drawing on the shared canvas.
            val saveCount = nativeCanvas.save()
            nativeCanvas.scale(scaleX, scaleY)
            movie.setTime(currentFrameTime)
            movie.draw(nativeCanvas, 0f, 0f)
            nativeCanvas.restoreToCount(saveCount)
        }
    }
}
