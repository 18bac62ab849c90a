/*
 * Renders a game that plays a 336-frame image sequence forward, except while muscleState is
 * TENSION, when it plays backward. Below the picture it draws a filled chart of recent values with
 * a threshold line. onMuscleStateChanged records the time and frame at each switch. The frame
 * getter counts steps from that anchor, so the direction flips without a jump. render reads the
 * frame first, which also updates frameIndex, then centres it and gives the chart the strip
 * beneath.
 */
package com.daltalix.fhrinstruments.productive.activity.game.eoxypetalumhaw

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextPaint
import com.daltalix.fhrinstruments.productive.activity.game.base.GameBase
import com.daltalix.fhrinstruments.productive.activity.game.base.RelaxGameBase
import com.daltalix.fhrinstruments.productive.activity.game.bean.DataPoint

class GameEOxypetalumHaw(isEat: Int) : RelaxGameBase() {

    companion object {
        private const val frameCount = 336
        /**
         * Clamps index to 1..336 and loads the zero-padded file name, so index 7 loads
         * frame007.jpg and 400 loads frame336.jpg.
         */
        fun getFrameImage(index: Int): Bitmap {
            val actualIndex = index.coerceIn(1, frameCount)
            val fileName = "game/EOxypetalumHaw/frame%03d.jpg".format(actualIndex)
            return GameBase.getImage(fileName)
        }
    }

    override var isEat: Int = isEat

    /**
     * Time and frame at the last muscle state change. The frame getter measures its offset from
     * this pair.
     */
    private var changeTime: Float = 0F
    /**
     * One frame step for every 0.2 of elapsed time.
     */
    private val frameInterval = 0.2F
    /**
     * Last frame shown, kept so that a state change resumes from it.
     */
    private var frameIndex = 1

    private var changeFrameIndex = 1

    private val guiPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.YELLOW
        textSize = 20F
    }

    private val labelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }

    private val scalePaint = Paint().apply {
        color = Color.WHITE
    }

    private val borderPaint = Paint().apply {
        color = Color.WHITE
    }

    private val linePaint = Paint().apply {
        color = Color.YELLOW
    }

    private val emgPaint = Paint()

    override fun onMuscleStateChanged() {
        changeTime = time
        changeFrameIndex = frameIndex
    }

    // Frames advance while relaxed and run backwards while tensed, starting from the last state change
    private val frame: Bitmap get() {
        // Example: 1.1 after a change gives 5.5, truncated to 5. Under TENSION this becomes -5, so
        // starting from frame 100 it shows frame 95.
        val frameIndexOffset = (((time - changeTime) / frameInterval).toInt()).let {
            if (muscleState == RelaxGameBase.MuscleState.TENSION) -it else it
        }
        // Clamping holds the sequence on its first or last frame instead of wrapping.
        val actualFrameIndex = (changeFrameIndex + frameIndexOffset).coerceIn(1, frameCount)
        frameIndex = actualFrameIndex
        return getFrameImage(actualFrameIndex)
    }

    override fun render(canvas: Canvas) {
        canvas.drawColor(Color.BLACK)
        val frame = frame
        val framePosition = PointF(
                (canvas.width - frame.width) / 2F,
                (canvas.height - frame.height) / 2F
        )
        canvas.drawBitmap(frame, framePosition.x, framePosition.y, null)

        val values = values
        val threshold = threshold

        // The chart spans from the frame's bottom edge to 16 pixels above the canvas bottom, inset
        // 32 on each side.
        drawChart(canvas, values, threshold,
                RectF(32F,framePosition.y + frame.height, canvas.width - 32F, canvas.height - 16F))
    }

    private fun drawChart(canvas: Canvas, values: List<DataPoint>, threshold: Float, rect: RectF) {
        val fontMetrics = labelPaint.fontMetrics
        val labelWidth = labelPaint.measureText("20")
        val labelHeight = (-fontMetrics.ascent) + fontMetrics.descent
        val size = 1F
        // Reserves room on the left for the widest label and at the bottom for one text line, plus
        // a 1-pixel margin.
        val chartRect = RectF(
                (rect.left + labelWidth + size),
                rect.top,
                rect.right - size,
                rect.bottom - labelHeight - size
        )
        // Draws labels 0, 5, 10, 15 and 20 at i/20 of the chart height, each with its text top at
        // that height. Single digits get a leading space to align with two-digit labels.
        for (i in 0..20 step 5) {
            val baseline = chartRect.bottom - fontMetrics.ascent - i * chartRect.height() / 20
            canvas.drawText(if (i < 10) " $i" else "$i", rect.left, baseline, labelPaint)
        }
        // Draws the left, bottom and right borders. There is no top border.
        canvas.drawLine(chartRect.left, chartRect.top, chartRect.left, chartRect.bottom, borderPaint)
        canvas.drawLine(chartRect.left, chartRect.bottom, chartRect.right, chartRect.bottom, borderPaint)
        canvas.drawLine(chartRect.right, chartRect.top, chartRect.right, chartRect.bottom, borderPaint)
        // With fewer than 10 points, only the axes are drawn.
        if (values.size < 10) return
        // Starts the fill one pixel right of the left border.
        chartRect.left += 1F
        val beginTime = values[0].time
        val timeRange = values[values.size - 1].time - beginTime
        val width = chartRect.width()
        val height = chartRect.height()
        val path = Path()
        // Starting and ending on the bottom edge lets close() enclose the area under the curve.
        path.moveTo(chartRect.left, chartRect.bottom)
        for (point in values) {
            // Maps values 0..20 onto bottom..top, so 10 lands at mid-height. Anything above 20 is
            // pinned to the top. The x position scales time so the first point sits at the left
            // edge and the last at the right.
            val y = if (point.data > 20F) chartRect.top else chartRect.bottom - point.data / 20F * height
            path.lineTo(chartRect.left + (point.time - beginTime) / timeRange * width, y)
        }
        path.lineTo(chartRect.right, chartRect.bottom)
        path.close()
        // A vertical yellow gradient, alpha 150 at the top fading to 30 at the bottom, rebuilt on
        // every draw.
        emgPaint.shader = LinearGradient(chartRect.centerX(), chartRect.top, chartRect.centerX(), chartRect.bottom,
                Color.argb(150, 255, 255, 0), Color.argb(30, 255, 255, 0), Shader.TileMode.CLAMP)
        canvas.drawPath(path, emgPaint)
        // Uses the same 0..20 scale, so a threshold of 5 sits a quarter of the way up.
        val thresholdY = chartRect.bottom - threshold / 20 * height
        canvas.drawLine(chartRect.left, thresholdY, chartRect.right, thresholdY, linePaint)
    }

}
