// Stand-in for AAChartCore-Kotlin (com.github.aachartmodel.aainfographics): the chart view. It keeps
// the options it is given and draws their series simply (lines, areas, ranges, columns) with the
// axis lines across the plot, instead of rendering them in a web page.
package com.github.aachartmodel.aainfographics.aachartcreator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.webkit.WebView

class AAChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    /** The options drawn now. */
    var aaOptions: AAOptions? = null
        private set

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val plotLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val density = resources.displayMetrics.density

    init {
        setWillNotDraw(false)
    }

    fun aa_drawChartWithChartModel(chartModel: AAChartModel) {
        aa_drawChartWithChartOptions(chartModel.aa_toAAOptions())
    }

    fun aa_drawChartWithChartOptions(chartOptions: AAOptions) {
        aaOptions = chartOptions
        invalidate()
    }

    /** Keeps the options, with these series in place of the old ones (drawn at once, animated or not). */
    fun aa_onlyRefreshTheChartDataWithChartOptionsSeriesArray(seriesElementsArr: Array<out Any>, animation: Boolean = true) {
        aaOptions?.series = seriesElementsArr
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Only series and plot lines are drawn. There are no axis labels or titles, grid lines,
        // legend, markers, data labels or tooltip, all of which the library renders.
        val options = aaOptions ?: return
        val series = options.series?.filterIsInstance<AASeriesElement>().orEmpty()
        val values = series.flatMap { s -> s.data.orEmpty().flatMap { numbers(it) } }
        val count = maxOf(options.xAxis?.categories?.size ?: 0, series.maxOfOrNull { it.data?.size ?: 0 } ?: 0)
        if (count == 0 || width == 0 || height == 0) return
        val pad = 12 * density
        val left = pad
        val right = width - pad
        val top = pad
        val bottom = height - pad
        val xMin = options.xAxis?.min?.toFloat() ?: 0f
        // The x axis max is never read. The range always runs from xAxis.min to the last category
        // or point index.
        val xMax = maxOf(xMin + 1, (count - 1).toFloat())
        var yMin = options.yAxis?.min?.toFloat() ?: minOf(0f, values.minOrNull() ?: 0f)
        // The y range comes straight from the data, with the minimum never above 0. It is not
        // widened to round tick values as Highcharts does, and startOnTick, endOnTick and
        // tickPositions are never read.
        var yMax = options.yAxis?.max?.toFloat() ?: (values.maxOrNull() ?: 1f)
        if (yMax <= yMin) yMax = yMin + 1
        fun x(i: Float) = left + (i - xMin) / (xMax - xMin) * (right - left)
        fun y(v: Float) = bottom - (v - yMin) / (yMax - yMin) * (bottom - top)

        options.yAxis?.plotLines?.forEach { line ->
            val v = line.value?.toFloat() ?: return@forEach
            plotLine(canvas, line.color, line.width, line.dashStyle, left, y(v), right, y(v))
        }
        options.xAxis?.plotLines?.forEach { line ->
            val v = line.value?.toFloat() ?: return@forEach
            plotLine(canvas, line.color, line.width, line.dashStyle, x(v), top, x(v), bottom)
        }

        val defaultType = options.chartType.value
        for (s in series.sortedBy { it.zIndex ?: 0 }) {
            val type = s.type ?: defaultType
            // Every series without a colour gets this same blue, where the library gives each
            // series its own colour from the chart theme.
            val color = colorOf(s.color) ?: Color.parseColor("#1E90FF")
            val points = s.data.orEmpty()
            linePaint.color = color
            linePaint.strokeWidth = (s.lineWidth?.toFloat() ?: 2f) * density
            when (type) {
                "column" -> {
                    fillPaint.color = color
                    val half = (right - left) / count / 3
                    // Columns of several series share one slot and overlap, drawn in zIndex order,
                    // rather than standing side by side as Highcharts groups them.
                    points.forEachIndexed { i, p ->
                        val v = numbers(p).lastOrNull() ?: return@forEachIndexed
                        canvas.drawRect(x(i.toFloat()) - half, y(v), x(i.toFloat()) + half, y(maxOf(yMin, 0f)), fillPaint)
                    }
                }
                "arearange" -> {
                    val upper = Path()
                    val lower = mutableListOf<Pair<Float, Float>>()
                    points.forEachIndexed { i, p ->
                        val n = numbers(p)
                        if (n.size < 2) return@forEachIndexed
                        if (upper.isEmpty) upper.moveTo(x(i.toFloat()), y(n[1])) else upper.lineTo(x(i.toFloat()), y(n[1]))
                        lower.add(x(i.toFloat()) to y(n[0]))
                    }
                    lower.asReversed().forEach { (px, py) -> upper.lineTo(px, py) }
                    upper.close()
                    fill(canvas, upper, s, color)
                }
                else -> {
                    // Spline and areaspline are drawn with straight segments, not the smoothed
                    // curves Highcharts draws.
                    val area = type == "area" || type == "areaspline"
                    var path: Path? = null
                    var firstX = 0f
                    var lastX = 0f
                    points.forEachIndexed { i, p ->
                        val v = numbers(p).lastOrNull()
                        if (v == null) {
                            if (s.connectNulls != true) {
                                path?.let { drawRun(canvas, it, area, firstX, lastX, y(maxOf(yMin, 0f)), s, color) }
                                path = null
                            }
                            return@forEachIndexed
                        }
                        val px = x(i.toFloat())
                        val current = path
                        if (current == null) {
                            path = Path().apply { moveTo(px, y(v)) }
                            firstX = px
                        } else {
                            current.lineTo(px, y(v))
                        }
                        lastX = px
                    }
                    path?.let { drawRun(canvas, it, area, firstX, lastX, y(maxOf(yMin, 0f)), s, color) }
                }
            }
        }
    }

    private fun drawRun(canvas: Canvas, line: Path, area: Boolean, firstX: Float, lastX: Float, baseY: Float, s: AASeriesElement, color: Int) {
        if (area) {
            val fillPath = Path(line).apply {
                lineTo(lastX, baseY)
                lineTo(firstX, baseY)
                close()
            }
            fill(canvas, fillPath, s, color)
        }
        canvas.drawPath(line, linePaint)
    }

    private fun fill(canvas: Canvas, path: Path, s: AASeriesElement, color: Int) {
        fillPaint.color = colorOf(s.fillColor) ?: color
        if (s.fillColor == null) fillPaint.alpha = ((s.fillOpacity?.toFloat() ?: 0.3f) * 255).toInt()
        canvas.drawPath(path, fillPaint)
    }

    private fun plotLine(canvas: Canvas, color: String?, width: Number?, dash: String?, x1: Float, y1: Float, x2: Float, y2: Float) {
        plotLinePaint.color = colorOf(color) ?: Color.GRAY
        plotLinePaint.strokeWidth = (width?.toFloat() ?: 1f) * density
        // Every dash style other than Solid gets one fixed pattern, so Dot looks the same as Dash,
        // unlike in Highcharts.
        plotLinePaint.pathEffect = if (dash != null && dash != "Solid") DashPathEffect(floatArrayOf(6 * density, 4 * density), 0f) else null
        canvas.drawLine(x1, y1, x2, y2, plotLinePaint)
    }

    /** The numbers of one point: a number, or the numbers of a [low, high] pair. */
    private fun numbers(point: Any?): List<Float> = when (point) {
        is Number -> listOf(point.toFloat())
        is Array<*> -> point.mapNotNull { (it as? Number)?.toFloat() }
        is Collection<*> -> point.mapNotNull { (it as? Number)?.toFloat() }
        else -> emptyList()
    }

    /** A colour string, or the first stop of a gradient. */
    private fun colorOf(value: Any?): Int? = when (value) {
        is String -> parse(value)
        is Map<*, *> -> ((value["stops"] as? Array<*>)?.firstOrNull() as? Array<*>)?.getOrNull(1)?.let { colorOf(it) }
        else -> null
    }

    private fun parse(text: String): Int? {
        val t = text.trim()
        return try {
            when {
                t.startsWith("rgba(") -> {
                    val p = t.removePrefix("rgba(").removeSuffix(")").split(",").map { it.trim() }
                    Color.argb((p[3].toFloat() * 255).toInt(), p[0].toInt(), p[1].toInt(), p[2].toInt())
                }
                t.startsWith("#") && t.length == 9 -> {
                    val rgb = Color.parseColor(t.substring(0, 7))
                    Color.argb(t.substring(7).toInt(16), Color.red(rgb), Color.green(rgb), Color.blue(rgb))
                }
                else -> Color.parseColor(t)
            }
        } catch (e: RuntimeException) {
            null
        }
    }
}
