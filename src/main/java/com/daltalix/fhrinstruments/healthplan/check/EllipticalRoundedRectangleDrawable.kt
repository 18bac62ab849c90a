/*
 * Fills the drawable's bounds with a blue shape whose corners are quadratic curves 40 px wide and
 * 20 px tall, so the rounding is elliptical, not circular.
 */
package com.daltalix.fhrinstruments.healthplan.check

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class EllipticalRoundedRectangleDrawable : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        .apply {
            color = 0xff0000ff.toInt()
        }

    private val path = Path()

    override fun draw(canvas: Canvas) {
        val w = bounds.width().toFloat()
        val h = bounds.height().toFloat()

        // The path is reused across draws, so it must be cleared; otherwise each draw appends
        // another outline.
        path.reset()
        path.moveTo(0f, 20f)
        path.quadTo(0f, 0f, 40f, 0f)

        // For 200×100 bounds, the top edge runs from x=40 to x=160.
        path.lineTo(w - 40f, 0f)
        path.quadTo(w, 0f, w, 20f)

        path.lineTo(w, h - 20f)
        path.quadTo(w, h, w - 40f, h)
        path.lineTo(40f, h)

        path.quadTo(0f, h, 0f, h - 20f)

        path.close()
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Translucent because alpha can be lowered and the pixels outside the curved corners are left
     * undrawn.
     */
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
