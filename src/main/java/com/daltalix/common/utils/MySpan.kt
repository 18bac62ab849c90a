/*
 * Replaces a run of text with the same text drawn over a drawable background, widened by padding
 * on both sides, optionally in its own color and text size. getSize reports the width that layout
 * reserves, and draw covers that width, so both measure at the same text size.
 */
package com.daltalix.common.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.text.style.ReplacementSpan

/**
 * 设置自定义背景Span
 */
class MySpan(
    private val d: Drawable,
    private val paddingHorizontal: Int = 0,
    private val color : Int? = null,
    private val textSize : Int? = null) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // Measures on a copy so that layout leaves the shared paint unchanged: textSize 12 at
        // density 3 measures at 36px.
        val measurePaint = if (paint is TextPaint && textSize != null) TextPaint(paint).also { it.textSize = textSize * paint.density } else paint
        return (measurePaint.measureText(text, start, end)).toInt() + paddingHorizontal * 2
    }

    override fun draw(canvas: Canvas, text: CharSequence,
                      start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        color?.let { paint.color = it }
        // textSize is in dp and is scaled by the paint's density. It is applied while
        // measuring and drawing.
        textSize?.let { if (paint is TextPaint) paint.textSize = it * paint.density }
        val fm = paint.fontMetricsInt
        val bottomP = fm.descent
        val topP = fm.ascent
        // The background runs from x to the text width plus both paddings, and from the line top
        // to the padding amount below the baseline.
        d.setBounds(x.toInt(), top, (paint.measureText(text, start, end) + x).toInt() + paddingHorizontal * 2, y + paddingHorizontal)
        d.draw(canvas)
        canvas.drawText(text, start, end, x + paddingHorizontal, y.toFloat(), paint)
    }

    override fun updateMeasureState(p: TextPaint) {
        super.updateMeasureState(p)
    }
}
