/*
 * Paints one frame of an android.graphics.Movie in Compose, scaled to fill the draw bounds;
 * callers animate it by advancing frameTime in milliseconds.
 */
package com.daltalix.kmp.overseas.widget

import android.graphics.Movie
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter

/**
 * 用 Movie 逐帧绘制的 Painter
 */
internal class MovieGifPainter(
    private val movie: Movie
) : Painter() {

    private val widthPx = movie.width().toFloat()
    private val heightPx = movie.height().toFloat()

    /**
     * Compose state: because onDraw reads it first, every write triggers a redraw.
     */
    var frameTime by mutableIntStateOf(0)

    override val intrinsicSize: Size
        get() = Size(widthPx, heightPx)

    override fun DrawScope.onDraw() {
        val time = frameTime
        if (widthPx <= 0f || heightPx <= 0f) return

        val nativeCanvas = drawContext.canvas.nativeCanvas

        // The axes scale separately, so bounds with a different aspect ratio stretch the frame.
        val scaleX = size.width / widthPx
        val scaleY = size.height / heightPx

        // Restoring to this saved count keeps the scale from leaking into later drawing on the
        // shared canvas.
        val save = nativeCanvas.save()
        nativeCanvas.scale(scaleX, scaleY)
        movie.setTime(time)
        movie.draw(nativeCanvas, 0f, 0f)
        nativeCanvas.restoreToCount(save)
    }
}
