package com.daltalix.fhrinstruments.main.mainpage.beiyun

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

/**
 * The conception-chance chart of the good-pregnancy calendar: each series of [ChartDataPoint]
 * (days of one period kind) is drawn as a line with the area below it filled, over day indices on
 * x and the chance in percent on y. Plot lines mark where a period starts, ovulation markers label
 * the ovulation day, and the selected day gets a vertical guide.
 */
class CustomChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** One labelled dot on the chart, e.g. the ovulation day with its date. */
    data class OvulationMarkerInfo(
        val x: Float,
        val y: Float,
        val titlePrefix: String,
        val dateText: String?,
        val markerColor: Int
    )

    private var series: List<List<ChartDataPoint>> = emptyList()
    private var lineColors: List<Int> = emptyList()
    private var fillColors: List<Int> = emptyList()
    private var markers: List<OvulationMarkerInfo> = emptyList()
    private var plotLines: List<PlotLineInfo> = emptyList()
    private var selectedX: Int? = null
    private var yMin = 0f
    private var yMax = 50f
    private var yStep = 10f
    private var xMin = 0f
    private var xMax = 0f

    private fun dp(v: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, resources.displayMetrics)

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = dp(1.5f) }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#EEEEEE"); strokeWidth = dp(0.5f) }
    private val dashPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE; strokeWidth = dp(1f); pathEffect = DashPathEffect(floatArrayOf(dp(3f), dp(3f)), 0f)
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#999999"); textSize = dp(10f) }
    private val selectPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#33CE66FF"); strokeWidth = dp(2f) }

    fun setData(series: List<List<ChartDataPoint>>, lineColors: List<Int>, fillColors: List<Int>) {
        this.series = series
        this.lineColors = lineColors
        this.fillColors = fillColors
        invalidate()
    }

    fun setYAxisRange(min: Float, max: Float, step: Float) {
        yMin = min; yMax = max; yStep = step
        invalidate()
    }

    /** The step is kept by callers for symmetry with y; x is drawn per day index. */
    fun setXAxisRange(min: Float, max: Float, @Suppress("UNUSED_PARAMETER") step: Float) {
        xMin = min; xMax = max
        invalidate()
    }

    fun setOvulationMarkers(markers: List<OvulationMarkerInfo>) {
        this.markers = markers
        invalidate()
    }

    fun setPlotLines(lines: List<PlotLineInfo>) {
        plotLines = lines
        invalidate()
    }

    /** Day index to highlight; null clears the highlight. */
    fun setSelectedX(x: Int?) {
        selectedX = x
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val h = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) MeasureSpec.getSize(heightMeasureSpec) else dp(180f).toInt()
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), h)
    }

    private val left get() = dp(28f)
    private val top get() = dp(24f)
    private val right get() = width - dp(12f)
    private val bottom get() = height - dp(20f)

    private fun px(x: Float): Float {
        val span = (xMax - xMin).takeIf { it > 0f } ?: 1f
        return left + (x - xMin) / span * (right - left)
    }

    private fun py(y: Float): Float {
        val span = (yMax - yMin).takeIf { it > 0f } ?: 1f
        return bottom - (y.coerceIn(yMin, yMax) - yMin) / span * (bottom - top)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width == 0 || height == 0) return
        var y = yMin
        while (y <= yMax && yStep > 0f) {
            canvas.drawLine(left, py(y), right, py(y), gridPaint)
            canvas.drawText("${y.toInt()}%", 0f, py(y) + textPaint.textSize / 3, textPaint)
            y += yStep
        }
        series.forEachIndexed { i, points ->
            if (points.isEmpty()) return@forEachIndexed
            val line = Path()
            points.forEachIndexed { j, p -> if (j == 0) line.moveTo(px(p.x), py(p.y)) else line.lineTo(px(p.x), py(p.y)) }
            val area = Path(line).apply {
                lineTo(px(points.last().x), bottom)
                lineTo(px(points.first().x), bottom)
                close()
            }
            fillPaint.color = fillColors.getOrElse(i) { Color.LTGRAY }
            linePaint.color = lineColors.getOrElse(i) { Color.GRAY }
            canvas.drawPath(area, fillPaint)
            canvas.drawPath(line, linePaint)
        }
        plotLines.forEach { pl ->
            val x = px(pl.xValue)
            dashPaint.color = pl.color
            canvas.drawLine(x, py(pl.yValueOnChart), x, bottom, dashPaint)
            canvas.drawText(pl.date, x - textPaint.measureText(pl.date) / 2, height - dp(4f), textPaint)
        }
        selectedX?.let { sx ->
            val x = px(sx.toFloat())
            canvas.drawLine(x, top, x, bottom, selectPaint)
        }
        markers.filter { it.x >= 0f }.forEach { m ->
            val x = px(m.x)
            val yy = py(m.y)
            fillPaint.color = m.markerColor
            canvas.drawCircle(x, yy, dp(4f), fillPaint)
            val label = m.titlePrefix + (m.dateText?.let { " $it" } ?: "")
            textPaint.color = m.markerColor
            canvas.drawText(label, (x - textPaint.measureText(label) / 2).coerceAtLeast(0f), yy - dp(8f), textPaint)
            textPaint.color = Color.parseColor("#999999")
        }
    }
}
