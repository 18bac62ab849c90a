/*
 * Horizontal ruler whose value is chosen by dragging: offset holds how far tick 0 sits left of the
 * center line, and the tick nearest the center is the current value. Touch moves change offset
 * through moveBy, which clamps it and reports each new tick. On release a fast swipe flings
 * through Scroller, which computeScroll follows until it snaps to a tick; a slow release snaps at
 * once. initViewParam must run first to set the range and tick count, while setParam only changes
 * sizes.
 */
package com.daltalix.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.Scroller
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * 横向刻度尺（HorizontalRulerView、DecimalScaleRulerView）：相邻刻度相差 spanValue / 10，
 * 整 10 格画长线和数值，逢 5 画中线；中心线对准的刻度即当前值，拖动、惯性滑动后停在最近的刻度上
 */
abstract class ScaleRulerView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : View(context, attrs, defStyleAttr) {

    /**
     * Pixel defaults, used until setParam replaces them.
     */
    private var itemSpacing = 30
    private var maxLineHeight = 96
    private var middleLineHeight = 72
    private var minLineHeight = 42
    private var textMarginTop = 27

    private var minValue = 0f
    private var maxValue = 100f
    private var spanValue = 1
    /**
     * Number of tick steps; ticks run from index 0 to count inclusive.
     */
    private var count = 0

    // 第 0 格在中心线左边的距离（px），范围 0..count * itemSpacing
    private var offset = 0f
    private var lastX = 0f
    private var listener: ((Float) -> Unit)? = null

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#999999")
        strokeWidth = 2f
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#999999")
        textSize = 36f
        textAlign = Paint.Align.CENTER
    }
    private val scroller = Scroller(context)
    private var velocityTracker: VelocityTracker? = null
    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity

    /**
     * 尺寸（px）：刻度间距，长、中、短刻度线长度，数值距长线的间距，数值字号
     */
    fun setParam(itemSpacing: Int, maxLineHeight: Int, middleLineHeight: Int, minLineHeight: Int, textMarginTop: Int, textSize: Int) {
        this.itemSpacing = itemSpacing
        this.maxLineHeight = maxLineHeight
        this.middleLineHeight = middleLineHeight
        this.minLineHeight = minLineHeight
        this.textMarginTop = textMarginTop
        textPaint.textSize = textSize.toFloat()
        invalidate()
    }

    /**
     * 取值范围与当前值；不触发回调
     */
    fun initViewParam(defaultValue: Float, minValue: Float, maxValue: Float, spanValue: Int) {
        this.minValue = minValue
        this.maxValue = maxValue
        this.spanValue = spanValue
        // Range in tenths divided by spanValue: min 30, max 150 and span 1 give 1200 steps of 0.1,
        // and span 5 gives 240 steps of 0.5.
        count = ((maxValue * 10 - minValue * 10) / spanValue).toInt()
        // Stops any running fling so it cannot overwrite the new offset.
        scroller.forceFinished(true)
        // An out-of-range default is clamped to an end; default 60.5 in 30..150 with span 1 and
        // 30px spacing gives index 305 and offset 9150px.
        offset = ((defaultValue - minValue) * 10 / spanValue).coerceIn(0f, count.toFloat()) * itemSpacing
        invalidate()
    }

    protected fun setOnValueChange(listener: (Float) -> Unit) {
        this.listener = listener
    }

    /**
     * Rounds to the nearest tick: offset 44 at spacing 30 is 1.47 and picks tick 1, while 46 picks
     * tick 2.
     */
    private fun currentIndex(): Int = (offset / itemSpacing).roundToInt().coerceIn(0, count)

    /**
     * Turns a tick index back into a value: min 30, span 1 and index 305 give 60.5.
     */
    private fun valueOf(index: Int): Float = minValue + index * spanValue / 10f

    private fun moveBy(dx: Float) {
        val before = currentIndex()
        offset = (offset + dx).coerceIn(0f, (count * itemSpacing).toFloat())
        // The listener fires only when the nearest tick changes, not on every pixel moved.
        if (currentIndex() != before) listener?.invoke(valueOf(currentIndex()))
        invalidate()
    }

    private fun snap() {
        offset = (currentIndex() * itemSpacing).toFloat()
        // Reports the settled value even when it has not changed, so every release ends with a
        // callback.
        listener?.invoke(valueOf(currentIndex()))
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // One tracker per gesture, created on demand and recycled on release.
        val tracker = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
        tracker.addMovement(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                scroller.forceFinished(true)
                lastX = event.x
                // Keeps parents such as scroll containers from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // A finger moving left raises offset and brings higher values under the center.
                moveBy(lastX - event.x)
                lastX = event.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Velocity in pixels per second, compared with the platform's minimum fling speed.
                tracker.computeCurrentVelocity(1000)
                val velocity = tracker.xVelocity
                if (abs(velocity) > minFlingVelocity) {
                    // Velocity is negated because offset grows as the finger moves left; the fling
                    // is bounded to 0..count * itemSpacing.
                    scroller.fling(offset.toInt(), 0, -velocity.toInt(), 0, 0, count * itemSpacing, 0, 0)
                    lastX = offset
                    postInvalidateOnAnimation()
                } else {
                    snap()
                }
                tracker.recycle()
                velocityTracker = null
            }
        }
        return true
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            // The fling position goes through moveBy, so values are reported during the fling too.
            moveBy(scroller.currX - offset)
            // Requests frames until the scroller ends, then settles on a tick.
            if (scroller.isFinished) snap() else postInvalidateOnAnimation()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = width / 2f
        for (index in 0..count) {
            val x = centerX - offset + index * itemSpacing
            // Skips ticks beyond either edge of the view.
            if (x < 0 || x > width) continue
            val length = when {
                index % 10 == 0 -> maxLineHeight
                index % 5 == 0 -> middleLineHeight
                else -> minLineHeight
            }
            canvas.drawLine(x, 0f, x, length.toFloat(), linePaint)
            if (index % 10 == 0) {
                val value = valueOf(index)
                // Whole values drop the decimal: 40.0 prints as 40, while 40.5 is printed in full.
                val text = if (value % 1 == 0f) value.toInt().toString() else value.toString()
                // Ascent is negative, so subtracting it lowers the baseline by the text height and
                // puts the label's top textMarginTop below the long line.
                canvas.drawText(text, x, length + textMarginTop - textPaint.ascent(), textPaint)
            }
        }
    }
}
