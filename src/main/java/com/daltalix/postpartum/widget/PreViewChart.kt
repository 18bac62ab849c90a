/*
 * A chart view that maps data points and a dashed threshold line into a data area inset from the
 * view edges, and lets the user drag that threshold up or down. onDraw sizes the data area from
 * label widths, clips to it, draws the threshold and its drag chevrons, then draws each DataLine
 * as a path, with an optional gradient fill below it and a filled area built from the first
 * negative value onward. onDraw also stores the threshold's touch band in controlArea, which
 * onTouchEvent reads, so a drag can only start once a draw has run with thresholdVisibility and
 * thresholdControlIsEnable both set. The path object, the per-line shader cache and
 * triggeredShader are shared across draws.
 */
package com.daltalix.postpartum.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.R
import com.google.android.material.color.MaterialColors
import com.daltalix.common.ext.dp2px
import com.daltalix.common.ext.sp2px

class PreViewChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** Y 轴最小值 */
    var dataAxisMinimum = 0

    /** Y 轴最大值 */
    var dataAxisMaximum = 100

    /** Y 轴间隔 */
    var dataAxisInterval = 20

    /** X 轴的最大值 */
    var timeAxisMaximum = 10

    /** X 轴的最小值 */
    var timeAxisMinimum = 0

    /** X 轴每段间隔 */
    var timeAxisInterval = 2

    /**
     * Threshold position in data units; a drag clamps it to a fixed 0..100 range, not to
     * dataAxisMinimum..dataAxisMaximum.
     */
    var thresholdLine = 50f
    var thresholdLineText = ""
    var thresholdVisibility = false

    var thresholdControlIsEnable = false
    var onUserChangeThreshold: ((value: Float) -> Unit)? = null
    var isThresholdDragging = false
        /**
         * The private setter lets only touch handling change the drag state, and the line is drawn
         * highlighted while either dragging or thresholdLineHighlight is true.
         */
        private set(value) {
            if (field == value) return
            field = value
            setThresholdLineIsHighlight(value || thresholdLineHighlight)
        }
    private var dragBeginY = 0f

    /** 阈值线是否高亮显示 */
    var thresholdLineHighlight = true
        set(value) {
            if (field == value) return
            field = value
            setThresholdLineIsHighlight(value || isThresholdDragging)
        }


    private val axisPaint = Paint()
    private val axisGridPaint = Paint()
    private val axisLabelPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
    }
    private val linePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    /**
     * 5 dp on and 5 dp off, shared by the threshold paint and DASHED data lines.
     */
    private val dashPathEffect = DashPathEffect(floatArrayOf(dp2px(5f).toFloat(),dp2px(5f).toFloat()), 0f)

    private val thresholdLinePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        pathEffect = dashPathEffect
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        strokeWidth = dp2px(2f).toFloat()
    }
    private val thresholdTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = sp2px(14f)
    }

    private val linearGradientPaint = Paint()

    val dataLines = mutableListOf<Chart.DataLine>()
    /**
     * Gradient shaders cached per DataLine key, so each is built once and reused on later draws.
     */
    private val shaders = mutableMapOf<Chart.DataLine, Shader>()
    private var controlArea = RectF()
    /**
     * Highlighting forces alpha to 0xFF; otherwise the RGB is kept and alpha set to 0x60, e.g.
     * 0xFF112233 becomes 0x60112233.
     */
    private fun setThresholdLineIsHighlight(isHighlight: Boolean) {
        thresholdLineColor = if (isHighlight) {
            thresholdLineColor or -0x1000000
        } else {
            thresholdLineColor and 0x00FFFFFF or 0x60000000
        }
    }

    private var axisColor: Int
        get() = axisPaint.color
        set(value) {
            axisPaint.color = value
        }

    private var axisGridColor: Int
        get() = axisGridPaint.color
        set(value) {
            axisGridPaint.color = value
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

    /**
     * Setting this colours both the dashed line and its label, so they always match.
     */
    private var thresholdLineColor :Int
        get() = thresholdLinePaint.color
        set(value) {
            thresholdLinePaint.color = value
            thresholdTextPaint.color = value
        }

    /**
     * Colours come from the Material theme attributes, falling back to the app's own colour
     * resources when the attribute is absent.
     */
    init {
        axisColor = MaterialColors.getColor(this, R.attr.colorOutline, ContextCompat.getColor(context, com.daltalix.postpartum.R.color.md_theme_outline))
        axisGridColor = MaterialColors.getColor(this, R.attr.colorOutlineVariant, ContextCompat.getColor(context, com.daltalix.postpartum.R.color.md_theme_outlineVariant))
        axisLabelColor = MaterialColors.getColor(this, R.attr.colorOnSurfaceVariant, ContextCompat.getColor(context, com.daltalix.postpartum.R.color.md_theme_onSurfaceVariant))
        thresholdLineColor = MaterialColors.getColor(this, R.attr.colorError, ContextCompat.getColor(context, com.daltalix.postpartum.R.color.md_theme_error))
        axisLabelSize = sp2px(12f)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return super.onTouchEvent(event)
        if (!thresholdControlIsEnable) return super.onTouchEvent(event)
        // Once a drag has started, every event is consumed until UP or CANCEL, and the callback
        // fires once with the final value.
        if (isThresholdDragging) {
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                isThresholdDragging = false
                onUserChangeThreshold?.invoke(thresholdLine)
            } else {
                val diffY = event.y - dragBeginY
                dragBeginY = event.y
                // Finger movement is scaled against the whole view height: on a 500 px tall view,
                // moving down 50 px lowers the threshold by 10.
                val value = (thresholdLine - diffY * 100 / height).coerceIn(0f, 100f)
                thresholdLine = value
                invalidate()
            }
            return true
        }
        // A drag starts only on a DOWN inside the band that onDraw set to 24 px above and below
        // the line.
        if (event.action == MotionEvent.ACTION_DOWN && controlArea.contains(event.x, event.y)) {
            dragBeginY = event.y
            isThresholdDragging = true
            return true
        }
        return super.onTouchEvent(event)
    }

    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        val axisMetrics = axisLabelPaint.fontMetrics
        val axisTop = axisMetrics.ascent
        val axisBottom = axisMetrics.descent

        val zeroLabelWidth = axisLabelPaint.measureText("0")
        // Width of the largest value label plus one "0" plus 10 px is reserved on both left and
        // right, e.g. 21 + 7 + 10 = 38 gives a 324 px wide area on a 400 px view.
        val valueLabelWidth = axisLabelPaint.measureText(dataAxisMaximum.toString()) + zeroLabelWidth + 10

        // A fixed 10 px strip is kept free at the bottom below the data area.
        val timeLabelHeight = 10f

        val dataAreaTop = 0f
        val dataAreaHeight = height - dataAreaTop - timeLabelHeight
        val dataAreaLeft = valueLabelWidth
        val dataAreaWidth = width - valueLabelWidth * 2
        val dataAreaBottom = dataAreaHeight + dataAreaTop
        val clipTop = dataAreaTop - 1f
        val clipBottom = height - timeLabelHeight
        val clipLeft = dataAreaLeft - 1f
        val clipRight = width - dataAreaLeft

        // restoreToCount in the finally block removes the clip even if drawing throws.
        val saved = canvas.save()
        canvas.clipRect(clipLeft, clipTop, clipRight, clipBottom)
        try {
            if (thresholdVisibility) {
                val str = thresholdLineText
                val lineY = valueToY(dataAreaHeight, dataAreaTop, thresholdLine)
                val lineXStart = dataAreaLeft
                val lineXEnd = canvas.width - dataAreaLeft
                if (thresholdControlIsEnable) {
                    controlArea.left = lineXStart
                    controlArea.right = lineXEnd
                    controlArea.top = lineY - 24
                    controlArea.bottom = lineY + 24
                }
                if (str.isEmpty()) {
                    canvas.drawLine(lineXStart, lineY, lineXEnd, lineY, thresholdLinePaint)
                } else {
                    val textOffsetX = thresholdTextPaint.measureText(str)
                    // The text is centred on the canvas with 16 px of space on each side, and the
                    // line is split around it; the baseline sits on the line, so the text appears
                    // above it.
                    val strLeft = (canvas.width.toFloat()) / 2f - textOffsetX / 2f - 16
                    val strRight = (canvas.width.toFloat()) / 2f + textOffsetX / 2f + 16
                    canvas.drawLine(lineXStart, lineY, strLeft, lineY, thresholdLinePaint)
                    canvas.drawLine(lineXEnd, lineY, strRight, lineY, thresholdLinePaint)
                    canvas.drawText(str, (canvas.width.toFloat()) / 2, lineY, thresholdTextPaint)
                }
                if (thresholdControlIsEnable) {
                    // Two chevrons 45 px from the right end point up and down, each with its tip
                    // 15 px from the line and arms 5 px to either side.
                    val indicatorX = lineXEnd - 45
                    val controlRadiusVertical = 5f
                    canvas.drawLine(indicatorX, lineY - 15, indicatorX - controlRadiusVertical, lineY - controlRadiusVertical, thresholdLinePaint)
                    canvas.drawLine(indicatorX, lineY - 15, indicatorX + controlRadiusVertical, lineY - controlRadiusVertical, thresholdLinePaint)
                    canvas.drawLine(indicatorX, lineY + 15, indicatorX - controlRadiusVertical, lineY + controlRadiusVertical, thresholdLinePaint)
                    canvas.drawLine(indicatorX, lineY + 15, indicatorX + controlRadiusVertical, lineY + controlRadiusVertical, thresholdLinePaint)
                }
            }

            path.reset()
            for (dataLine in dataLines) {
                linePaint.strokeWidth = dataLine.width
                linePaint.color = dataLine.color
                val n = dataLine.points.size
                // Stroke width and colour are set before this check, but lines with fewer than two
                // points draw nothing.
                if (n < 2) continue
                linePaint.pathEffect = if (dataLine.style == Chart.DataLine.Style.DASHED) dashPathEffect else null
                // 定位到时间轴起点处（或其之前最近）的数据点
                var i = dataLine.points.binarySearch { ((it.time - timeAxisMinimum) * 1000).toInt() }
                if (i < 0) {
                    i = -i - 2
                }
                if (i < 0) {
                    i = 0
                }
                var tx: Float
                var ty: Float
                var beginIndex = -1
                // beginIndex records the first negative value from the start point onward; -1
                // means there is none.
                if (dataLine.points[i].value < 0) {
                    beginIndex = i
                }
                tx = timeToX(dataAreaWidth, dataAreaLeft, dataLine.points[i++].time)
                ty = valueToY(dataAreaHeight, dataAreaTop, dataLine.points[i - 1].value)
                path.moveTo(tx, ty)
                while (i < n) {
                    val point = dataLine.points[i]
                    tx = timeToX(dataAreaWidth, dataAreaLeft, point.time)
                    ty = valueToY(dataAreaHeight, dataAreaTop, point.value)
                    when (dataLine.drawMode) {
                        Chart.DataLine.DrawMode.LINE -> {
                            path.lineTo(tx, ty)
                        }
                        Chart.DataLine.DrawMode.CURVE -> {
                            val px = dataLine.points[i - 1].time
                            val py = valueToY(dataAreaHeight, dataAreaTop, dataLine.points[i - 1].value)
                            // The quadratic control point is the midpoint between the previous and
                            // the current point.
                            val controlX = (timeToX(dataAreaWidth, dataAreaLeft, px) + tx) / 2
                            val controlY = (py + ty) / 2
                            path.quadTo(controlX, controlY, tx, ty)
                        }
                    }
                    if (point.value < 0 && beginIndex == -1) {
                        beginIndex = i
                    }
                    // The first point past timeAxisMaximum is still added, so the stroke reaches
                    // the clip edge, and then the walk stops.
                    if (point.time > timeAxisMaximum) {
                        break
                    }
                    i++
                }
                canvas.drawPath(path, linePaint)
                if (dataLine.style == Chart.DataLine.Style.GRADIENT) {
                    // The stroked path is reused for the fill: it is closed down to the bottom at
                    // the last x and back along the bottom to the left edge of the data area.
                    path.lineTo(tx, dataAreaBottom)
                    path.lineTo(dataAreaLeft, dataAreaBottom)
                    path.close()
                    if (shaders[dataLine] == null) {
                        // Alpha fades from 0xCC at the top to 0x22 at the bottom, with the line's
                        // RGB kept.
                        val shader = LinearGradient(0f, dataAreaTop, 0f, dataAreaBottom, (0xcc shl 24) or (0x00FFFFFF and dataLine.color), (0x22 shl 24) or (0x00FFFFFF and dataLine.color), Shader.TileMode.CLAMP)
                        shaders[dataLine] = shader
                    }
                    linearGradientPaint.shader = shaders[dataLine]
                    canvas.drawPath(path, linearGradientPaint)
                }

                path.reset()
                // 从第一个负值点起，以数值的绝对值填充触发区域
                if (beginIndex != -1) {
                    // The area starts at zero at the first negative point and follows each point's
                    // negated value. With the default minimum of 0, later positive values negate
                    // to below the axis and valueToY pins them to the bottom.
                    var point = dataLine.points[beginIndex]
                    path.moveTo(timeToX(dataAreaWidth, dataAreaLeft, point.time), valueToY(dataAreaHeight, dataAreaTop, 0f))
                    path.lineTo(timeToX(dataAreaWidth, dataAreaLeft, point.time), valueToY(dataAreaHeight, dataAreaTop, -point.value))
                    while (++beginIndex < n) {
                        point = dataLine.points[beginIndex]
                        path.lineTo(timeToX(dataAreaWidth, dataAreaLeft, point.time), valueToY(dataAreaHeight, dataAreaTop, -point.value))
                        if (point.time > timeAxisMaximum) {
                            break
                        }
                    }
                    // The area drops back to zero at the last point reached, so it is closed along
                    // the zero level.
                    path.lineTo(timeToX(dataAreaWidth, dataAreaLeft, point.time), valueToY(dataAreaHeight, dataAreaTop, 0f))
                    path.close()
                    if (triggeredShader == null) {
                        // Built once on first use with a fixed colour and the same top-to-bottom
                        // alpha fade, then shared by every line.
                        triggeredShader = LinearGradient(0f, dataAreaTop, 0f, dataAreaBottom, (0xcc shl 24) or 0x000000FF, (0x22 shl 24) or 0x000000FF, Shader.TileMode.CLAMP)
                    }
                    linearGradientPaint.shader = triggeredShader
                    canvas.drawPath(path, linearGradientPaint)
                    path.reset()
                }
            }
        } finally {
            canvas.restoreToCount(saved)
        }
    }
    private var triggeredShader: Shader? = null

    private fun valueToY(dataAreaHeight: Float, dataAreaTop: Float, value: Float): Float {
        // Inverted so larger values sit higher: with range 0..100, value 75 and height 200, scale
        // is 0.25 and y is 50. Clamping pins out-of-range values to the top or bottom edge. A
        // range of zero width divides by zero.
        var scale = 1 - (value - dataAxisMinimum) / (dataAxisMaximum - dataAxisMinimum)
        scale = scale.coerceIn(0f..1f)
        return scale * dataAreaHeight + dataAreaTop
    }

    private fun timeToX(dataAreaWidth: Float, dataAreaLeft: Float, time: Float): Float {
        // Not clamped, so points outside the time range land outside the clip. E.g. range 0..10,
        // time 2.5, width 324 and left 38 give x = 81 + 38 = 119.
        var scale = (time - timeAxisMinimum) / (timeAxisMaximum - timeAxisMinimum)
        return scale * dataAreaWidth + dataAreaLeft
    }
}
