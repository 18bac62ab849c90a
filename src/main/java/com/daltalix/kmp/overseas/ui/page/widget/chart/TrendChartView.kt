/*
 * Draws a white card holding a title, an optional subtitle and a multi-series trend chart on a
 * Compose Canvas, with a tooltip for the selected index. TrendChartView works out the shared
 * geometry first: the y-axis ceiling and grid values from calculateYAxisConfig, a left padding
 * sized to the widest grid label, and a bottom padding sized to the date labels. It then hands the
 * same paddings to ChartContent for drawing and to TrendChartTapHandler for hit testing, so the
 * two have to stay in step. The selection states (selectedIndex, touchX, touchY) are given to the
 * tap handler and read back here to draw the highlight halo and ChartTooltip. The first line's
 * points set every x position and date label, and the plotted series are revealed left to right by
 * a one-second clip animation that restarts whenever lines changes.
 */
package com.daltalix.kmp.overseas.ui.page.widget.chart

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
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
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.delay

/**
 * The y-axis always runs from 0 up to chartMaxY. With the defaults, data peaking at or below 150
 * gets grid lines at 0, 50, 100 and 150. Each entry of secondaryYAxisValues that is not above the
 * ceiling adds an extra dashed line.
 */
@Composable
fun TrendChartView(
    title: String,
    subTitle: String? = null,
    lines: List<TrendChartViewLineData>?,
    modifier: Modifier = Modifier,
    yAxisDefaultMax: Float = 150f,
    yAxisStep: Float = 50f,
    secondaryYAxisValues: List<Float>? = null,
) {
    // A null or empty list composes nothing at all, not even the card or the title.
    if (lines == null || lines.isEmpty()) return
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    val labelTextStyle =
        MaterialTheme.typography.labelSmall.copy(
            color = Color.Gray,
            fontSize = 10.sp,
        )
    val titleStyle = MaterialTheme.typography.titleMedium.copy(color = Color.Black)
    val subTitleStyle = MaterialTheme.typography.bodySmall.copy(color = Color.Gray, fontSize = 12.sp)
    // These selection states are keyed on lines, so a new data set clears any selection. chartSize
    // is not keyed and keeps its last measured value.
    val selectedIndex = remember(lines) { mutableStateOf<Int?>(null) }
    val touchX = remember(lines) { mutableStateOf<Float?>(null) }
    val touchY = remember(lines) { mutableStateOf<Float?>(null) }
    val chartSize = remember { mutableStateOf(IntSize.Zero) }
    // The Animatable is recreated with lines, so progress starts again at 0. The effect below is
    // cancelled and relaunched on the same key, waits 50 ms, then sweeps linearly to 1 over 1000
    // ms.
    val animationProgress = remember(lines) { Animatable(0f) }
    LaunchedEffect(lines) {
        delay(50)
        animationProgress.animateTo(
            targetValue = 1f,
            animationSpec =
                tween(
                    durationMillis = 1000,
                    delayMillis = 0,
                    easing = LinearEasing,
                ),
        )
    }
    // The peak is taken over every point of every line. If no line has any points it is 0, which
    // keeps the default ceiling.
    val maxY = remember(lines) { lines.flatMap { it.points }.maxOfOrNull { it.value } ?: 0f }
    val (gridLines, chartMaxY) =
        remember(maxY, yAxisDefaultMax, yAxisStep, secondaryYAxisValues) {
            // Example: maxY 170 with default 150 and step 50 gives chartMaxY 200 and grid values
            // 0, 50, 100, 150, 200.
            calculateYAxisConfig(maxY, yAxisDefaultMax, yAxisStep, secondaryYAxisValues)
        }
    // The left padding is the widest formatted grid label plus 12dp. Labels are formatted exactly
    // as ChartContent draws them (150.0 becomes "150", 12.5 stays "12.5"), so the measured width
    // matches the drawn text.
    val paddingLeft =
        remember(gridLines, textMeasurer) {
            with(density) {
                val maxTextWidth =
                    gridLines.maxOfOrNull {
                        val textToMeasure =
                            if (it % 1f == 0f) {
                                it.toInt()
                                    .toString()
                            } else {
                                it.toString()
                            }
                        textMeasurer.measure(textToMeasure, labelTextStyle).size.width
                    } ?: 0
                maxTextWidth.toDp() + 12.dp
            }
        }
    // Only the first line's length counts here. X spacing and date labels everywhere in the chart
    // derive from that line.
    val pointsCount = remember(lines) { lines.firstOrNull()?.points?.size ?: 0 }
    val visibleIndices =
        remember(pointsCount) {
            // With ten or fewer points every index gets a date label.
            if (pointsCount <= 10) {
                (0 until pointsCount).toSet()
            } else {
                val targetCount = 10
                val indices = mutableSetOf<Int>()
                indices.add(0)
                indices.add(pointsCount - 1)
                // Example: 31 points give an interval of 30/9 ≈ 3.33, which rounds to indices 3,
                // 7, 10, 13, 17, 20, 23, 27. Together with 0 and 30 that makes ten labels. The Set
                // absorbs any rounding collisions.
                val interval = (pointsCount - 1).toFloat() / (targetCount - 1)
                for (i in 1 until targetCount - 1) {
                    val idx = (i * interval).roundToInt()
                    // The first and last indices are excluded here because they were already
                    // added.
                    if (idx in 1..<(pointsCount - 1)) {
                        indices.add(idx)
                    }
                }
                indices
            }
        }
    // Only visible labels are measured. sumWidth adds a 4dp gap per label and decides whether
    // labels rotate, while the largest width and height set how much room rotated labels need.
    val (labelsTotalWidth, maxLabelWidth, maxLabelHeight) =
        remember(lines, visibleIndices) {
            var sumWidth = 0f
            var maxWidth = 0f
            var maxHeight = 0f
            // lines is non-empty at this point because of the early return above.
            lines.first().points.forEachIndexed { index, point ->
                if (index in visibleIndices) {
                    val result = textMeasurer.measure(point.date, labelTextStyle)
                    val w = result.size.width.toFloat()
                    sumWidth += w + 4 * density.density
                    if (w > maxWidth) {
                        maxWidth = w
                    }
                    val h = result.size.height.toFloat()
                    if (h > maxHeight) {
                        maxHeight = h
                    }
                }
            }
            Triple(sumWidth, maxWidth, maxHeight)
        }
    Card(
        modifier =
            modifier
                .fillMaxWidth()
                .height(350.dp)
                .padding(12.dp)
                .shadow(elevation = 4.dp, shape = RoundedCornerShape(12.dp)),
        shape = RoundedCornerShape(12.dp),
        colors =
            CardDefaults.cardColors(
                containerColor = Color.White,
            ),
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(start = 8.dp, top = 12.dp, end = 12.dp, bottom = 0.dp),
        ) {
            Column(modifier = Modifier.padding(bottom = 16.dp)) {
                Text(text = title, style = titleStyle)
                if (!subTitle.isNullOrEmpty()) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(text = subTitle, style = subTitleStyle)
                }
            }

            BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                // Labels rotate once their combined width reaches the drawable width, which is the
                // box width minus the left padding and 20dp of right padding. For example, 10
                // labels of 40px plus gaps exceed a 400px plot.
                val shouldRotateLabels =
                    labelsTotalWidth >= constraints.maxWidth - with(density) { (paddingLeft + 20.dp).toPx() }
                val labelTextBottomPadding = 10.dp
                val labelTopPadding = 8.dp
                val totalHeight =
                    if (shouldRotateLabels) {
                        // 0.707 approximates sin 45° and cos 45°, so a w×h label turned 45°
                        // occupies w·0.707 + h·0.707 vertically. A 60×14px label needs about 52px.
                        maxLabelWidth * 0.707f + 0.707f * maxLabelHeight
                    } else {
                        maxLabelHeight
                    }
                // The bottom padding is 8dp above the labels, plus the label block, plus 10dp
                // below it, converted back to Dp. Both drawing and hit testing consume it.
                val calculatedPaddingBottom =
                    with(density) {
                        (labelTopPadding.toPx() + totalHeight + labelTextBottomPadding.toPx()).toDp()
                    }

                // The handler is rebuilt when the geometry changes. It receives the same 20dp
                // right padding, 20dp inner padding and minValue 0 as ChartContent below, so
                // changing one set without the other makes taps miss the drawn points.
                val touchHandler =
                    remember(paddingLeft, lines, calculatedPaddingBottom, chartMaxY, selectedIndex, touchX, touchY) {
                        TrendChartTapHandler(
                            paddingLeft = paddingLeft,
                            paddingRight = 20.dp,
                            paddingHorizontalInternal = 20.dp,
                            lines = lines,
                            paddingBottom = calculatedPaddingBottom,
                            minValue = 0f,
                            chartMaxY = chartMaxY,
                            selectedIndex = selectedIndex,
                            touchX = touchX,
                            tooltipY = touchY,
                        )
                    }
                // onGloballyPositioned records the box size that the tooltip clamps against.
                // pointerInput restarts the handler block whenever any of its keys change,
                // including after a resize.
                Box(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .onGloballyPositioned { chartSize.value = it.size }
                            .pointerInput(
                                lines,
                                chartSize.value,
                                calculatedPaddingBottom,
                                paddingLeft,
                                chartMaxY,
                                block = touchHandler,
                            ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    ChartContent(
                        lines = lines,
                        paddingLeft = paddingLeft,
                        paddingRight = 20.dp,
                        paddingBottom = calculatedPaddingBottom,
                        paddingHorizontalInternal = 20.dp,
                        gridLines = gridLines,
                        secondaryYAxisValues = secondaryYAxisValues,
                        chartMaxY = chartMaxY,
                        minValue = 0f,
                        textMeasurer = textMeasurer,
                        labelStyle = labelTextStyle,
                        animationProgress = animationProgress.value,
                        selectedIndex = selectedIndex.value,
                        visibleLabelIndices = visibleIndices,
                        shouldRotateLabels = shouldRotateLabels,
                    )
                    // The tooltip appears only when an index and both touch coordinates are set.
                    if (selectedIndex.value != null && touchX.value != null && touchY.value != null) {
                        ChartTooltip(
                            lines = lines,
                            selectedIndex = selectedIndex.value!!,
                            touchX = touchX.value!!,
                            touchY = touchY.value!!,
                            chartSize = chartSize.value,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Plot layout: x starts at paddingLeft plus the inner padding and ends at the canvas width minus
 * paddingRight. y runs from 0 at the top to the canvas height minus paddingBottom, which is where
 * value minValue sits.
 */
@Composable
private fun ChartContent(
    lines: List<TrendChartViewLineData>,
    paddingLeft: Dp,
    paddingRight: Dp,
    paddingBottom: Dp,
    paddingHorizontalInternal: Dp,
    gridLines: List<Float>,
    secondaryYAxisValues: List<Float>?,
    chartMaxY: Float,
    minValue: Float,
    textMeasurer: TextMeasurer,
    labelStyle: TextStyle,
    animationProgress: Float,
    selectedIndex: Int?,
    visibleLabelIndices: Set<Int>,
    shouldRotateLabels: Boolean,
) {
    // Dots are suppressed when the first line has 90 or more points. A line with exactly one point
    // still gets its dot further down.
    val shouldShowPoints = remember(lines) { (lines.firstOrNull()?.points?.size ?: 0) < 90 }

    Canvas(modifier = Modifier.fillMaxSize()) {
        val leftPaddingPx = paddingLeft.toPx()
        val rightPaddingPx = size.width - paddingRight.toPx()
        val bottomPaddingPx = size.height - paddingBottom.toPx()
        val paddingHorizontalInternalPx = paddingHorizontalInternal.toPx()
        val chartLeft = leftPaddingPx + paddingHorizontalInternalPx
        val width = rightPaddingPx - leftPaddingPx - paddingHorizontalInternalPx
        val height = bottomPaddingPx
        // Example: a 400px plot width with 11 points gives stepX 40. With a single point the
        // divisor is clamped to 1 instead of 0, and that point sits at chartLeft.
        val stepX = width / (lines.first().points.size - 1).coerceAtLeast(1)

        gridLines.forEach { value ->
            val y = height - ((value - minValue) / (chartMaxY - minValue) * height)
            // The comparison uses a small tolerance rather than equality. Matching secondary
            // values are drawn as lighter dashed lines, and all others as solid light gray.
            val isSecondaryLine = secondaryYAxisValues?.any { abs(it - value) < 0.001f } == true
            val lineColor = if (isSecondaryLine) Color(0xFFEEEEEE) else Color.LightGray
            val effect = if (isSecondaryLine) PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f) else null
            // Grid lines start at the plot's left padding but run to the full canvas width,
            // through the right padding.
            drawLine(
                color = lineColor,
                start = Offset(leftPaddingPx, y),
                end = Offset(size.width, y),
                strokeWidth = 1.dp.toPx(),
                pathEffect = effect,
            )
            val formattedValue =
                if (value % 1f == 0f) {
                    value.toInt()
                        .toString()
                } else {
                    value.toString()
                }
            val measureResult = textMeasurer.measure(formattedValue, labelStyle)
            val textWidth = measureResult.size.width.toFloat()
            val textHeight = measureResult.size.height
            // Each label is right-aligned 8dp left of the plot and vertically centred on its grid
            // line.
            val x = leftPaddingPx - textWidth - 8.dp.toPx()
            val textY = y - textHeight / 2
            drawText(measureResult, topLeft = Offset(x, textY))
        }

        // The axis line sits at bottomPaddingPx, the same y as the grid line for value 0.
        drawLine(
            color = Color.LightGray,
            start = Offset(leftPaddingPx, bottomPaddingPx),
            end = Offset(size.width, bottomPaddingPx),
        )

        val labelTextHeightGap = 8.dp.toPx()

        lines.first().points.forEachIndexed { index, point ->
            if (index in visibleLabelIndices) {
                val x = chartLeft + index * stepX
                val result = textMeasurer.measure(point.date, labelStyle)
                val labelPivotOffsetPx = 8.dp.toPx()
                if (shouldRotateLabels) {
                    // A rotated label is drawn with its top-left at the tick and shifted left by
                    // its own width, then turned 45° counterclockwise around a pivot 8dp below the
                    // axis at that tick.
                    withTransform(
                        {
                            rotate(degrees = -45f, pivot = Offset(x, bottomPaddingPx + labelPivotOffsetPx))
                            translate(left = -result.size.width.toFloat(), top = 0f)
                        },
                    ) {
                        drawText(
                            result,
                            topLeft = Offset(x, bottomPaddingPx + 8.dp.toPx()),
                        )
                    }
                } else {
                    // An unrotated label is centred horizontally on its tick, 8dp below the axis.
                    drawText(result, topLeft = Offset(x - result.size.width / 2, bottomPaddingPx + labelTextHeightGap))
                }
            }
        }

        // The clip edge grows from 0 to the full canvas width as progress goes from 0 to 1. Lines,
        // fills, dots and halos are revealed inside it, while grid lines and all labels drawn
        // above appear at once.
        val animWidth = size.width * animationProgress
        clipRect(right = animWidth) {
            lines.forEach { line ->
                val path = Path()
                var pathStarted = false
                var lineLastPointX = 0f

                var firstPointX = 0f
                var projPreviousX = 0f
                var projPreviousY = 0f

                line.points.forEachIndexed { i, point ->
                    if (point.value > 0) {
                        val x = chartLeft + i * stepX
                        val y = height - ((point.value - minValue) / (chartMaxY - minValue) * height)
                        lineLastPointX = x

                        if (!pathStarted) {
                            path.moveTo(x, y)
                            firstPointX = x
                            projPreviousX = x
                            projPreviousY = y
                            pathStarted = true
                        } else {
                            // Both control points sit at the horizontal midpoint, one at the
                            // previous y and one at the new y. This gives each segment an S shape
                            // with flat tangents at the data points, so the curve stays between
                            // the two values vertically.
                            val controlX1 = (projPreviousX + x) / 2
                            val controlY1 = projPreviousY
                            val controlX2 = controlX1
                            val controlY2 = y
                            path.cubicTo(controlX1, controlY1, controlX2, controlY2, x, y)
                            projPreviousX = x
                            projPreviousY = y
                        }
                    }
                }

                if (pathStarted) {
                    if (line.drawFilledArea) {
                        // The fill closes the curve straight down to the axis at the last plotted
                        // x, along the axis back to the first plotted x, and then up again.
                        val fillPath =
                            Path().apply {
                                addPath(path)
                                lineTo(lineLastPointX, height)
                                lineTo(firstPointX, height)
                                close()
                            }

                        drawPath(
                            path = fillPath,
                            brush =
                                Brush.verticalGradient(
                                    colors =
                                        listOf(
                                            line.color.copy(alpha = 0.5f),
                                            line.color.copy(alpha = 0f),
                                        ),
                                    startY = 0f,
                                    endY = height,
                                ),
                        )
                    }
                    drawPath(
                        path = path,
                        color = line.color,
                        style =
                            Stroke(
                                width = 2.dp.toPx(),
                                cap = StrokeCap.Round,
                            ),
                    )
                }

                // This second pass runs after the stroke, so halos and dots draw on top of the
                // line. The selected index gets an 8dp halo at 30% opacity on every line with a
                // positive value there.
                line.points.forEachIndexed { i, point ->
                    if (point.value > 0) {
                        val x = chartLeft + i * stepX
                        val y = height - ((point.value - minValue) / (chartMaxY - minValue) * height)
                        val isSelected = selectedIndex != null && i == selectedIndex
                        if (isSelected) {
                            drawCirclePoint(x = x, y = y, color = line.color.copy(alpha = 0.3f))
                        }
                        if ((shouldShowPoints && line.showPoints) || line.points.size == 1) {
                            drawDotPoint(x = x, y = y, color = line.color)
                        }
                    }
                }
            }
        }
    }
}

/**
 * On the first composition the tooltip size is zero, so it is placed from the touch point alone.
 * onGloballyPositioned then stores the real size, which triggers recomposition and re-centres the
 * tooltip.
 */
@Composable
private fun ChartTooltip(
    lines: List<TrendChartViewLineData>,
    selectedIndex: Int,
    touchX: Float,
    touchY: Float,
    chartSize: IntSize,
) {
    val density = LocalDensity.current
    val tooltipSize = remember { mutableStateOf(IntSize.Zero) }
    val tooltipWidth = tooltipSize.value.width
    val tooltipHeight = tooltipSize.value.height

    // The tooltip is centred on the touch x and kept within the chart width. Example: chart width
    // 300, tooltip 120, touch at 280 gives 220, which is clamped to 180.
    val targetX =
        (touchX - tooltipWidth / 2)
            .coerceIn(0f, (chartSize.width - tooltipWidth).toFloat())

    // The tooltip sits 12dp above the touch point and is clamped so it never goes above the
    // chart's top edge.
    val targetY =
        (touchY - tooltipHeight - with(density) { 12.dp.toPx() })
            .toInt()
            .coerceAtLeast(0)

    Surface(
        modifier =
            Modifier
                .offset { IntOffset(targetX.toInt(), targetY) }
                .onGloballyPositioned { tooltipSize.value = it.size },
        shape = RoundedCornerShape(4.dp),
        color = Color.White.copy(alpha = 0.95f),
        shadowElevation = 6.dp,
        border = BorderStroke(1.dp, Color(0xFFFF406F)),
    ) {
        Column(modifier = Modifier.padding(8.dp)) {
            // The date comes from the first line, falling back to an empty string when the index
            // is outside that line.
            val date = lines.first().points.getOrNull(selectedIndex)?.date ?: ""
            Text(
                text = date,
                color = Color.Black,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(bottom = 4.dp),
            )
            // Rows follow the plotting rule, so only lines with a positive value at this index are
            // listed.
            lines.forEach { line ->
                line.points.getOrNull(selectedIndex)?.let { point ->
                    if (point.value > 0) {
                        Row(
                            modifier = Modifier.padding(vertical = 2.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Box(
                                modifier =
                                    Modifier
                                        .size(8.dp)
                                        .background(line.color, CircleShape),
                            )
                            Spacer(modifier = Modifier.width(6.dp))
                            Text(
                                text = "${line.name}: ",
                                color = Color.Gray,
                                fontSize = 12.sp,
                            )
                            Text(
                                text = "${point.value}",
                                color = Color.Black,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws the 8dp selection halo.
 */
private fun DrawScope.drawCirclePoint(
    x: Float,
    y: Float,
    color: Color,
) {
    drawCircle(color = color, radius = 8.dp.toPx(), center = Offset(x, y))
}

/**
 * Draws the 3dp data dot.
 */
private fun DrawScope.drawDotPoint(
    x: Float,
    y: Float,
    color: Color,
) {
    drawCircle(color = color, radius = 3.dp.toPx(), center = Offset(x, y))
}

/**
 * Raises the ceiling from defaultMax in whole steps until it covers the data, then emits grid
 * values every step from 0 through the ceiling. It adds secondary values not above the ceiling and
 * returns the sorted, deduplicated list with the ceiling. The step must be positive, or neither
 * loop ends.
 */
private fun calculateYAxisConfig(
    maxDataValue: Float,
    defaultMax: Float,
    step: Float,
    secondaryValues: List<Float>?,
): Pair<List<Float>, Float> {
    var currentMax = defaultMax
    // Example: a peak of 260 with default 150 and step 50 climbs to 200, 250, then 300.
    while (maxDataValue > currentMax) {
        currentMax += step
    }
    val primaryLines = mutableListOf<Float>()
    var v = 0f
    // The 0.001 tolerance keeps the ceiling itself in the list when repeated float additions land
    // slightly above it.
    while (v <= currentMax + 0.001f) {
        primaryLines.add(v)
        v += step
    }
    val secondaryLines = secondaryValues?.filter { it <= currentMax } ?: emptyList()
    // distinct removes only exact duplicates, so a secondary value equal to a primary one yields a
    // single line. ChartContent then draws it dashed because it matches a secondary value.
    val allLines = (primaryLines + secondaryLines).distinct().sorted()
    return Pair(allLines, currentMax)
}
