/*
 * Builds styled text segment by segment: append stores the pending text, setters record styles for
 * it, and the next append or create flushes it through apply. apply puts one span per chosen style
 * over that segment's range and then resets every style field. Because those fields carry over
 * between calls, styles set after an append belong to that appended text.
 */
package com.daltalix.common.utils

import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LineHeightSpan
import android.text.style.StyleSpan
import android.text.style.SuperscriptSpan
import android.view.View

/**
 * 富文本拼接：append 一段文字后，随后的 setXxx 作用于这一段，create 得到结果。
 * setClickSpan 需要 TextView 设置 LinkMovementMethod 才能点击。
 */
class SpanUtils {

    companion object {
        const val ALIGN_BOTTOM = 0
        const val ALIGN_CENTER = 1
        const val ALIGN_TOP = 2
    }

    private val builder = SpannableStringBuilder()
    private var text: CharSequence? = null
    private var foregroundColor: Int? = null
    private var backgroundColor: Int? = null
    private var fontSize = -1
    private var fontSizeIsDp = false
    private var isBold = false
    private var isSuperscript = false
    private var lineHeight = -1
    private var lineHeightAlign = ALIGN_CENTER
    private var clickColor: Int? = null
    private var clickUnderline = false
    private var clickListener: View.OnClickListener? = null
    private var spans: Array<out Any> = emptyArray()

    fun append(text: CharSequence): SpanUtils {
        // The previous segment is flushed first; before the first append there is no pending text,
        // so styles set earlier survive and land on this first segment.
        apply()
        this.text = text
        return this
    }

    fun appendLine(): SpanUtils = append(System.lineSeparator())

    /**
     * The line break is part of this segment, so its styles cover the break too.
     */
    fun appendLine(text: CharSequence): SpanUtils = append(text.toString() + System.lineSeparator())

    fun setForegroundColor(color: Int): SpanUtils {
        foregroundColor = color
        return this
    }

    fun setBackgroundColor(color: Int): SpanUtils {
        backgroundColor = color
        return this
    }

    /**
     * 字号，单位 px
     */
    fun setFontSize(size: Int): SpanUtils = setFontSize(size, false)

    /**
     * 字号，isSp 为 true 时单位 sp，否则 px
     */
    fun setFontSize(size: Int, isSp: Boolean): SpanUtils {
        fontSize = size
        fontSizeIsDp = isSp
        return this
    }

    fun setBold(): SpanUtils {
        isBold = true
        return this
    }

    fun setSuperscript(): SpanUtils {
        isSuperscript = true
        return this
    }

    /**
     * 行高 px，align 为 [ALIGN_BOTTOM]/[ALIGN_CENTER]/[ALIGN_TOP]
     */
    fun setLineHeight(lineHeight: Int, align: Int): SpanUtils {
        this.lineHeight = lineHeight
        this.lineHeightAlign = align
        return this
    }

    fun setClickSpan(color: Int, underline: Boolean, listener: View.OnClickListener): SpanUtils {
        clickColor = color
        clickUnderline = underline
        clickListener = listener
        return this
    }

    fun setSpans(vararg spans: Any): SpanUtils {
        this.spans = spans
        return this
    }

    fun create(): SpannableStringBuilder {
        // Flushes the last segment and returns the live builder itself, so later appends on this
        // SpanUtils keep changing the returned text.
        apply()
        return builder
    }

    /**
     * 把当前这一段及其样式写入结果，并清空样式
     */
    private fun apply() {
        // With nothing pending, return without clearing styles.
        val segment = text ?: return
        val start = builder.length
        builder.append(segment)
        val end = builder.length
        // Exclusive on both ends, so text later inserted at a segment's edge does not pick up its
        // styles.
        val flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        foregroundColor?.let { builder.setSpan(ForegroundColorSpan(it), start, end, flag) }
        backgroundColor?.let { builder.setSpan(BackgroundColorSpan(it), start, end, flag) }
        if (fontSize != -1) builder.setSpan(AbsoluteSizeSpan(fontSize, fontSizeIsDp), start, end, flag)
        if (isBold) builder.setSpan(StyleSpan(Typeface.BOLD), start, end, flag)
        if (isSuperscript) builder.setSpan(SuperscriptSpan(), start, end, flag)
        if (lineHeight != -1) builder.setSpan(LineHeight(lineHeight, lineHeightAlign), start, end, flag)
        // Color and underline are copied into locals because the fields are reset below; the span
        // keeps the values it was built with.
        clickListener?.let { listener ->
            val color = clickColor
            val underline = clickUnderline
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = listener.onClick(widget)

                override fun updateDrawState(ds: TextPaint) {
                    // super is not called, so the default link color is not applied; with no click
                    // color the text keeps its own color.
                    if (color != null) ds.color = color
                    ds.isUnderlineText = underline
                }
            }, start, end, flag)
        }
        // Each extra span object is set over this segment; setting the same object again on a
        // later segment moves it there rather than copying it.
        spans.forEach { builder.setSpan(it, start, end, flag) }
        text = null
        foregroundColor = null
        backgroundColor = null
        fontSize = -1
        fontSizeIsDp = false
        isBold = false
        isSuperscript = false
        lineHeight = -1
        lineHeightAlign = ALIGN_CENTER
        clickColor = null
        clickUnderline = false
        clickListener = null
        spans = emptyArray()
    }

    /**
     * 把行高调整为 height，多出或不足的部分按 align 分到上方或下方
     */
    private class LineHeight(private val height: Int, private val align: Int) : LineHeightSpan {
        override fun chooseHeight(text: CharSequence?, start: Int, end: Int, spanstartv: Int, lineHeight: Int, fm: Paint.FontMetricsInt) {
            // need is the target height minus the font's own: height 60 with ascent -20 and
            // descent 10 gives need 30, and centering makes ascent -35 and descent 25.
            val need = height - (fm.descent - fm.ascent)
            when (align) {
                ALIGN_TOP -> fm.descent += need
                ALIGN_BOTTOM -> fm.ascent -= need
                else -> {
                    fm.ascent -= need / 2
                    // Giving descent need minus need / 2 keeps the total exact for odd values:
                    // need 31 moves ascent by 15 and descent by 16.
                    fm.descent += need - need / 2
                }
            }
        }
    }
}
