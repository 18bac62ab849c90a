/*
 * Draws a pregnancy-rate chart card for one cycle from calendar.dailyCycleInfoList. The card has a
 * header with the period-4 day and the date spans, a canvas plotting each day's rate, text and
 * images overlaid at the same pixel coordinates, and a legend row. Inside BoxWithConstraints the
 * day list is turned once into points, pairs of a canvas Offset and its day model. The colored
 * lines, ticks, date labels, period-4 marker and selected-day bubble all read those points, so
 * they stay aligned. Fewer than two days yield no points, which leaves only the headers, grid,
 * frame, axis labels and legend.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.good_pregnancy_calendar.widget

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.mod_menstrual_record.bean.GoodPregnancyCalendarModel
import com.dorvavo.mod_menstrual_record.resources.Res
import com.dorvavo.mod_menstrual_record.resources.calendar_bubble
import com.dorvavo.mod_menstrual_record.resources.easy_pregnancy_circle_icon
import com.dorvavo.mod_menstrual_record.resources.luanpao_circle_icon
import com.dorvavo.mod_menstrual_record.resources.menstrual_circle_icon
import com.dorvavo.mod_menstrual_record.resources.ovulation_day_icon
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import kotlin.math.roundToInt

/**
 * Fill behind the curve; like FertileBg it has partial alpha, so the grid lines drawn before it
 * still show through.
 */
private val ChartBg = Color(0xCCF5F5F8)
private val FertileBg = Color(0xCCE6D9FF)
private val LineGray = Color(0xFFCDCEDC)
private val LineRed = Color(0xFFFF5961)
private val LinePurple = Color(0xFFCE66FF)
private val AxisGray = Color(0xFFE2E2E2)
private val LabelGray = Color(0xFF999999)

/**
 * Holds no selection state of its own: the highlighted day comes only from selectedIndex, which
 * indexes the same day list as the points, so the caller changes it and recomposes.
 */
@Composable
fun PregnancyRateChart(
    calendar: GoodPregnancyCalendarModel,
    selectedIndex: Int,
    modifier: Modifier = Modifier,
) {
    val data = calendar.dailyCycleInfoList
    // Only the first day with period 4 feeds the headline; with none, that Text is empty but keeps
    // its padding.
    val ovulation = data.firstOrNull { it.period == 4 }
    // Period 3 and 4 days both count as fertile; the span text takes the first and last such day
    // in list order, whatever lies between them.
    val fertile = data.filter { it.period == 3 || it.period == 4 }
    val cycleText = if (data.isNotEmpty()) {
        "本周期${data.first().formatMonthDayDot()}-${data.last().formatMonthDayDot()}"
    } else {
        ""
    }
    val fertileText = if (fertile.isNotEmpty()) {
        "易孕期${fertile.first().formatMonthDayDot()}-${fertile.last().formatMonthDayDot()}"
    } else {
        ""
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(400.dp)
            .background(Color.White, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
    ) {
        Text(
            text = ovulation?.let { "本周期排卵日 ${it.formatMonthDayCn()}" } ?: "",
            color = Color(0xFF333333),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.padding(start = 20.dp, top = 20.dp),
        )
        // trim drops the joining space when one part is empty, e.g. no fertile days leaves just
        // the cycle span; with both empty the line is blank.
        Text(
            text = "$cycleText $fertileText".trim(),
            color = Color(0xFF666666),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.padding(start = 20.dp, top = 5.dp),
        )

        // weight(1f) gives the chart whatever height the 400dp column leaves after the two headers
        // and the legend row; maxWidth and maxHeight below measure that area.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        ) {
            val density = LocalDensity.current
            val widthPx = with(density) { maxWidth.toPx() }
            val heightPx = with(density) { maxHeight.toPx() }
            // The 60dp left margin holds the y labels placed at x = 20dp, and the 72dp bottom
            // margin holds the date labels and the date caption under the baseline.
            val leftPx = with(density) { 60.dp.toPx() }
            val rightPx = with(density) { 20.dp.toPx() }
            val topPx = with(density) { 16.dp.toPx() }
            val bottomPx = with(density) { 72.dp.toPx() }
            // coerceAtLeast(1f) keeps the plot size positive when the box is smaller than its
            // margins.
            val chartW = (widthPx - leftPx - rightPx).coerceAtLeast(1f)
            val chartH = (heightPx - topPx - bottomPx).coerceAtLeast(1f)
            // Y of a 0% rate; the fill path, the tick stubs and the date labels start from here.
            val baselineY = topPx + chartH
            // Recomputed only when the list or the box size changes; chartW and chartH derive from
            // those sizes.
            val points = remember(data, widthPx, heightPx) {
                if (data.size < 2) {
                    emptyList()
                } else {
                    // Days are spread evenly across the plot width: with 5 days and chartW = 400,
                    // step is 100, so x runs leftPx, leftPx + 100 … leftPx + 400 at the right
                    // margin.
                    val step = chartW / (data.size - 1)
                    // Worked: with topPx 16 and chartH 200, a rate of 25 gives y = 16 + 0.5 × 200
                    // = 116; rates above 50 land above topPx, since nothing clamps them.
                    data.mapIndexed { index, model ->
                        // A rate of 50 sits at the top of the chart, 0 on the baseline
                        Offset(
                            x = leftPx + index * step,
                            y = topPx + (1f - (model.getRate() / 50.0).toFloat()) * chartH,
                        ) to model
                    }
                }
            }
            // fillMaxSize makes the canvas cover the whole box, so its pixel coordinates match the
            // offsets used by the composables placed after it.
            Canvas(Modifier.fillMaxSize()) {
                // Five dashed guides split the plot height; heightPx - bottomPx equals baselineY
                // whenever chartH was not clamped, so i = 0..4 places them 1 to 5 steps above the
                // baseline. With chartH 200, yStep is 40 and the lines sit 40, 80 … 200 px up, the
                // last on the top edge.
                val yStep = chartH / 5f
                val dash = PathEffect.dashPathEffect(floatArrayOf(4f, 3f), 0f)
                repeat(5) { i ->
                    val y = heightPx - ((i + 1) * yStep + bottomPx)
                    drawLine(
                        color = AxisGray,
                        start = Offset(leftPx, y),
                        end = Offset(widthPx - rightPx, y),
                        strokeWidth = 2f,
                        pathEffect = dash,
                    )
                }
                // Left and right plot borders are drawn before the early return, so a chart with
                // no line still shows its frame.
                drawLine(AxisGray, Offset(leftPx, topPx), Offset(leftPx, baselineY), 1f)
                drawLine(AxisGray, Offset(widthPx - rightPx, topPx), Offset(widthPx - rightPx, baselineY), 1f)

                // Everything below needs a line, so with fewer than two points only the grid and
                // borders are drawn.
                if (points.size < 2) return@Canvas

                val line = Path().apply {
                    points.forEachIndexed { index, (offset, _) ->
                        if (index == 0) {
                            moveTo(offset.x, offset.y)
                        } else {
                            lineTo(offset.x, offset.y)
                        }
                    }
                }
                // Same fertile rule as the header, applied to points so the band uses plotted x
                // positions.
                val fertilePoints = points.filter { it.second.period == 3 || it.second.period == 4 }
                // Closed area from the baseline up to the curve and back down; clipping to it
                // keeps both background rects from showing above the line.
                val fill = Path().apply {
                    moveTo(points.first().first.x, baselineY)
                    points.forEach { lineTo(it.first.x, it.first.y) }
                    lineTo(points.last().first.x, baselineY)
                    close()
                }
                clipPath(fill) {
                    drawRect(
                        color = ChartBg,
                        topLeft = Offset(leftPx, topPx),
                        size = Size(chartW, chartH),
                    )
                    // A band needs two fertile points to have a width, so a single fertile day
                    // gets none.
                    if (fertilePoints.size >= 2) {
                        drawRect(
                            color = FertileBg,
                            topLeft = Offset(fertilePoints.first().first.x, topPx),
                            size = Size((fertilePoints.last().first.x - fertilePoints.first().first.x).coerceAtLeast(0f), chartH),
                        )
                    }
                }

                // Separate overlays for period 1 and for periods 3 and 4: the first matching point
                // starts each path and every later matching point is joined to the previous one in
                // list order. Points of other periods leave both paths untouched.
                val red = Path()
                val purple = Path()
                var hasRed = false
                var hasPurple = false
                points.forEach { (offset, model) ->
                    when (model.period) {
                        1 -> if (!hasRed) {
                            red.moveTo(offset.x, offset.y)
                            hasRed = true
                        } else {
                            red.lineTo(offset.x, offset.y)
                        }
                        3, 4 -> if (!hasPurple) {
                            purple.moveTo(offset.x, offset.y)
                            hasPurple = true
                        } else {
                            purple.lineTo(offset.x, offset.y)
                        }
                    }
                }
                // Gray full line first, so the colored paths drawn next cover it on their days.
                drawPath(line, LineGray, style = Stroke(width = 3f, cap = StrokeCap.Round))
                if (hasRed) {
                    drawPath(red, LineRed, style = Stroke(width = 3f, cap = StrokeCap.Round))
                }
                if (hasPurple) {
                    drawPath(purple, LinePurple, style = Stroke(width = 3f, cap = StrokeCap.Round))
                }

                val dotted = PathEffect.dashPathEffect(floatArrayOf(3f, 3f), 0f)
                // Tick positions are the first and last period-1 days, the first and last fertile
                // days, and the last period-5 day. Missing groups give nulls that filterNotNull
                // removes, and distinctBy on x collapses a one-day group whose first and last
                // coincide.
                val verticalStops = buildList {
                    points.filter { it.second.period == 1 }.let {
                        add(it.firstOrNull())
                        add(it.lastOrNull() ?: it.firstOrNull())
                    }
                    fertilePoints.let {
                        add(it.firstOrNull())
                        add(it.lastOrNull() ?: it.firstOrNull())
                    }
                    add(points.lastOrNull { it.second.period == 5 })
                }.filterNotNull().distinctBy { it.first.x }
                // Each tick is a short dotted stub from the baseline 15dp downward, above the
                // matching date label.
                verticalStops.forEach { (offset, _) ->
                    drawLine(
                        color = AxisGray,
                        start = Offset(offset.x, baselineY),
                        end = Offset(offset.x, baselineY + 15.dp.toPx()),
                        strokeWidth = 1f,
                        pathEffect = dotted,
                    )
                }
            }

            // Axis labels at the same heights as the guides: the first four read 10 to 40, and the
            // fifth, on the top line, is the axis caption. Each is lifted 8dp from its line and
            // sits in the left margin at x = 20dp.
            repeat(5) { i ->
                val y = heightPx - ((i + 1) * (chartH / 5f) + bottomPx)
                Text(
                    text = if (i + 1 < 5) "${(i + 1) * 10}" else "怀孕几率\n(%)",
                    color = LabelGray,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 12.sp,
                    modifier = Modifier.offset { IntOffset(20.dp.roundToPx(), (y - 8.dp.toPx()).roundToInt()) },
                )
            }
            // Caption for the date axis, in the same left column as the y labels, 10dp under the
            // baseline.
            Text(
                text = "日期",
                color = LabelGray,
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.offset { IntOffset(20.dp.roundToPx(), (baselineY + 10.dp.toPx()).roundToInt()) },
            )

            // Date labels under the period boundaries, matching the dotted markers of the chart
            val dateStops = buildList {
                // Same stops as the canvas ticks, but takeIf drops a one-day group's last entry,
                // since it equals the first, so a single day is labeled once.
                points.filter { it.second.period == 1 }.let {
                    add(it.firstOrNull())
                    add(it.lastOrNull()?.takeIf { last -> last != it.firstOrNull() })
                }
                points.filter { it.second.period == 3 || it.second.period == 4 }.let {
                    add(it.firstOrNull())
                    add(it.lastOrNull()?.takeIf { last -> last != it.firstOrNull() })
                }
                add(points.lastOrNull { it.second.period == 5 })
            }.filterNotNull().distinctBy { it.first.x }
            // Each label is 40dp wide and shifted left 20dp, which centers its text on the stop's
            // x; period-5 dates use a fixed gray, the others the color periodStrokeColor gives for
            // their period.
            dateStops.forEach { (offset, model) ->
                Text(
                    text = model.formatMonthDayShort(),
                    color = if (model.period == 5) Color(0xFF666666) else periodStrokeColor(model.period),
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .offset { IntOffset((offset.x - 20.dp.toPx()).roundToInt(), (baselineY + 10.dp.toPx()).roundToInt()) }
                        .width(40.dp),
                )
            }

            // Only the first period-4 point gets the 10dp icon centered on it, with its date and
            // caption in a column 20dp to the right and 23dp above.
            points.firstOrNull { it.second.period == 4 }?.let { (offset, model) ->
                Image(
                    painter = painterResource(Res.drawable.ovulation_day_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .offset { IntOffset((offset.x - 5.dp.toPx()).roundToInt(), (offset.y - 5.dp.toPx()).roundToInt()) }
                        .size(10.dp)
                        .background(Color.White, CircleShape),
                    contentScale = ContentScale.Fit,
                )
                Column(
                    modifier = Modifier.offset { IntOffset((offset.x + 20.dp.toPx()).roundToInt(), (offset.y - 23.dp.toPx()).roundToInt()) },
                ) {
                    Text(
                        text = model.formatMonthDayDot(),
                        color = LinePurple,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium,
                    )
                    Text(
                        text = "排卵日",
                        color = LinePurple,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }

            // getOrNull shows nothing for an index outside the points, including any index when
            // there are fewer than two days.
            points.getOrNull(selectedIndex)?.let { (offset, model) ->
                if (model.period != 4) {
                    // No ring is drawn on a period-4 day, because that point already carries the
                    // icon placed above.
                    Box(
                        modifier = Modifier
                            .offset { IntOffset((offset.x - 5.dp.toPx()).roundToInt(), (offset.y - 5.dp.toPx()).roundToInt()) }
                            .size(10.dp)
                            .background(Color.White, CircleShape)
                            .border(3.dp, periodStrokeColor(model.period), CircleShape),
                    )
                }
                // The 62 by 40 dp bubble is centered on the point's x (31 is half of 62), and its
                // top sits 45dp above the point, so its bottom ends 5dp above, at the ring's top
                // edge.
                Box(
                    modifier = Modifier
                        .offset { IntOffset((offset.x - 31.dp.toPx()).roundToInt(), (offset.y - 45.dp.toPx()).roundToInt()) }
                        .size(width = 62.dp, height = 40.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // FillBounds stretches the bubble image to the whole box; the text over it is
                    // padded 4dp from the bottom.
                    Image(
                        painter = painterResource(Res.drawable.calendar_bubble),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds,
                    )
                    // The label prints pregnancyRate, while the point's height came from
                    // getRate().
                    Text(
                        text = "怀孕几率\n${model.pregnancyRate}%",
                        color = Color.White,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 12.sp,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(bottom = 4.dp),
                    )
                }
            }
        }

        // Legend row with one entry per color group; it keeps its own height at the bottom, and
        // the weighted chart above takes the rest.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            LegendItem(Res.drawable.menstrual_circle_icon, "月经期")
            LegendItem(Res.drawable.luanpao_circle_icon, "卵泡期/黄体期")
            LegendItem(Res.drawable.easy_pregnancy_circle_icon, "易孕期")
        }
    }
}

/**
 * 12dp icon, a 5dp gap, then the label, all vertically centered in one row.
 */
@Composable
private fun LegendItem(resource: DrawableResource, text: String) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Image(painterResource(resource), null, modifier = Modifier.size(12.dp), contentScale = ContentScale.Fit)
        Spacer(Modifier.width(5.dp))
        Text(text = text, color = Color(0xFF666666), fontSize = 11.sp, fontWeight = FontWeight.Medium)
    }
}
