/*
 * Draws a circular progress ring: a light full-circle track and, over it, a rounded arc that
 * starts at the top and sweeps clockwise in proportion to the value given to setValue. The view
 * sizes itself to 120 dp unless the parent imposes a size.
 */
package com.daltalix.fhrinstruments.fetalheart.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The ring that fills as a firmware upgrade goes from 0 to 100 percent.
 */
class MyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private var value = 0
    private val stroke = 8 * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        color = Color.parseColor("#F3F3F3")
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#FF406F")
    }
    private val oval = RectF()

    fun setValue(percent: Int) {
        // Clamped to 0..100, so 150 draws a full ring and -5 an empty one; invalidate triggers a
        // redraw.
        value = percent.coerceIn(0, 100)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (120 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Insetting by half the stroke keeps the thick line inside the view bounds, so its edges
        // are not clipped.
        val half = stroke / 2
        oval.set(half, half, width - half, height - half)
        canvas.drawArc(oval, 0f, 360f, false, trackPaint)
        // At value 25 the sweep is 360 * 25 / 100 = 90 degrees, running from -90 (twelve o'clock)
        // to three o'clock.
        canvas.drawArc(oval, -90f, 360f * value / 100, false, progressPaint)
    }
}
