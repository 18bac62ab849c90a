/*
 * Draws a small health chart in Compose from loosely typed lists. HealthChart first converts each
 * input list into ChartEntry values and builds x-axis labels, memoizing both with remember. It
 * then hands the entries to one of three Canvas renderers: bars, a single line, or two lines. A
 * row of shortened labels sits under the chart when any labels exist. Each renderer scales values
 * against its own canvas size, and the line renderers leave out non-positive values while keeping
 * their x positions.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.mod_health.bean.DateAvgItem
import com.daltalix.kmp.mod_health.bean.DateStatusItem
import com.daltalix.kmp.mod_health.ui.health_record.widget.health_data.DateAvgValue
import com.daltalix.kmp.mod_health.ui.health_record.widget.health_data.DateStatusValue

// ═══════════════════════════════════════════════════════════════
// 通用图表组件
// ═══════════════════════════════════════════════════════════════

@Composable
fun HealthChart(
    type: ChartType,
    chartData: List<Any>?,
    secondData: List<Any>? = null,
    dateData: List<Any>? = null,
    dataType: String = "",
    modifier: Modifier = Modifier,
) {
    // Null input becomes an empty list, and any unsupported item types are dropped here, so the
    // renderers only ever see ChartEntry values.
    val primary = remember(chartData, type) { extractChartEntries(chartData) }
    val secondary = remember(secondData, type) { extractChartEntries(secondData) }
    // The key is the extracted entries rather than the raw lists, because the fallback labels are
    // read from the entries when dateData yields no usable dates.
    val xAxisLabels = remember(primary, secondary, dateData) { buildChartLabels(dateData, primary, secondary) }
    // Only the exact string "weight" switches the line color and turns off the area fill in
    // ChartLine; every other value, including the empty default, takes the other branch.
    val isWeight = dataType == "weight"
    val lineColor = Color(if (isWeight) 0xFFFEC261L else 0xFFFF5A81L)
    // Used only for the second series of DOUBLE_LINE; BAR and LINE ignore it.
    val doubleLineSecondaryColor = Color(0xFF61C8FEL)

    Box(modifier = modifier) {
        // Only bar charts get horizontal padding here; the line renderers add their own padding on
        // the Canvas and an 8px inset inside it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .then(if (type == ChartType.BAR) Modifier.padding(horizontal = 8.dp) else Modifier),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End,
        ) {
            // weight(1f) gives the chart all the height left after the label row is measured, so
            // the chart grows to the full column when no labels are shown.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.Center,
            ) {
                when (type) {
                    ChartType.BAR -> ChartBar(primary)
                    ChartType.LINE -> ChartLine(primary, lineColor, isWeight = isWeight)
                    ChartType.DOUBLE_LINE -> ChartDoubleLine(primary, secondary, lineColor, doubleLineSecondaryColor)
                }
            }
            // buildChartLabels returns one (possibly blank) label per entry when dateData has
            // none, so this row is skipped only when there are no dates and no entries.
            if (xAxisLabels.isNotEmpty()) {
                ChartLabels(xAxisLabels)
            }
        }
    }
}

/**
 * Splits the width into one equal slot per entry and centers a bar in each slot, at 35% of the
 * slot width and never under 4px. Example: width 700 with 7 entries gives 100px slots and 35px
 * bars, so index 2 starts at 232.5. Bar height is value / max times 90% of the canvas height. With
 * a height of 240 and a max of 8, a value of 4 is 108px tall, and its top is at 132.
 */
@Composable
private fun ChartBar(list: List<ChartEntry>) {
    val barNormal = Color(0xFFFEB7C5)
    val barZeroFaded = Color(0xFFF0F0F0)
    Canvas(modifier = Modifier.fillMaxSize()) {
        if (list.isEmpty()) return@Canvas
        val values = list.map { it.value }
        val maxVal = values.maxOrNull() ?: 1f
        // The floor of 1 keeps the division finite when every value is zero, and it also stops
        // values below 1 from being stretched to full height.
        val safeMax = maxVal.coerceAtLeast(1f)
        val chartWidth = size.width
        val totalItems = values.size
        val itemWidth = chartWidth / totalItems
        val barWidth = (itemWidth * 0.35f).coerceAtLeast(4f)
        values.forEachIndexed { index: Int, value: Float ->
            val barHeight = (value / safeMax) * size.height * 0.9f
            val left = index * itemWidth + (itemWidth - barWidth) / 2
            val top = size.height - barHeight
            // Zero values still get a mark: a faded color and a 1px minimum height keep every slot
            // visible. The corner radius of half the bar width rounds both ends.
            drawRoundRect(
                color = if (value > 0f) barNormal else barZeroFaded,
                topLeft = Offset(left, top.coerceAtLeast(0f)),
                size = Size(barWidth, barHeight.coerceAtLeast(1f)),
                cornerRadius = CornerRadius(barWidth / 2, barWidth / 2),
            )
        }
    }
}

/**
 * Places points across the width minus an 8px inset on each side, so the first point is at x = 8
 * and the last at width - 8. A value v maps into the band from 25% to 75% of the height: y = h -
 * v/max*0.5h - 0.25h. With h = 100, the max value lands at y = 25 and half the max at y = 50.
 */
@Composable
private fun ChartLine(list: List<ChartEntry>, lineColor: Color, isWeight: Boolean) {
    Canvas(modifier = Modifier.fillMaxSize().padding(start = 8.dp, top = 6.dp, end = 4.dp, bottom = 6.dp)) {
        if (list.isEmpty()) return@Canvas
        val values = list.map { it.value }
        val positiveValues = values.filter { it > 0f }
        // Nothing is drawn when every value is zero or negative, not even an empty fill.
        if (positiveValues.isEmpty()) return@Canvas
        val maxVal = positiveValues.maxOrNull() ?: 1f
        val safeMax = maxVal.coerceAtLeast(1f)
        val chartWidth = size.width
        val totalItems = values.size
        val padding = 8f
        val usableWidth = chartWidth - padding * 2
        val stepX = if (totalItems > 1) usableWidth / (totalItems - 1) else 0f
        // With one entry, stepX is 0 and the single point sits in the horizontal center.
        val startX = if (totalItems > 1) padding else chartWidth / 2f

        // x comes from the index before non-positive values are removed. A skipped value leaves
        // its slot empty, and the line joins its neighbours straight across the gap.
        val points = values.mapIndexed { index, value ->
            if (value <= 0f) null
            else {
                val x = startX + index * stepX
                val y = size.height - (value / safeMax) * size.height * 0.5f - (size.height * 0.25f)
                Offset(x, y.coerceIn(0f, size.height))
            }
        }.filterNotNull()

        // The fill path drops from the bottom edge to the first point, follows the points, and
        // closes at the bottom under the last point. Its gradient fades from 0.8 alpha at the top
        // to transparent at the bottom.
        if (!isWeight && points.isNotEmpty()) {
            val fillPath = Path().apply {
                moveTo(points.first().x, size.height)
                points.forEach { lineTo(it.x, it.y) }
                lineTo(points.last().x, size.height)
                close()
            }
            val fillColor = Color(0xFFFFEAF0)
            drawPath(
                path = fillPath,
                brush = Brush.verticalGradient(
                    colors = listOf(
                        fillColor.copy(alpha = 0.8f),
                        fillColor.copy(alpha = 0.0f),
                    ),
                    startY = 0f,
                    endY = size.height,
                ),
            )
        }

        // The line is drawn after the fill, so it stays on top of it.
        if (points.isNotEmpty()) {
            val path = Path().apply {
                moveTo(points.first().x, points.first().y)
                for (i in 1 until points.size) {
                    lineTo(points[i].x, points[i].y)
                }
            }
            drawPath(
                path = path,
                color = lineColor,
                style = Stroke(width = 2f, cap = StrokeCap.Round, join = StrokeJoin.Round),
            )
        }

        // The dots are drawn last, so each 3px dot covers the line joint under it.
        points.forEach { p ->
            drawCircle(
                color = lineColor,
                radius = 3f,
                center = p,
            )
        }
    }
}

/**
 * Both series share one minimum and maximum, taken over the positive values of both lists, so
 * their heights can be compared. Each series spans 35% of the height, with the first lifted 0.32h
 * above the bottom and the second 0.12h. Example: h = 100, min 78, max 130, range 52. A
 * first-series value of 130 maps to y = 100 - 35 - 32 = 33, and a second-series value of 78 maps
 * to y = 100 - 0 - 12 = 88.
 */
@Composable
private fun ChartDoubleLine(primary: List<ChartEntry>, secondary: List<ChartEntry>, doubleLinePrimaryColor: Color, doubleLineSecondaryColor: Color) {
    val primValues = primary.map { it.value }
    val secValues = secondary.map { it.value }
    val allNonZero = (primValues + secValues).filter { it > 0f }
    Canvas(modifier = Modifier.fillMaxSize().padding(start = 8.dp, top = 6.dp, end = 4.dp, bottom = 6.dp)) {
        // With both lists empty nothing is drawn; the following check also returns when every
        // value is zero or negative.
        if (primValues.isEmpty() && secValues.isEmpty()) return@Canvas

        if (allNonZero.isEmpty()) return@Canvas
        val maxVal = allNonZero.maxOrNull() ?: 1f
        val minVal = allNonZero.minOrNull() ?: 0f
        val safeMax = maxVal.coerceAtLeast(1f)
        // The floor keeps the division finite when every positive value is equal; then every point
        // sits at the bottom of its series' band.
        val range = (safeMax - minVal).coerceAtLeast(1f)

        val chartWidth = size.width
        // The x slots follow the longer list, so the shorter series ends before the right edge
        // instead of being stretched.
        val totalItems = primValues.size.coerceAtLeast(secValues.size)
        val padding = 8f
        val usableWidth = chartWidth - padding * 2
        val stepX = if (totalItems > 1) usableWidth / (totalItems - 1) else 0f
        val startX = if (totalItems > 1) padding else (chartWidth / 2f)
        // The dashed guides run from startX to this point. With a single entry, startX is the
        // center, so the guides cover only the right half.
        val endX = chartWidth - padding

        // 参考线
        val centerY = size.height / 2f
        // 橙色虚线
        drawLine(
            brush = SolidColor(Color(0xFFF6D58BL)),
            start = Offset(startX, centerY - 10f),
            end = Offset(endX, centerY - 10f),
            strokeWidth = 2f,
            cap = StrokeCap.Round,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(8f, 6f), 0f),
        )
        // 蓝色虚线
        drawLine(
            brush = SolidColor(Color(0xFF6FC9F4L)),
            start = Offset(startX, centerY + 10f),
            end = Offset(endX, centerY + 10f),
            strokeWidth = 2f,
            cap = StrokeCap.Round,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(8f, 6f), 0f),
        )

        // 上线 (第一条线)
        // 准备上线点，过滤0值，保持索引对齐
        val topPoints = primValues.mapIndexedNotNull { index, value ->
            if (value <= 0f) null
            else {
                val x = startX + index * stepX
                // The value is offset by minVal before scaling, so the lowest positive value
                // across both series sits at the bottom of this band.
                val y = size.height - ((value - minVal) / range) * size.height * 0.35f - (size.height * 0.32f)
                Offset(x, y.coerceIn(0f, size.height))
            }
        }
        if (topPoints.isNotEmpty()) {
            val path = Path().apply {
                moveTo(topPoints.first().x, topPoints.first().y)
                for (i in 1 until topPoints.size) {
                    lineTo(topPoints[i].x, topPoints[i].y)
                }
            }
            drawPath(
                path = path,
                color = doubleLinePrimaryColor,
                style = Stroke(width = 2f, cap = StrokeCap.Round, join = StrokeJoin.Round),
            )
            topPoints.forEach {
                drawCircle(
                    color = doubleLinePrimaryColor,
                    radius = 3f,
                    center = it,
                )
            }
        }

        // 下线 (第二条线)
        // 准备下线点，过滤0值，保持索引对齐
        val bottomPoints = secValues.mapIndexedNotNull { index, value ->
            if (value <= 0f) null
            else {
                val x = startX + index * stepX
                // This is the same scale as the first series, with a lower offset; values near the
                // shared max here can reach up into the first series' band.
                val y = size.height - ((value - minVal) / range) * size.height * 0.35f - (size.height * 0.12f)
                Offset(x, y.coerceIn(0f, size.height))
            }
        }
        if (bottomPoints.isNotEmpty()) {
            val path = Path().apply {
                moveTo(bottomPoints.first().x, bottomPoints.first().y)
                for (i in 1 until bottomPoints.size) {
                    lineTo(bottomPoints[i].x, bottomPoints[i].y)
                }
            }
            drawPath(
                path = path,
                color = doubleLineSecondaryColor,
                style = Stroke(width = 2f, cap = StrokeCap.Round, join = StrokeJoin.Round),
            )
            bottomPoints.forEach {
                drawCircle(
                    color = doubleLineSecondaryColor,
                    radius = 3f,
                    center = it,
                )
            }
        }
    }
}

/**
 * Shows only the last seven labels, however many entries the chart draws. width(0.dp) with
 * weight(1f) gives every label an equal slot that does not grow with its text, and maxLines = 1
 * keeps each label to a single line.
 */
@Composable
private fun ChartLabels(labels: List<String>) {
    val displayLabels = remember(labels) {
        if (labels.isEmpty()) emptyList()
        else {
            val maxDisplayCount = 7
            val startIndex = (labels.size - maxDisplayCount).coerceAtLeast(0)
            labels.drop(startIndex).map { it.formatChartLabel() }
        }
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        displayLabels.forEach { label ->
            Text(
                text = label,
                modifier = Modifier.width(0.dp).weight(1f),
                color = Color(0xFF999999),
                fontSize = 8.sp,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
        }
    }
}

/**
 * 格式化图表标签显示
 * - 纯数字(如 "01","02","17") → 取近两位
 * - date/time 格式(如 "2026-03-01") → 取近两位日期
 */
private fun String.formatChartLabel(): String {
    // The string is trimmed first. A single digit such as "5" fails the first check because of the
    // two-character minimum, has no separator, and is returned unchanged by the final takeLast(2).
    val s = this.trim()
    // 纯数字(如 "01","02")直接取近两位
    if (s.length >= 2 && s.all { it.isDigit() }) {
        return s.takeLast(2)
    }
    // 包含 "-" 分隔符的格式(如 "2026-03-01")，取近两位日期
    if (s.contains("-")) {
        // The "-" check comes before "/". In a string containing both, such as "1-2/34", the part
        // after the last "-" is "2/34", and its last two characters give "34".
        val datePart = s.substringAfterLast("-")
        return datePart.takeLast(2)
    }
    // 包含 "/" 分隔符的格式(如 "03/15")，取近两位日期
    if (s.contains("/")) {
        val datePart = s.substringAfterLast("/")
        return datePart.takeLast(2)
    }
    // 其他情况取近两位
    return s.takeLast(2)
}

/**
 * Maps the four record types to a value plus their date, and Int or Float items to entries with no
 * explicit label. Items of any other type, including other number types, are dropped. A null
 * status or average becomes 0, which the bar chart draws faded and the line charts skip; a null
 * date becomes an empty label.
 */
private fun extractChartEntries(data: List<Any>?): List<ChartEntry> {
    if (data == null) return emptyList()
    return data.mapNotNull { item ->
        when (item) {
            is DateStatusItem -> ChartEntry(
                item.status?.toFloat() ?: 0f,
                item.date ?: ""
            )
            is DateStatusValue -> ChartEntry(
                item.status?.toFloat() ?: 0f,
                item.date ?: ""
            )
            is DateAvgItem -> ChartEntry(
                item.avgValue ?: 0f,
                item.date ?: ""
            )
            is DateAvgValue -> ChartEntry(
                item.avgValue ?: 0f,
                item.date ?: ""
            )
            is Int -> ChartEntry(item.toFloat())
            is Float -> ChartEntry(item)
            else -> null
        }
    }
}

/**
 * Labels from dateData win whenever it yields at least one. Strings are used as they are, records
 * give their date, and null dates are dropped, so this list can be shorter than the entries.
 * Otherwise there is one label per index of the longer entry list: the primary label unless it is
 * null or blank, then the secondary label, then "". Example: primary labels ["a", ""] and
 * secondary labels ["x", "y", "z"] give ["a", "y", "z"].
 */
private fun buildChartLabels(dateData: List<Any>?, primary: List<ChartEntry>, secondary: List<ChartEntry>): List<String> {
    val dateLabels = dateData?.mapNotNull { item ->
        when (item) {
            is String -> item
            is DateStatusItem -> item.date
            is DateStatusValue -> item.date
            is DateAvgItem -> item.date
            is DateAvgValue -> item.date
            else -> null
        }
    }.orEmpty()

    if (dateLabels.isNotEmpty()) return dateLabels

    val count = maxOf(primary.size, secondary.size)
    return List(count) { i ->
        primary.getOrNull(i)?.takeIf { !it.label.isNullOrBlank() }?.label
            ?: secondary.getOrNull(i)?.label
            ?: ""
    }
}

// ── Previews ──
@Preview
@Composable
private fun ChartBarPreview() {
    // The zero status at index 2 shows how an empty bar is drawn: faded and 1px tall.
    val data = listOf(
        DateStatusItem(status = 3, date = "06/07"),
        DateStatusItem(status = 5, date = "06/08"),
        DateStatusItem(status = 0, date = "06/09"),
        DateStatusItem(status = 7, date = "06/10"),
        DateStatusItem(status = 4, date = "06/11"),
        DateStatusItem(status = 6, date = "06/12"),
        DateStatusItem(status = 8, date = "06/13"),
    )
    Box(modifier = Modifier.padding(16.dp).fillMaxWidth().height(120.dp)) {
        HealthChart(
            type = ChartType.BAR,
            chartData = data,
            dateData = data,
            dataType = "fetalHeart",
        )
    }
}

@Preview
@Composable
private fun ChartLinePreview() {
    // The 0.0 value at index 2 leaves a gap that the line bridges. The area fill is drawn because
    // dataType is not "weight".
    val data = listOf(
        DateAvgItem(avgValue = 65.2f, date = "06/07"),
        DateAvgItem(avgValue = 66.8f, date = "06/08"),
        DateAvgItem(avgValue = 0.0f, date = "06/09"),
        DateAvgItem(avgValue = 67.5f, date = "06/10"),
        DateAvgItem(avgValue = 66.1f, date = "06/11"),
        DateAvgItem(avgValue = 68.3f, date = "06/12"),
        DateAvgItem(avgValue = 67.9f, date = "06/13"),
    )
    Box(modifier = Modifier.padding(16.dp).fillMaxWidth().height(120.dp)) {
        HealthChart(
            type = ChartType.LINE,
            chartData = data,
            dateData = data,
            dataType = "bloodOxygen",
        )
    }
}

@Preview
@Composable
private fun ChartDoubleLinePreview() {
    // Only the first series is passed as dateData, so the x-axis labels come from its dates.
    val sbpData = listOf(
        DateAvgItem(avgValue = 120.0f, date = "06/07"),
        DateAvgItem(avgValue = 125.0f, date = "06/08"),
        DateAvgItem(avgValue = 118.0f, date = "06/09"),
        DateAvgItem(avgValue = 130.0f, date = "06/10"),
        DateAvgItem(avgValue = 122.0f, date = "06/11"),
        DateAvgItem(avgValue = 128.0f, date = "06/12"),
        DateAvgItem(avgValue = 126.0f, date = "06/13"),
    )
    val dbpData = listOf(
        DateAvgItem(avgValue = 80.0f, date = "06/07"),
        DateAvgItem(avgValue = 82.0f, date = "06/08"),
        DateAvgItem(avgValue = 78.0f, date = "06/09"),
        DateAvgItem(avgValue = 85.0f, date = "06/10"),
        DateAvgItem(avgValue = 81.0f, date = "06/11"),
        DateAvgItem(avgValue = 83.0f, date = "06/12"),
        DateAvgItem(avgValue = 80.0f, date = "06/13"),
    )
    Box(modifier = Modifier.padding(16.dp).fillMaxWidth().height(120.dp)) {
        HealthChart(
            type = ChartType.DOUBLE_LINE,
            chartData = sbpData,
            secondData = dbpData,
            dateData = sbpData,
            dataType = "bloodPressure",
        )
    }
}
