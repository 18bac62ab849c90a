/*
 * Draws a chart as a custom View: a vertical value axis and a horizontal time axis with labels,
 * ticks and grid lines, a dashed threshold line the user can drag up and down, and any number of
 * DataLine series. onDraw works in stages. It derives the margins from the label font, draws the
 * axes and grid, clips to the plot area to draw the threshold and each series with its fills, and
 * then draws the two axis lines on top. onTouchEvent relies on controlArea, which only onDraw
 * fills, so a drag can start only after a draw with the threshold visible and control enabled.
 * Changing the public properties doesn't redraw; only a drag calls invalidate().
 */
package com.daltalix.postpartum.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.withClip
import com.google.android.material.R
import com.google.android.material.color.MaterialColors
import com.daltalix.common.ext.dp2px
import com.daltalix.common.ext.sp2px
import com.daltalix.postpartum.bean.DataPoint
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.math.abs

class Chart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    /**
     * Value range of the vertical axis. The maximum must differ from the minimum, because dataStep
     * and onDrawGetY divide by the difference.
     */
    var dataAxisMinimum: Int = 0
    var dataAxisMaximum: Int = 100

    /**
     * Label and grid spacing on the value axis. It must be positive, because it is a Kotlin range
     * step, which throws on zero or negative steps.
     */
    var dataAxisInterval: Int = 20

    /**
     * Time range in the same units as DataPoint.time. Labels show value/60 and value%60 as
     * two-digit fields, so 90 becomes 01:30.
     */
    var timeAxisMinimum: Int = 0
    var timeAxisMaximum: Int = 10

    /**
     * Must be positive for the same reason as dataAxisInterval.
     */
    var timeAxisInterval: Int = 2

    /**
     * Series are drawn in list order, so later lines paint over earlier ones.
     */
    val dataLines: MutableList<DataLine> = ArrayList()
    var thresholdVisibility: Boolean = false

    /**
     * Turns on both the drag handle chevrons and touch dragging of the threshold.
     */
    var thresholdControlIsEnable: Boolean = false
    /**
     * Only onTouchEvent starts and ends a drag. While a drag is in progress, the line is drawn
     * fully opaque whatever thresholdLineHighlight says.
     */
    var isThresholdDragging = false
        private set(value) {
            if (field == value) return
            field = value
            setThresholdLineIsHighlight(value || _thresholdLineHighlight)
        }

    private var _thresholdLineHighlight: Boolean = true
    /**
     * When false, the threshold line is dimmed unless a drag is in progress.
     */
    var thresholdLineHighlight: Boolean
        get() = _thresholdLineHighlight
        set(value) {
            if (_thresholdLineHighlight == value) return
            _thresholdLineHighlight = value
            setThresholdLineIsHighlight(value || isThresholdDragging)
        }

    // A dimmed threshold line keeps its RGB but gets a low alpha.
    private fun setThresholdLineIsHighlight(isHighlight: Boolean) {
        // Example: 0x33FF0000 becomes 0xFFFF0000 when highlighted and 0x60FF0000 when dimmed. The
        // new color appears only on the next draw.
        thresholdLineColor =
            if (isHighlight) thresholdLineColor or -0x1000000 else (thresholdLineColor and 0xFFFFFF) or 0x60000000
    }
    /**
     * Value in data-axis units, placed through onDrawGetY; a drag keeps it within 0 to 100.
     */
    var thresholdLine: Float = 50.0f
    /**
     * When empty, the line is drawn unbroken. Otherwise the line is split around this text, which
     * is centered in the view.
     */
    var thresholdLineText: String = ""

    /**
     * Receives the final threshold once a user drag finishes.
     */
    var onUserChangeThreshold: ((Float) -> Unit)? = null
    private val axisPaint: Paint = Paint()
    private var axisColor: Int
        get() = axisPaint.color
        set(value) {
            axisPaint.color = value
        }
    private val axisGridPaint: Paint = Paint()
    private var axisGridColor: Int
        get() = axisGridPaint.color
        set(value) {
            axisGridPaint.color = value
        }
    private val axisLabelPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
    }
    private var axisLabelColor: Int
        get() = axisLabelPaint.color
        set(value) {
            axisLabelPaint.color = value
        }
    private var axisLabelSize: Float
        get() = axisLabelPaint.textSize
        set(value) {
            axisLabelPaint.textSize = value
        }
    private val linePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    /**
     * Shared by the threshold line and DASHED series: 5 dp dashes separated by 5 dp gaps.
     */
    private val dashPathEffect = DashPathEffect(
        floatArrayOf(
            dp2px(5f).toFloat(),
            dp2px(5f).toFloat(),
        ), 0f
    )
    private val thresholdLinePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        pathEffect = dashPathEffect
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        strokeWidth = dp2px(2f).toFloat()
    }
    private val thresholdTextPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        this.textSize = sp2px(14f)
    }
    /**
     * Setting this also colors the threshold text, so the line and its label always match, alpha
     * included.
     */
    private var thresholdLineColor: Int
        get() = thresholdLinePaint.color
        set(value) {
            thresholdLinePaint.color = value
            thresholdTextPaint.color = value
        }
    /**
     * Reused for every area fill; its shader is swapped before each drawPath.
     */
    private val linearGradientPaint = Paint()
    /**
     * Gradient shaders cached per DataLine instance. DataLine doesn't override equals, so each
     * instance gets its own entry. A cached shader keeps the color and plot height from the draw
     * that built it.
     */
    private val shaders = LinkedHashMap<DataLine, Shader>()
    /**
     * A single cached shader for the mirrored negative-value areas, shared by all series.
     */
    private var triggeredShader: Shader? = null
    /**
     * Touch band around the threshold line. It stays empty until a draw runs with the threshold
     * visible and control enabled.
     */
    private var controlArea = RectF()
    private val path = Path()

    /**
     * Colors come from Material theme attributes and fall back to the app's color resources when
     * the theme lacks them.
     */
    init {
        axisColor = MaterialColors.getColor(
            this, R.attr.colorOutline,
            ContextCompat.getColor(context, com.daltalix.postpartum.R.color.md_theme_outline)
        )
        axisGridColor = MaterialColors.getColor(
            this, com.google.android.material.R.attr.colorOutlineVariant,
            ContextCompat.getColor(context, com.daltalix.postpartum.R.color.md_theme_outlineVariant)
        )
        axisLabelColor = MaterialColors.getColor(
            this, com.google.android.material.R.attr.colorOnSurfaceVariant,
            ContextCompat.getColor(context, com.daltalix.postpartum.R.color.md_theme_onSurfaceVariant)
        )
        thresholdLineColor = MaterialColors.getColor(
            this, com.google.android.material.R.attr.colorError,
            ContextCompat.getColor(context, com.daltalix.postpartum.R.color.md_theme_error)
        )
        axisLabelSize = sp2px(12f)
    }

    /**
     * Y of the previous drag event, so each move applies only the change since the last event.
     */
    private var dragBeginY: Float = 0f
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return super.onTouchEvent(event)
        if (thresholdControlIsEnable) {
            // Once a drag has started, every event is consumed until ACTION_UP or ACTION_CANCEL.
            // Only those events report the value to onUserChangeThreshold.
            if (isThresholdDragging) {
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    isThresholdDragging = false
                    onUserChangeThreshold?.invoke(thresholdLine)
                } else {
                    // Moving the finger down lowers the threshold, scaled so that a drag across
                    // the full view height spans 100 units. Example: with height 500, a finger
                    // moving 50 px down drops the threshold by 10.
                    val dy = event.y - dragBeginY
                    dragBeginY = event.y
                    thresholdLine -= (dy * 100 / height)
                    thresholdLine = thresholdLine.coerceIn(0f, 100f)
                    invalidate()
                }
                return true
            } else if (event.action == MotionEvent.ACTION_DOWN && controlArea.contains(
                    event.x,
                    event.y
                )
            ) {
                // A press inside controlArea starts a drag. Returning true is needed for the View
                // to keep receiving the move and up events that follow.
                dragBeginY = event.y
                isThresholdDragging = true
                return true
            }
        }

        return super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        val fontMetrics = axisLabelPaint.fontMetrics
        val fontHeight = fontMetrics.descent - fontMetrics.ascent
        // The width of "0" serves as the tick length and as the spacing unit.
        val dataHeightZero = axisLabelPaint.measureText("0")
        // Left margin: the maximum's label plus one tick length plus 10 px. The same margin is
        // kept on the right.
        val dataWidth = axisLabelPaint.measureText(dataAxisMaximum.toString()) + dataHeightZero + 10
        // Bottom band: one line of time labels plus one tick.
        val timeHeight = fontHeight + dataHeightZero
        // Leaves half a font height at the top so the top label isn't cut. Example: height 400,
        // font height 20 and tick 10 give 400 - 10 - 30 = 360.
        val layoutHeight = height - fontHeight * 0.5f - timeHeight
        val layoutWidth = width - (dataWidth * 2)
        val layoutBottom = fontHeight * 0.5f + layoutHeight
        // Pixels per value interval. With range 0..100 and interval 20, the 360 px plot gets 5
        // steps of 72 px.
        val dataStep = layoutHeight / ((dataAxisMaximum - dataAxisMinimum).toFloat() / dataAxisInterval)
        // Added to a baseline, this centers the text vertically on a grid line.
        val textOffset = (abs(fontMetrics.ascent) - fontMetrics.descent) / 2
        // X where the ticks start; labels are right-aligned just left of it.
        val offset = dataWidth - dataHeightZero
        axisLabelPaint.textAlign = Paint.Align.RIGHT
        var y = layoutBottom
        // Walks up from the plot bottom and labels each interval up to one interval below the
        // maximum. The maximum is drawn separately at the plot top, so the top label sits on the
        // edge even when the range isn't a multiple of the interval.
        for (x in dataAxisMinimum..(dataAxisMaximum - dataAxisInterval) step dataAxisInterval) {
            canvas.drawText(
                x.toString(),
                offset - fontMetrics.descent,
                y + textOffset,
                axisLabelPaint
            )
            // A short tick on the axis, then a grid line across the plot in the lighter grid
            // paint.
            canvas.drawLine(offset, y, offset + dataHeightZero, y, axisPaint)
            canvas.drawLine(offset + dataHeightZero, y, offset + dataHeightZero + layoutWidth, y, axisGridPaint)
            y -= dataStep
        }
        canvas.drawText(
            dataAxisMaximum.toString(),
            offset - fontMetrics.descent,
            fontHeight * 0.5f + textOffset,
            axisLabelPaint
        )
        canvas.drawLine(offset, fontHeight * 0.5f, offset + dataHeightZero, fontHeight * 0.5f, axisPaint)
        canvas.drawLine(offset + dataHeightZero, fontHeight * 0.5f, offset + dataHeightZero + layoutWidth, fontHeight * 0.5f, axisGridPaint)
        val timeStep = layoutWidth / ((timeAxisMaximum - timeAxisMinimum).toFloat() / timeAxisInterval)
        // timeY is the lower end of each tick. Labels hang below it because their baseline is
        // lowered by the ascent.
        val timeY = height - timeHeight + dataHeightZero
        axisLabelPaint.textAlign = Paint.Align.CENTER
        var timeX = dataWidth
        // Same scheme as the value axis, left to right from the plot's left edge; the last label
        // lands on the right edge.
        for (x in timeAxisMinimum..(timeAxisMaximum - timeAxisInterval) step timeAxisInterval) {
            canvas.drawText(
                String.format(Locale.US, "%02d:%02d", x / 60, x % 60),
                timeX,
                timeY - fontMetrics.ascent,
                axisLabelPaint
            )
            canvas.drawLine(timeX, timeY - dataHeightZero, timeX, timeY, axisPaint)
            canvas.drawLine(timeX, timeY - dataHeightZero, timeX, timeY - dataHeightZero - layoutHeight, axisGridPaint)
            timeX += timeStep
        }
        val timeEndX = dataWidth + layoutWidth
        canvas.drawText(
            String.format(Locale.US, "%02d:%02d", timeAxisMaximum / 60, timeAxisMaximum % 60),
            timeEndX,
            timeY - fontMetrics.ascent,
            axisLabelPaint
        )
        canvas.drawLine(timeEndX, timeY - dataHeightZero, timeEndX, timeY, axisPaint)
        canvas.drawLine(timeEndX, timeY - dataHeightZero, timeEndX, timeY - dataHeightZero - layoutHeight, axisGridPaint)

        // The clip reaches 1 px left and up so strokes lying on the plot's left and top edges stay
        // visible.
        val offset2 = 1f
        val layoutLeft = dataWidth
        val layoutRight = width - layoutLeft
        val layoutBottom2 = height - timeHeight

        canvas.withClip(layoutLeft - offset2, fontHeight * 0.5f - offset2, layoutRight, layoutBottom2) {
            if (thresholdVisibility) {
                val thresholdY = onDrawGetY(layoutHeight, fontHeight * 0.5f, thresholdLine)
                // Right edge of the plot, since the right margin equals the left one.
                val thresholdWidth = canvas.width - layoutLeft
                if(thresholdControlIsEnable) {
                    controlArea.left = layoutLeft
                    controlArea.right = thresholdWidth
                    // A 48 px tall band centered on the line accepts the press that starts a drag.
                    controlArea.top = thresholdY - 24.0f
                    controlArea.bottom = thresholdY + 24.0f
                }
                if (thresholdLineText.isEmpty()) {
                    canvas.drawLine(layoutLeft, thresholdY, thresholdWidth, thresholdY, thresholdLinePaint)
                } else {
                    // The line leaves a gap of half the text width plus 16 px on each side of the
                    // view's center. The text uses the line as its baseline, so it sits on the
                    // line.
                    val textWidth = thresholdTextPaint.measureText(thresholdLineText)
                    canvas.drawLine(
                        layoutLeft,
                        thresholdY,
                        canvas.width / 2f - textWidth / 2 - 16.0f,
                        thresholdY,
                        thresholdLinePaint
                    )
                    canvas.drawLine(
                        thresholdWidth,
                        thresholdY,
                        canvas.width / 2f + textWidth / 2 + 16.0f,
                        thresholdY,
                        thresholdLinePaint
                    )
                    canvas.drawText(thresholdLineText, canvas.width / 2f, thresholdY, thresholdTextPaint)
                }
                if(thresholdControlIsEnable) {
                    // The drag handle sits 45 px left of the plot's right edge: an upward chevron
                    // above the line and a downward chevron below it.
                    val bx = thresholdWidth - 45.0f
                    val tihckness = 5.0f
                    canvas.drawLine(bx, thresholdY - 15.0f, bx - tihckness, thresholdY - tihckness, thresholdLinePaint)
                    canvas.drawLine(bx, thresholdY - 15.0f, bx + tihckness, thresholdY - tihckness, thresholdLinePaint)
                    canvas.drawLine(bx, thresholdY + 15.0f, bx - tihckness, thresholdY + tihckness, thresholdLinePaint)
                    canvas.drawLine(bx, thresholdY + 15.0f, bx + tihckness, thresholdY + tihckness, thresholdLinePaint)
                }
            }

            path.reset()
            dataLines.forEach { line ->
                linePaint.strokeWidth = line.width
                linePaint.color = line.color
                var count = line.points.size
                var p = 0
                // A series needs at least two points to form a segment.
                if (count < 2) return@forEach
                when(line.style){
                    DataLine.Style.DASHED -> {
                        linePaint.pathEffect = dashPathEffect
                    }
                    else -> {
                        linePaint.pathEffect = null
                    }
                }
                // Finds where the series enters the time range; this needs the points sorted by
                // time. On a miss, binarySearch returns -(insertion point) - 1, and -p - 2 turns
                // that into the last point before the minimum. The line then starts off the left
                // edge and is clipped there. Example: times 0, 5, 10 and 15 with minimum 7 return
                // -3, so p = 1, the point at time 5.
                p = onDrawGetIndex(line.points)
                if (p < 0) {
                    p = -p - 2
                }
                // Every point lies after the minimum, so the line starts at the first point.
                if (p < 0) {
                    p = 0
                }
                // Index of the first negative value from the start point on, or -1 if there is
                // none; the mirrored area begins there.
                var activityPeriod = -1
                if (line.points[p].value < 0) activityPeriod = p
                var up = p
                var point = line.points[up]
                var movePoint = PointF(
                    onDrawGetX(
                        layoutWidth,
                        layoutLeft,
                        point.time
                    ),
                    onDrawGetY(
                        layoutHeight,
                        fontHeight * 0.5f,
                        point.value
                    )
                )
                path.moveTo(movePoint.x, movePoint.y)
                up++
                while (up < count) {
                    point = line.points[up]
                    val nextPoint = PointF(
                        onDrawGetX(
                            layoutWidth,
                            layoutLeft,
                            point.time
                        ),
                        onDrawGetY(
                            layoutHeight,
                            fontHeight * 0.5f,
                            point.value
                        )
                    )
                    when (line.drawMode) {
                        DataLine.DrawMode.CURVE -> {
                            // CURVE adds a quadratic segment whose control point is the midpoint
                            // of the previous and next points.
                            path.quadTo(
                                (movePoint.x + nextPoint.x) / 2,
                                (movePoint.y + nextPoint.y) / 2,
                                nextPoint.x,
                                nextPoint.y
                            )
                        }
                        else -> {
                            path.lineTo(nextPoint.x, nextPoint.y)
                        }
                    }
                    if (point.value < 0 && activityPeriod == -1) activityPeriod = up
                    // Stops after the first point past the time maximum, so the line reaches the
                    // right edge and later points are skipped. point then holds the last point
                    // drawn, which the gradient fill uses.
                    if (point.time > timeAxisMaximum) {
                        break
                    }
                    movePoint = nextPoint
                    up++
                }
                canvas.drawPath(path, linePaint)
                if (line.style == DataLine.Style.GRADIENT) {
                    // Extends the stroked path down to the plot bottom under the last point and
                    // back to the left edge, enclosing the area under the line.
                    path.lineTo(onDrawGetX(layoutWidth, layoutLeft, point.time), fontHeight * 0.5f + layoutHeight)
                    path.lineTo(layoutLeft, fontHeight * 0.5f + layoutHeight)
                    path.close()
                    // The gradient runs from alpha 0xCC at the plot top to 0x22 at the bottom and
                    // keeps the line's RGB.
                    val shader = shaders.getOrPut(line) {
                        LinearGradient(0f,
                            fontHeight * 0.5f,
                            0f,
                            fontHeight * 0.5f + layoutHeight,
                            0xCC000000.toInt() or (line.color and 0x00FFFFFF),
                            0x22000000.toInt() or (line.color and 0x00FFFFFF),
                            Shader.TileMode.CLAMP
                        )
                    }
                    linearGradientPaint.shader = shader
                    canvas.drawPath(path, linearGradientPaint)
                }
                path.reset()
                // Negative values are drawn mirrored above zero as a filled area.
                if (activityPeriod != -1) {
                    // The area starts on the zero line, rises to the negated value (-30 is drawn
                    // at 30), follows every later point negated and returns to zero under the last
                    // point. Negated positive values fall below the axis minimum and clamp to the
                    // plot bottom when the minimum isn't negative.
                    point = line.points[activityPeriod]
                    path.moveTo(
                        onDrawGetX(
                            layoutWidth,
                            layoutLeft,
                            point.time
                        ),
                        onDrawGetY(
                            layoutHeight,
                            fontHeight * 0.5f,
                            0f
                        )
                    )
                    path.lineTo(
                        onDrawGetX(
                            layoutWidth,
                            layoutLeft,
                            point.time
                        ),
                        onDrawGetY(
                            layoutHeight,
                            fontHeight * 0.5f,
                            -point.value
                        )
                    )
                    activityPeriod++
                    while (activityPeriod < count) {
                        point = line.points[activityPeriod]
                        path.lineTo(
                            onDrawGetX(
                                layoutWidth,
                                layoutLeft,
                                point.time
                            ),
                            onDrawGetY(
                                layoutHeight,
                                fontHeight * 0.5f,
                                -point.value
                            )
                        )
                        // Same cut-off past the time maximum as the stroked line.
                        if (point.time > timeAxisMaximum) {
                            break
                        }
                        activityPeriod++
                    }
                    path.lineTo(
                        onDrawGetX(
                            layoutWidth,
                            layoutLeft,
                            point.time
                        ),
                        onDrawGetY(
                            layoutHeight,
                            fontHeight * 0.5f,
                            0f
                        )
                    )
                    path.close()
                    // Built on the first draw that needs it and then reused for every series, so
                    // it keeps that draw's plot height.
                    val shader = triggeredShader?:LinearGradient(
                        0f,
                        fontHeight * 0.5f,
                        0f,
                        fontHeight * 0.5f + layoutHeight,
                        0xCC0000FF.toInt(),
                        0x220000FF,
                        Shader.TileMode.CLAMP
                    )
                    triggeredShader = shader
                    linearGradientPaint.shader = shader
                    canvas.drawPath(path, linearGradientPaint)
                    path.reset()
                }
            }
        }
        // The axis lines are drawn after the clipped block so fills and series never cover them.
        canvas.drawLine(layoutLeft, fontHeight * 0.5f, layoutLeft, layoutBottom2, axisPaint)
        canvas.drawLine(layoutLeft, layoutBottom2, layoutRight, layoutBottom2, axisPaint)
    }

    /**
     * Linear map with no clamping, so points outside the time range land outside the plot and are
     * cut by the clip. Example: range 0..10, width 600 and left 50 put time 5 at 350.
     */
    private fun onDrawGetX(width: Float, offsetLeft: Float, value: Float): Float {
        return width * ((value - timeAxisMinimum) / (timeAxisMaximum - timeAxisMinimum)) + offsetLeft
    }

    /**
     * Values are clamped into the plot. Example: with range 0..100, height 360 and top 10, value
     * 25 gives 280, 120 gives 10, and any negative value gives the bottom, 370.
     */
    private fun onDrawGetY(height: Float, offsetTop: Float, value: Float): Float {
        return offsetTop + height * (1 - (value - dataAxisMinimum) / (dataAxisMaximum - dataAxisMinimum)).coerceIn(0f, 1f)
    }

    /**
     * The comparator is zero at timeAxisMinimum, negative before it and positive after. Scaling by
     * 1000 before toInt makes times within 0.001 of the minimum count as equal.
     */
    private fun onDrawGetIndex(list: List<DataPoint>): Int {
        return list.binarySearch {
            (it.time - timeAxisMinimum).times(1000).toInt()
        }
    }

    /**
     * Holds one series' appearance and points. The chart reads it on every draw, so edits appear
     * after invalidate().
     */
    class DataLine {
        /**
         * GRADIENT strokes a solid line and also fills the area beneath it.
         */
        enum class Style {
            SOLID,
            DASHED,
            GRADIENT
        }
        /**
         * The two modes differ only in how each segment between consecutive points is added to the
         * path.
         */
        enum class DrawMode {
            LINE, CURVE
        }

        var width: Float = 1.0f
        var color: Int = Color.RED
        var style: Style = Style.SOLID
        var drawMode = DrawMode.LINE
        /**
         * Must be sorted by ascending time; from the first negative value on, the series also gets
         * the mirrored fill.
         */
        var points: MutableList<DataPoint> = ArrayList()
    }
}
