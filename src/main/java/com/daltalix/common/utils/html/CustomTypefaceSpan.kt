/*
 * Swaps the paint's typeface for both measuring and drawing, so measured line widths match the
 * drawn glyphs while other paint settings stay as they are.
 */
package com.daltalix.common.utils.html

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * 富文本中按 class 指定的字体；typeface 为 null 时不改变字体
 */
class CustomTypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {

    override fun updateDrawState(paint: TextPaint) {
        typeface?.let { paint.typeface = it }
    }

    override fun updateMeasureState(paint: TextPaint) {
        typeface?.let { paint.typeface = it }
    }
}
