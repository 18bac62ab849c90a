/*
 * Draws a sleep-stage chart on a Compose Canvas in two layouts: a day view with one horizontal row
 * per stage and time along the x axis, and a week or month view with one vertical bar per date
 * covering the night from 22:00 the previous day to 10:00. Input segments are first normalized,
 * then turned into pixel rectangles by layout functions remembered against size, style, density
 * and mode; the draw functions and hit tests read only those rectangles. Tap and drag handlers
 * store the selected segment or date in Compose state, and that state drives the selection line
 * and a tooltip card in a band above the plot. When nothing is selected, optional top content
 * fills that band instead. Effects drop a selection once the mode or recomputed layouts no longer
 * contain the selected item.
 */
package com.daltalix.kmp.mod_health.ui.sleep_detail

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.healthdata.model.HealthDataSleepSampleData
import com.daltalix.kmp.healthdata.model.SleepState

import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.time.Clock
import kotlin.time.Instant

import kotlinx.datetime.DatePeriod
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.minus
import kotlinx.datetime.number
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/**
 * 基于 Compose Canvas 的睡眠分期图。
 *
 * 网格和区块先绘制，行标签最后绘制在区块之上。
 */
@Composable
fun SleepChart(
    segments: List<SleepSegment>,
    startTime: Instant,
    endTime: Instant,
    mode: SleepChartMode = SleepChartMode.Day,
    modifier: Modifier = Modifier,
    colors: SleepChartColors = SleepChartColors(),
    style: SleepChartStyle = SleepChartStyle(),
    onSegmentSelected: ((SleepSegment?) -> Unit)? = null,
    topContent: (@Composable () -> Unit)? = null,
) {
    val density = LocalDensity.current
    val textMeasurer = rememberTextMeasurer()
    // Normalizing once per segment list keeps sorting and merging out of every recomposition;
    // every layout below reads this list rather than the raw input.
    val normalizedSegments = remember(segments) {
        normalizeSleepSegments(segments)
    }
    // Day selection is kept as the segment plus the x where it was touched; both must be non-null
    // for the tooltip and line to show, and the effect below clears the segment when the x is
    // missing.
    val selectedSegment = remember { mutableStateOf<SleepSegment?>(null) }
    val selectedX = remember { mutableStateOf<Float?>(null) }
    // Week and month views keep their own selection (date, summed duration, column rect and
    // centre), separate from the day selection; aggregate taps do not call onSegmentSelected.
    val selectedAggregateDay = remember { mutableStateOf<SleepAggregateDaySelection?>(null) }
    // Starts at zero, so on the first frame every bounds calculation yields an empty plot and the
    // layout functions return empty lists until the Box reports its size.
    val chartSize = remember { mutableStateOf(IntSize.Zero) }
    // Measured size of the visible tooltip card, written back by onSizeChanged so later placements
    // use the real width rather than the styled width.
    val tooltipSize = remember { mutableStateOf(IntSize.Zero) }
    // TextStyle compares by value, so rebuilding these on each recomposition does not invalidate
    // the remember blocks keyed on labelStyle.
    val labelStyle = TextStyle(color = colors.label, fontSize = 11.sp, fontWeight = FontWeight.Medium)
    val emptyTextStyle = TextStyle(color = colors.emptyHint, fontSize = 13.sp, fontWeight = FontWeight.Medium)
    // Day view only: the axis range comes from the earliest start and latest end of segments that
    // have a chart row, so UNKNOWN segments never widen it; with no such segments the caller's
    // startTime and endTime are used.
    val chartTimeRange = remember(normalizedSegments, startTime, endTime, mode) {
        if (mode != SleepChartMode.Day) return@remember null
        val renderedSegments = normalizedSegments.filter { segment ->
            segment.sleepState.toSleepChartRowOrNull() != null
        }
        calculateSleepChartTimeRange(
            sleepStart = renderedSegments.minOfOrNull { it.startTime.toEpochMilliseconds() }
                ?.let { Instant.fromEpochMilliseconds(it) } ?: startTime,
            sleepEnd = renderedSegments.maxOfOrNull { it.endTime.toEpochMilliseconds() }
                ?.let { Instant.fromEpochMilliseconds(it) } ?: endTime,
            timeZone = TimeZone.currentSystemDefault(),
        )
    }
    // Outside day mode chartTimeRange is null and the caller's range is used; week and month views
    // only need it for the non-empty check in the Canvas.
    val resolvedStartTime = chartTimeRange?.start ?: startTime
    val resolvedEndTime = chartTimeRange?.end ?: endTime
    // Day plot rectangle: full width, top below the tooltip band and top padding, bottom above the
    // time-label strip; recomputed whenever the measured size, style, density or mode changes.
    val dayBounds = remember(chartSize.value, style, density, mode) {
        if (mode != SleepChartMode.Day) return@remember null
        calculateSleepChartBounds(
            chartSize = Size(chartSize.value.width.toFloat(), chartSize.value.height.toFloat()),
            topPadding = with(density) { style.topPadding.toPx() },
            tooltipAreaHeight = with(density) { style.tooltipAreaHeight.toPx() },
            bottomTimeLabelHeight = with(density) { style.bottomTimeLabelHeight.toPx() },
        )
    }
    // Same vertical layout as the day plot, but the right edge stops short by
    // aggregateRightLabelWidth, leaving room for the hour labels drawn past bounds.right.
    val aggregateBounds = remember(chartSize.value, style, density, mode) {
        if (mode == SleepChartMode.Week || mode == SleepChartMode.Month) {
            calculateAggregateChartBounds(
                chartSize = Size(chartSize.value.width.toFloat(), chartSize.value.height.toFloat()),
                topPadding = with(density) { style.topPadding.toPx() },
                tooltipAreaHeight = with(density) { style.tooltipAreaHeight.toPx() },
                bottomTimeLabelHeight = with(density) { style.bottomTimeLabelHeight.toPx() },
                rightLabelWidth = with(density) { style.aggregateRightLabelWidth.toPx() },
            )
        } else {
            null
        }
    }
    // One column per local date; it depends only on the caller's range, not on the segments, so
    // days without data still get an empty column.
    val aggregateDates = remember(startTime, endTime, mode) {
        if (mode == SleepChartMode.Week || mode == SleepChartMode.Month) {
            buildAggregateDates(startTime, endTime)
        } else {
            emptyList()
        }
    }
    val aggregateAxisDates = remember(aggregateDates, mode) {
        // Axis labels name the plotted dates; labels are matched to columns by index.
        aggregateDates
    }
    // Recomputed whenever segments, plot size, resolved range or style change, so the hit tests
    // and drawing always see rectangles that match the current frame.
    val segmentLayouts =
        remember(
            normalizedSegments,
            dayBounds,
            resolvedStartTime,
            resolvedEndTime,
            style,
            density,
            mode,
        ) {
            if (mode == SleepChartMode.Day && dayBounds != null) {
                calculateSegmentLayouts(
                    segments = normalizedSegments,
                    bounds = dayBounds,
                    startTime = resolvedStartTime,
                    endTime = resolvedEndTime,
                    blockHeightRatio = style.blockHeightRatio,
                    blockVerticalOffset = with(density) { style.blockVerticalOffset.toPx() },
                )
            } else {
                emptyList()
            }
        }
    // These rectangles match the masks painted by drawLabelOverlay; isInsideDayChartArea uses them
    // so a tap on a row label does not select the block beneath it.
    val labelLayouts =
        remember(dayBounds, textMeasurer, labelStyle, style, density, mode) {
            if (mode == SleepChartMode.Day && dayBounds != null) {
                calculateLabelLayouts(
                    bounds = dayBounds,
                    textMeasurer = textMeasurer,
                    labelStyle = labelStyle,
                    labelTopPadding = with(density) { style.labelTopPadding.toPx() },
                    labelMaskHorizontalPadding = with(density) { style.labelMaskHorizontalPadding.toPx() },
                )
            } else {
                emptyList()
            }
        }
    // Bar width depends on mode because month columns are narrower; minSegmentWidth doubles as the
    // minimum bar-piece height so brief stages stay visible.
    val aggregateSegmentLayouts = remember(normalizedSegments, aggregateBounds, aggregateDates, mode, style, density) {
        if ((mode == SleepChartMode.Week || mode == SleepChartMode.Month) && aggregateBounds != null) {
            calculateAggregateSegmentLayouts(
                segments = normalizedSegments,
                bounds = aggregateBounds,
                dates = aggregateDates,
                mode = mode,
                targetBarWidth = when (mode) {
                    SleepChartMode.Month -> with(density) { style.aggregateMonthBarWidth.toPx() }
                    else -> with(density) { style.aggregateBarWidth.toPx() }
                },
                minHeight = with(density) { style.minSegmentWidth.toPx() },
            )
        } else {
            emptyList()
        }
    }
    // One entry per date, built from the per-segment pieces, giving each column its tap area,
    // centre x and total sleep time for the tooltip.
    val aggregateDayLayouts = remember(aggregateSegmentLayouts, aggregateBounds, aggregateDates) {
        if (aggregateBounds != null) {
            calculateAggregateDayLayouts(aggregateSegmentLayouts, aggregateBounds, aggregateDates)
        } else {
            emptyList()
        }
    }

    // Clears a stale day selection after switching to week or month, when the x is missing, or
    // when recomputed layouts hold no equal segment, for example after new data replaced it; the
    // callback then receives null so outside state follows.
    LaunchedEffect(mode, segmentLayouts, selectedSegment.value) {
        val current = selectedSegment.value ?: return@LaunchedEffect
        if (mode != SleepChartMode.Day || selectedX.value == null || segmentLayouts.none { it.segment == current }) {
            selectedSegment.value = null
            selectedX.value = null
            onSegmentSelected?.invoke(null)
        }
    }

    // A selected date survives only while the view is week or month and its column still has sleep
    // time above zero; otherwise the selection is dropped, with no callback.
    LaunchedEffect(mode, aggregateDayLayouts, selectedAggregateDay.value) {
        val current = selectedAggregateDay.value ?: return@LaunchedEffect
        val stillSelectable = aggregateDayLayouts.any {
            it.date == current.date && it.durationMillis > 0L
        }
        if ((mode != SleepChartMode.Week && mode != SleepChartMode.Month) || !stillSelectable) {
            selectedAggregateDay.value = null
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .onSizeChanged { chartSize.value = it }
            .pointerInput(mode, segmentLayouts, labelLayouts, dayBounds, style, onSegmentSelected) {
                // Each pointerInput is keyed on the layouts and bounds it reads, so its coroutine
                // restarts with fresh values; outside day view this handler returns at once.
                if (mode != SleepChartMode.Day) return@pointerInput
                detectTapGestures { offset ->
                    val bounds = dayBounds ?: return@detectTapGestures
                    // Taps on the axis strips, the tooltip band or a row label count as misses; a
                    // miss clears the selection and reports null.
                    val hit = if (isInsideDayChartArea(offset, bounds, labelLayouts)) {
                        // minSegmentWidth acts as hit slop, so a narrow block can also be hit a
                        // few pixels to either side.
                        hitTestSegmentByX(offset.x, segmentLayouts, with(density) { style.minSegmentWidth.toPx() })
                    } else {
                        null
                    }
                    if (hit == null) {
                        selectedSegment.value = null
                        selectedX.value = null
                        onSegmentSelected?.invoke(null)
                    } else {
                        selectedSegment.value = hit.segment
                        // The stored x is clamped into the block, so the selection line and
                        // tooltip stay over the chosen block even when the tap landed in the slop
                        // beside it.
                        selectedX.value = offset.x.coerceIn(hit.rect.left, hit.rect.right)
                        onSegmentSelected?.invoke(hit.segment)
                    }
                }
            }
            .pointerInput(mode, segmentLayouts, labelLayouts, dayBounds, style, onSegmentSelected) {
                if (mode != SleepChartMode.Day) return@pointerInput
                // Dragging scrubs across blocks; positions outside the plot, or between blocks
                // beyond the slop, leave the current selection as it is.
                detectHorizontalDragGestures { change, _ ->
                    val bounds = dayBounds ?: return@detectHorizontalDragGestures
                    val position = change.position
                    if (!isInsideDayChartArea(position, bounds, labelLayouts)) return@detectHorizontalDragGestures
                    val hit = hitTestSegmentByX(
                        position.x,
                        segmentLayouts,
                        with(density) { style.minSegmentWidth.toPx() },
                    ) ?: return@detectHorizontalDragGestures
                    // The event is consumed only when a block is hit, so a drag over empty space
                    // stays available to other gesture handlers.
                    change.consume()
                    val changed = selectedSegment.value != hit.segment
                    selectedSegment.value = hit.segment
                    selectedX.value = position.x.coerceIn(hit.rect.left, hit.rect.right)
                    // The callback fires only when the block changes, not on every move event
                    // within the same block.
                    if (changed) {
                        onSegmentSelected?.invoke(hit.segment)
                    }
                }
            }
            .pointerInput(
                mode,
                segmentLayouts,
                labelLayouts,
                aggregateDayLayouts,
                dayBounds,
                aggregateBounds,
                style,
                onSegmentSelected,
            ) {
                // Week and month taps: a hit needs a point inside the aggregate plot and near the
                // centre of a column with sleep time above zero; anything else sets the selection
                // to null.
                if (mode != SleepChartMode.Week && mode != SleepChartMode.Month) return@pointerInput
                detectTapGestures { offset ->
                    val bounds = aggregateBounds ?: return@detectTapGestures
                    val hit = if (bounds.contains(offset)) {
                        // The hit width is the larger of the column width and aggregateBarWidth,
                        // so in narrow month columns neighbouring tap areas can overlap and the
                        // nearest centre wins.
                        hitTestAggregateDayByX(
                            offset.x,
                            aggregateDayLayouts,
                            with(density) { style.aggregateBarWidth.toPx() },
                        )
                    } else {
                        null
                    }
                    selectedAggregateDay.value = hit?.let { layout ->
                        SleepAggregateDaySelection(
                            date = layout.date,
                            durationMillis = layout.durationMillis,
                            rect = layout.hitRect,
                            anchorX = layout.anchorX,
                        )
                    }
                }
            },
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            // An empty or reversed time range draws nothing in either mode.
            if (resolvedEndTime.toEpochMilliseconds() - resolvedStartTime.toEpochMilliseconds() <= 0L) return@Canvas
            when (mode) {
                SleepChartMode.Day -> {
                    // Bounds have no area before the first layout pass, so drawing waits until the
                    // plot has positive width and height.
                    if (dayBounds == null || dayBounds.width <= 0f || dayBounds.height <= 0f) return@Canvas
                    // This range splits the span into four equal intervals, e.g. 8 hours gives 480
                    // minutes / 4 = 120; the max keeps the interval at least one minute for spans
                    // under four minutes.
                    val dayTimeRange = chartTimeRange ?: SleepChartTimeRange(
                        start = resolvedStartTime,
                        end = resolvedEndTime,
                        intervalMinutes = max(
                            ((resolvedEndTime.toEpochMilliseconds() - resolvedStartTime.toEpochMilliseconds()) / 4L / 60_000L).toInt(),
                            1,
                        ),
                    )
                    drawGrid(
                        bounds = dayBounds,
                        timeRange = dayTimeRange,
                        textMeasurer = textMeasurer,
                        timeLabelStyle = emptyTextStyle,
                        colors = colors,
                    )
                    // Connectors are drawn before the blocks so the blocks cover the ends of each
                    // connector line.
                    drawTransitions(
                        layouts = segmentLayouts,
                        colors = colors,
                        style = style,
                    )
                    drawSegments(
                        layouts = segmentLayouts,
                        colors = colors,
                        style = style,
                    )
                    // The selection line sits over the blocks but beneath the row labels.
                    drawSelectionLine(
                        selectedX = selectedX.value,
                        bounds = dayBounds,
                        colors = colors,
                        style = style,
                    )
                    // Labels and their masks come last, above the grid, connectors, blocks and
                    // selection line.
                    drawLabelOverlay(
                        bounds = dayBounds,
                        textMeasurer = textMeasurer,
                        labelStyle = labelStyle,
                        colors = colors,
                        style = style,
                    )
                }

                // Week and month share one drawing path; the mode changes only bar width, date
                // labels and which columns get divider lines.
                SleepChartMode.Week, SleepChartMode.Month -> {
                    val localBounds = aggregateBounds ?: return@Canvas
                    drawAggregateChart(
                        bounds = localBounds,
                        dates = aggregateDates,
                        labelDates = aggregateAxisDates,
                        segmentLayouts = aggregateSegmentLayouts,
                        mode = mode,
                        textMeasurer = textMeasurer,
                        timeLabelStyle = emptyTextStyle,
                        colors = colors,
                        style = style,
                    )
                    // The anchor is the column centre, so the line marks the selected date rather
                    // than the tap position.
                    drawAggregateSelectionLine(
                        selectedX = selectedAggregateDay.value?.anchorX,
                        bounds = localBounds,
                        colors = colors,
                        style = style,
                    )
                }
            }
        }

        // Overlay on the Canvas at the top of the Box, inside the tooltip band: a selection shows
        // its tooltip, no selection shows topContent when supplied, and otherwise nothing is
        // shown.
        when (mode) {
            SleepChartMode.Day -> {
                val current = selectedSegment.value
                val currentX = selectedX.value
                if (current == null && topContent != null) {
                    SleepChartTopContentContainer(style = style, topContent = topContent)
                } else if (current != null && dayBounds != null && currentX != null && chartSize.value.width > 0) {
                    // Until the card has been measured, its styled width is used for centring;
                    // after onSizeChanged reports, the measured width takes over on the next
                    // composition.
                    val tooltipWidth = if (tooltipSize.value.width > 0) {
                        tooltipSize.value.width.toFloat()
                    } else {
                        with(density) { style.tooltipWidth.toPx() }
                    }
                    val targetTooltipLeft = calculateTooltipLeft(
                        selectedX = currentX,
                        containerWidth = chartSize.value.width.toFloat(),
                        tooltipWidth = tooltipWidth,
                        margin = with(density) { style.tooltipMargin.toPx() },
                    )

                    // Only a horizontal offset is applied; the card's top sits at y = 0, inside
                    // the band the plot bounds leave free above the plot.
                    SleepChartTooltip(
                        segment = current,
                        colors = colors,
                        modifier = Modifier
                            .offset { IntOffset(targetTooltipLeft.roundToInt(), 0) }
                            .width(style.tooltipWidth)
                            .onSizeChanged { tooltipSize.value = it },
                    )
                }
            }

            // A date tooltip is centred on the column centre, so it sits over the bar rather than
            // where the finger landed.
            SleepChartMode.Week, SleepChartMode.Month -> {
                val current = selectedAggregateDay.value
                if (current == null && topContent != null) {
                    SleepChartTopContentContainer(style = style, topContent = topContent)
                } else if (current != null && chartSize.value.width > 0) {
                    val tooltipWidth = if (tooltipSize.value.width > 0) {
                        tooltipSize.value.width.toFloat()
                    } else {
                        with(density) { style.tooltipWidth.toPx() }
                    }
                    val targetTooltipLeft = calculateTooltipLeft(
                        selectedX = current.anchorX,
                        containerWidth = chartSize.value.width.toFloat(),
                        tooltipWidth = tooltipWidth,
                        margin = with(density) { style.tooltipMargin.toPx() },
                    )

                    SleepAggregateDayTooltip(
                        selection = current,
                        colors = colors,
                        modifier = Modifier
                            .offset { IntOffset(targetTooltipLeft.roundToInt(), 0) }
                            .width(style.tooltipWidth)
                            .onSizeChanged { tooltipSize.value = it },
                    )
                }
            }
        }

    }
}

/**
 * Reads the sample's start and end interval values as epoch milliseconds; the sleep state is
 * carried over unchanged.
 */
fun HealthDataSleepSampleData.toSleepSegment(): SleepSegment =
    SleepSegment(
        sleepState,
        Instant.fromEpochMilliseconds(startTimeInterval),
        Instant.fromEpochMilliseconds(endTimeInterval),
    )

/**
 * 丢弃空时长的分段，按时间排序，并合并同一状态下首尾相连或重叠的分段。
 */
fun normalizeSleepSegments(segments: List<SleepSegment>): List<SleepSegment> {
    // Zero or negative durations are dropped; sorting by start, then end, lets the merge below
    // compare only with the last kept segment.
    val sorted = segments
        .filter { it.durationMillis > 0L }
        .sortedWith(
            compareBy<SleepSegment> { it.startTime.toEpochMilliseconds() }
                .thenBy { it.endTime.toEpochMilliseconds() },
        )
    if (sorted.isEmpty()) return emptyList()
    val merged = mutableListOf<SleepSegment>()
    for (segment in sorted) {
        // Merging looks only at the previous kept entry: CORE 00:00–01:00 then CORE 00:50–01:30
        // becomes CORE 00:00–01:30, and a CORE 01:30–02:00 touching it extends it to 02:00. A REM
        // segment in between breaks the chain, and overlapping segments of different states are
        // both kept.
        val last = merged.lastOrNull()
        if (last != null &&
            last.sleepState == segment.sleepState &&
            segment.startTime.toEpochMilliseconds() <= last.endTime.toEpochMilliseconds()
        ) {
            // maxOfInstant keeps the later end when the following segment lies wholly inside the
            // earlier one.
            merged[merged.lastIndex] = last.copy(endTime = maxOfInstant(last.endTime, segment.endTime))
            continue
        }
        merged += segment
    }
    return merged
}

/**
 * Maps a time linearly onto the x range and clamps to the edges: for a 23:00–07:00 range and width
 * 400, 01:00 is 2/8 = 0.25 of the way, so chartLeft + 100; times outside the range land on the
 * left or right edge.
 */
fun timeToX(
    time: Instant,
    startTime: Instant,
    endTime: Instant,
    chartLeft: Float,
    chartWidth: Float,
): Float {
    val start = startTime.toEpochMilliseconds()
    // At least 1 ms, so an empty or reversed range cannot divide by zero.
    val total = max(endTime.toEpochMilliseconds() - start, 1L)
    val value = (time.toEpochMilliseconds() - start).toFloat() / total
    return chartLeft + chartWidth * value.coerceIn(0f, 1f)
}

/**
 * 选择能容纳整段睡眠的最小刻度间隔（图表共 4 个间隔），并尽量让起点落在整点上。
 */
fun calculateSleepChartTimeRange(
    sleepStart: Instant,
    sleepEnd: Instant,
    timeZone: TimeZone,
): SleepChartTimeRange {
    val startMillis = sleepStart.toEpochMilliseconds()
    val endMillis = sleepEnd.toEpochMilliseconds()
    // Empty or reversed sleep gets a 24-hour window (the largest interval, 360 minutes, times
    // four) starting exactly at sleepStart, with no alignment.
    if (endMillis <= startMillis) {
        val intervalMinutes = SleepChartIntervalCandidates.last()
        return SleepChartTimeRange(
            start = sleepStart,
            end = Instant.fromEpochMilliseconds(startMillis + intervalMinutes * 4 * MinuteMillis),
            intervalMinutes = intervalMinutes,
        )
    }
    val sleepDuration = endMillis - startMillis
    // Intervals are tried smallest first, and the first whose four intervals cover the sleep and
    // that admits an aligned start wins. For 23:10–06:40 (450 minutes), 30 and 60 are too short,
    // 120 gives 480 minutes and the aligned search returns 23:00, so the chart spans 23:00–07:00
    // with ticks every two hours.
    for (intervalMinutes in SleepChartIntervalCandidates) {
        val totalMillis = intervalMinutes * 4 * MinuteMillis
        if (totalMillis >= sleepDuration) {
            val alignedStart = chooseAlignedChartStartMillis(startMillis, endMillis, totalMillis, timeZone)
            // Null means no whole-hour start at or before the sleep start reaches the sleep end:
            // 23:50–07:40 with 480 minutes floors to 23:00, whose window ends before 07:40, so the
            // loop moves on to the next wider interval.
            if (alignedStart != null) {
                return SleepChartTimeRange(
                    start = Instant.fromEpochMilliseconds(alignedStart),
                    end = Instant.fromEpochMilliseconds(alignedStart + totalMillis),
                    intervalMinutes = intervalMinutes,
                )
            }
        }
    }
    // Reached only when even the widest window fails, as for sleep longer than 24 hours; the start
    // falls back to the sleep start floored to the hour and the end stretches to the sleep end, so
    // this range can exceed four intervals.
    val intervalMinutes = SleepChartIntervalCandidates.last()
    val totalMillis = intervalMinutes * 4 * MinuteMillis
    val chartStart = chooseAlignedChartStartMillis(startMillis, endMillis, totalMillis, timeZone)
        ?: floorToNiceTimeMillis(startMillis, timeZone)
    return SleepChartTimeRange(
        start = Instant.fromEpochMilliseconds(chartStart),
        end = Instant.fromEpochMilliseconds(max(chartStart + totalMillis, endMillis)),
        intervalMinutes = intervalMinutes,
    )
}

private fun calculateSleepChartBounds(
    chartSize: Size,
    topPadding: Float,
    tooltipAreaHeight: Float,
    bottomTimeLabelHeight: Float,
): SleepChartBounds =
    SleepChartBounds(
        0f,
        tooltipAreaHeight + topPadding,
        chartSize.width,
        chartSize.height - bottomTimeLabelHeight,
    )

private fun calculateAggregateChartBounds(
    chartSize: Size,
    topPadding: Float,
    tooltipAreaHeight: Float,
    bottomTimeLabelHeight: Float,
    rightLabelWidth: Float,
): AggregateChartBounds =
    AggregateChartBounds(
        0f,
        tooltipAreaHeight + topPadding,
        chartSize.width - rightLabelWidth,
        chartSize.height - bottomTimeLabelHeight,
    )

/**
 * Layouts are sorted by start, then end, so drawTransitions can pair each block with the next one
 * in time through zipWithNext.
 */
private fun calculateSegmentLayouts(
    segments: List<SleepSegment>,
    bounds: SleepChartBounds,
    startTime: Instant,
    endTime: Instant,
    blockHeightRatio: Float,
    blockVerticalOffset: Float,
): List<SleepSegmentLayout> {
    if (bounds.width <= 0f || bounds.height <= 0f) return emptyList()
    val blockHeight = bounds.rowHeight * blockHeightRatio
    return segments
        .sortedWith(
            compareBy<SleepSegment> { it.startTime.toEpochMilliseconds() }
                .thenBy { it.endTime.toEpochMilliseconds() },
        )
        .mapNotNull { segment ->
            val row = segment.sleepState.toSleepChartRowOrNull()
            // UNKNOWN segments have no row, and segments the intersects check rejects for the
            // range produce no rectangle.
            if (row == null || !segment.intersects(startTime, endTime)) return@mapNotNull null
            // timeToX clamps both ends, so a segment crossing the range edge is clipped to the
            // plot; one that collapses to zero width after clamping is dropped by the check below.
            val startX = timeToX(segment.startTime, startTime, endTime, bounds.left, bounds.width)
            val endX = timeToX(segment.endTime, startTime, endTime, bounds.left, bounds.width)
            val left = min(startX, endX)
            val right = max(startX, endX)
            if (right <= left) return@mapNotNull null
            // The block is centred on its row's centre line, shifted by blockVerticalOffset, with
            // a height of rowHeight times blockHeightRatio.
            val top = rowCenterY(bounds, row) + blockVerticalOffset - blockHeight / 2f
            SleepSegmentLayout(segment, Rect(left, top, right, top + blockHeight))
        }
}

private fun calculateLabelLayouts(
    bounds: SleepChartBounds,
    textMeasurer: TextMeasurer,
    labelStyle: TextStyle,
    labelTopPadding: Float,
    labelMaskHorizontalPadding: Float,
): List<SleepLabelLayout> {
    // One mask per chart row, top to bottom in enum order, matching the row positions used by
    // rowCenterY.
    return SleepChartRow.entries.mapIndexed { index, row ->
        val rowTop = bounds.top + index * bounds.rowHeight
        val result = textMeasurer.measure(row.label, labelStyle)
        val maskWidth = result.size.width + labelMaskHorizontalPadding
        // The mask is the text height plus padding above and below, capped one pixel short of the
        // row height, and never shorter than the text itself.
        val maskHeight = min(bounds.rowHeight - 1f, result.size.height + 2f * labelTopPadding)
            .coerceAtLeast(result.size.height.toFloat())
        val maskTop = rowTop + 1f
        SleepLabelLayout(Rect(bounds.left, maskTop, bounds.left + maskWidth, maskTop + maskHeight))
    }
}

/**
 * 每个日期一列，纵轴覆盖前一天 22:00 到当天 10:00。
 */
private fun calculateAggregateSegmentLayouts(
    segments: List<SleepSegment>,
    bounds: AggregateChartBounds,
    dates: List<LocalDate>,
    mode: SleepChartMode,
    targetBarWidth: Float,
    minHeight: Float,
): List<AggregateSegmentLayout> {
    // Returns nothing until the plot has a positive size and at least one date exists.
    if (bounds.width <= 0f || bounds.height <= 0f || dates.isEmpty()) return emptyList()
    val zone = TimeZone.currentSystemDefault()
    // Example: a 350 px plot with 7 dates gives 50 px columns and a cap of 0.68 × 50 = 34, so a 24
    // px target bar stays 24; 31 dates give about 11.3 px columns and bars of about 7.7 px. Bars
    // are never narrower than 2 px.
    val columnWidth = bounds.width / dates.size
    val barWidth = min(targetBarWidth, 0.68f * columnWidth).coerceAtLeast(2f)
    val result = mutableListOf<AggregateSegmentLayout>()
    dates.forEachIndexed { index, date ->
        val windowStart = date.minus(DatePeriod(days = 1)).atTime(22, 0).toInstant(zone)
        val windowEnd = date.atTime(10, 0).toInstant(zone)
        // The bar is centred in its column: index 2 with 50 px columns and a 24 px bar starts at
        // left + 100 + 25 − 12 = left + 113.
        val barLeft = bounds.left + index * columnWidth + columnWidth / 2f - barWidth / 2f
        for (segment in segments) {
            if (segment.sleepState.toSleepChartRowOrNull() == null || !segment.intersects(windowStart, windowEnd)) continue
            // Each piece is clipped to the window and its duration is the clipped length, so
            // per-date totals count only time inside that night.
            val clippedStart = maxOfInstant(segment.startTime, windowStart)
            val clippedEnd = minOfInstant(segment.endTime, windowEnd)
            val startY = aggregateInstantToY(clippedStart, date, bounds)
            // Short pieces are raised to minHeight, and the top is pulled up to bottom − minHeight
            // so a piece that starts near the bottom still begins inside the plot.
            val height = max(aggregateInstantToY(clippedEnd, date, bounds) - startY, minHeight)
            val top = min(startY, bounds.bottom - minHeight)
            result += AggregateSegmentLayout(
                segment,
                date,
                Rect(barLeft, top, barLeft + barWidth, height.coerceAtMost(bounds.bottom - startY) + top),
                clippedEnd.toEpochMilliseconds() - clippedStart.toEpochMilliseconds(),
            )
        }
    }
    return result
}

private fun calculateAggregateDayLayouts(
    segmentLayouts: List<AggregateSegmentLayout>,
    bounds: AggregateChartBounds,
    dates: List<LocalDate>,
): List<AggregateDayLayout> {
    // Every date gets an entry, including dates with no pieces; those carry zero duration, which
    // hitTestAggregateDayByX skips.
    if (bounds.width <= 0f || bounds.height <= 0f || dates.isEmpty()) return emptyList()
    val columnWidth = bounds.width / dates.size
    return dates.mapIndexed { index, date ->
        val left = bounds.left + index * columnWidth
        // 清醒和未知状态不计入睡眠时长
        val sleepMillis = segmentLayouts
            .filter { it.date == date }
            .sumOf { layout ->
                val state = layout.segment.sleepState
                if (state != SleepState.AWAKE && state != SleepState.UNKNOWN) {
                    layout.durationMillis.coerceAtLeast(0L)
                } else {
                    0L
                }
            }
        // The hit rectangle spans the full column, and the anchor is the column centre, which the
        // hit distance, selection line and tooltip placement all use.
        AggregateDayLayout(
            date,
            Rect(left, bounds.top, left + columnWidth, bounds.bottom),
            left + columnWidth / 2f,
            sleepMillis,
        )
    }
}

/**
 * Draws the horizontal row boundaries, with the lowest in the border colour, then five dashed
 * vertical tick lines from buildTimeTicks with clock labels under the plot.
 */
private fun DrawScope.drawGrid(
    bounds: SleepChartBounds,
    timeRange: SleepChartTimeRange,
    textMeasurer: TextMeasurer,
    timeLabelStyle: TextStyle,
    colors: SleepChartColors,
) {
    val strokeWidth = 1.dp.toPx()
    val rowCount = SleepChartRow.entries.size
    // 0..rowCount is inclusive, giving one more line than there are rows: the top of each row plus
    // the plot's bottom edge.
    for (index in 0..rowCount) {
        val y = bounds.top + index * bounds.rowHeight
        drawLine(
            color = if (index == SleepChartRow.entries.size) colors.chartBorder else colors.gridLine,
            start = Offset(bounds.left, y),
            end = Offset(bounds.right, y),
            strokeWidth = strokeWidth,
        )
    }

    val ticks = buildTimeTicks(timeRange)
    val dashedGridStyle = PathEffect.dashPathEffect(
        intervals = floatArrayOf(4.dp.toPx(), 4.dp.toPx()),
        phase = 0f,
    )
    ticks.forEachIndexed { index, tick ->
        val x = timeToX(tick, timeRange.start, timeRange.end, bounds.left, bounds.width)
        drawLine(
            color = colors.dashedGridLine,
            start = Offset(x, bounds.top),
            end = Offset(x, bounds.bottom),
            strokeWidth = strokeWidth,
            pathEffect = dashedGridStyle,
        )
        // 最后一个刻度不绘制时间文字
        if (index != ticks.lastIndex) {
            val result = textMeasurer.measure(formatHourMinute(tick), timeLabelStyle)
            // Each label starts at its tick and is pushed left only when it would run past the
            // canvas's right edge.
            val textX = x.coerceIn(0f, size.width - result.size.width)
            drawText(
                textLayoutResult = result,
                topLeft = Offset(textX, bounds.bottom + 7.dp.toPx()),
            )
        }
    }
}

/**
 * Paints a mask in the labelMask colour behind each row label, unless that colour is fully
 * transparent, so blocks under the label do not show through; then draws the text inset by
 * labelPadding.
 */
private fun DrawScope.drawLabelOverlay(
    bounds: SleepChartBounds,
    textMeasurer: TextMeasurer,
    labelStyle: TextStyle,
    colors: SleepChartColors,
    style: SleepChartStyle,
) {
    val textX = bounds.left + style.labelPadding.toPx()
    val labelTopPadding = style.labelTopPadding.toPx()
    val maskHorizontalPadding = style.labelMaskHorizontalPadding.toPx()
    val lineWidth = 1.dp.toPx()
    SleepChartRow.entries.forEachIndexed { index, row ->
        val rowTop = bounds.top + index * bounds.rowHeight
        val result = textMeasurer.measure(row.label, labelStyle)
        val textY = rowTop + labelTopPadding
        val maskWidth = result.size.width + maskHorizontalPadding
        val maskHeight = min(bounds.rowHeight - lineWidth, result.size.height + 2f * labelTopPadding)
        // The mask starts one line width below the row top, so the row's grid line stays visible
        // above it.
        if (colors.labelMask.alpha > 0f) {
            drawRect(
                color = colors.labelMask,
                topLeft = Offset(bounds.left, rowTop + lineWidth),
                size = Size(maskWidth, maskHeight.coerceAtLeast(result.size.height.toFloat())),
            )
        }
        drawText(
            textLayoutResult = result,
            topLeft = Offset(textX, textY),
        )
    }
}

/**
 * 相邻且时间连续、处于不同行的分段之间绘制渐变连接线。
 */
private fun DrawScope.drawTransitions(
    layouts: List<SleepSegmentLayout>,
    colors: SleepChartColors,
    style: SleepChartStyle,
) {
    // Alpha is clamped so an out-of-range style value still yields a valid colour.
    val lineWidth = style.transitionLineWidth.toPx()
    val alpha = style.transitionAlpha.coerceIn(0f, 1f)
    for ((current, next) in layouts.zipWithNext()) {
        val currentSegment = current.segment
        val nextSegment = next.segment
        val currentRow = currentSegment.sleepState.toSleepChartRowOrNull() ?: continue
        val nextRow = nextSegment.sleepState.toSleepChartRowOrNull() ?: continue
        // The gap is absolute, so a small overlap counts as continuous just like a small gap. If
        // the tolerance were 60 000 ms, CORE ending at 01:00:00 and DEEP starting at 01:00:30
        // would be joined, while two CORE blocks are never joined because they share a row.
        val gap = abs(nextSegment.startTime.toEpochMilliseconds() - currentSegment.endTime.toEpochMilliseconds())
        if (gap > style.transitionContinuityToleranceMillis || currentRow == nextRow) continue
        // The connector runs from the centre of one block's right edge to the centre of the next
        // block's left edge, shading from one stage colour to the other.
        val start = Offset(current.rect.right, (current.rect.top + current.rect.bottom) / 2f)
        val end = Offset(next.rect.left, (next.rect.top + next.rect.bottom) / 2f)
        val startColor = currentSegment.sleepState.sleepColor(colors).copy(alpha = alpha)
        val endColor = nextSegment.sleepState.sleepColor(colors).copy(alpha = alpha)
        drawLine(
            brush = Brush.linearGradient(
                colors = listOf(startColor, endColor),
                start = start,
                end = end,
            ),
            start = start,
            end = end,
            strokeWidth = lineWidth,
        )
    }
}

private fun DrawScope.drawSegments(
    layouts: List<SleepSegmentLayout>,
    colors: SleepChartColors,
    style: SleepChartStyle,
) {
    // Each block is filled with its stage colour and rounded by blockCornerRadius.
    val cornerRadius = style.blockCornerRadius.toPx()
    layouts.forEach { layout ->
        drawRoundRect(
            color = layout.segment.sleepState.sleepColor(colors),
            topLeft = Offset(layout.rect.left, layout.rect.top),
            size = Size(layout.rect.right - layout.rect.left, layout.rect.bottom - layout.rect.top),
            cornerRadius = CornerRadius(cornerRadius, cornerRadius),
        )
    }
}

private fun DrawScope.drawSelectionLine(
    selectedX: Float?,
    bounds: SleepChartBounds,
    colors: SleepChartColors,
    style: SleepChartStyle,
) {
    // With no selection nothing is drawn; otherwise the line spans the full plot height at the
    // stored x.
    if (selectedX == null) return
    drawLine(
        color = colors.selectionLine,
        start = Offset(selectedX, bounds.top),
        end = Offset(selectedX, bounds.bottom),
        strokeWidth = style.selectionLineWidth.toPx(),
    )
}

private fun DrawScope.drawAggregateSelectionLine(
    selectedX: Float?,
    bounds: AggregateChartBounds,
    colors: SleepChartColors,
    style: SleepChartStyle,
) {
    if (selectedX == null) return
    drawLine(
        color = colors.selectionLine,
        start = Offset(selectedX, bounds.top),
        end = Offset(selectedX, bounds.bottom),
        strokeWidth = style.selectionLineWidth.toPx(),
    )
}

/**
 * 按横坐标命中分段：落在分段内的优先，其次取 hitSlop 范围内距离最近的。
 */
internal fun hitTestSegmentByX(
    x: Float,
    layouts: List<SleepSegmentLayout>,
    hitSlop: Float,
): SleepSegmentLayout? {
    // Candidates inside a block rank ahead of those within the slop; among equals the smaller
    // distance wins, and minWithOrNull keeps the earlier layout on a tie. Blocks at 100–120 and
    // 130–200 with slop 8 and x = 125 are each 5 px away, so the first is chosen; x = 120 lies
    // inside only the first.
    return layouts
        .mapNotNull { layout ->
            val rect = layout.rect
            val inside = x >= rect.left && x <= rect.right
            val expandedLeft = rect.left - hitSlop
            val expandedRight = rect.right + hitSlop
            if (!inside && (x < expandedLeft || x > expandedRight)) return@mapNotNull null
            val distance = when {
                x < rect.left -> rect.left - x
                x > rect.right -> x - rect.right
                else -> 0f
            }
            SegmentXHitCandidate(layout, if (inside) 0 else 1, distance)
        }
        .minWithOrNull(compareBy<SegmentXHitCandidate> { it.insidePriority }.thenBy { it.distance })
        ?.layout
}

/** 按 x 命中的日视图色块：覆盖 x 的优先，其次按距离。 */
private data class SegmentXHitCandidate(
    val layout: SleepSegmentLayout,
    val insidePriority: Int,
    val distance: Float,
)

/** 按 x 命中的周/月视图日期列及其与锚点的距离。 */
private data class AggregateDayXHitCandidate(
    val layout: AggregateDayLayout,
    val distance: Float,
)

/**
 * Only dates with sleep time above zero are candidates; each is hit within half of max(column
 * width, minHitWidth) from its centre, and the nearest centre wins. With 50 px columns centred at
 * 25 and 75, x = 60 hits only the second column, 15 px from its centre.
 */
internal fun hitTestAggregateDayByX(
    x: Float,
    layouts: List<AggregateDayLayout>,
    minHitWidth: Float,
): AggregateDayLayout? {
    return layouts
        .filter { it.durationMillis > 0L }
        .mapNotNull { layout ->
            val hitWidth = max(layout.hitRect.right - layout.hitRect.left, minHitWidth)
            val halfWidth = hitWidth / 2f
            if (x < layout.anchorX - halfWidth || x > layout.anchorX + halfWidth) return@mapNotNull null
            AggregateDayXHitCandidate(layout, abs(x - layout.anchorX))
        }
        .minByOrNull { it.distance }
        ?.layout
}

/**
 * A point inside any label mask rectangle counts as being on the label.
 */
private fun isInsideLabelOverlay(tap: Offset, layouts: List<SleepLabelLayout>): Boolean =
    layouts.any { it.rect.contains(tap) }

/**
 * All edges are inclusive, so a point on the plot border counts, but a point over a row label does
 * not.
 */
internal fun isInsideDayChartArea(
    offset: Offset,
    bounds: SleepChartBounds,
    labelLayouts: List<SleepLabelLayout>,
): Boolean {
    return offset.x >= bounds.left && offset.x <= bounds.right &&
        offset.y >= bounds.top && offset.y <= bounds.bottom &&
        !isInsideLabelOverlay(offset, labelLayouts)
}

/**
 * Inclusive on all four edges, like isInsideDayChartArea but without any label exclusion.
 */
internal fun AggregateChartBounds.contains(offset: Offset): Boolean =
    offset.x >= left && offset.x <= right && offset.y >= top && offset.y <= bottom

/**
 * Centres the tooltip on the selection and clamps it within the margins: with a 360 container, 160
 * tooltip and 12 margin, x = 40 gives 12 (40 − 80 is below 12) and x = 350 gives 188 (360 − 160 −
 * 12). A container no wider than 184 leaves the card at the margin.
 */
private fun calculateTooltipLeft(
    selectedX: Float,
    containerWidth: Float,
    tooltipWidth: Float,
    margin: Float,
): Float {
    if (containerWidth <= margin * 2f + tooltipWidth) return margin
    return (selectedX - tooltipWidth / 2f).coerceIn(margin, containerWidth - tooltipWidth - margin)
}

/**
 * 附着在当前关联点上方的详情卡片。
 */
@Composable
fun SleepChartTooltip(
    segment: SleepSegment,
    colors: SleepChartColors,
    modifier: Modifier = Modifier,
    timeZone: TimeZone = TimeZone.currentSystemDefault(),
) {
    // The card shows the stage name, its duration rounded up to whole minutes, and its start and
    // end clock times in timeZone.
    Surface(
        modifier = modifier.padding(top = 2.dp),
        shape = RoundedCornerShape(10.dp),
        color = colors.tooltipBackground,
        shadowElevation = 4.dp,
    ) {
        androidx.compose.foundation.layout.Column(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = sleepStageLabel(segment.sleepState),
                color = colors.tooltipTitle,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // Reads the selected segment as stored, not its clipped rectangle, so a block cut off
            // at the chart edge still reports its full length.
            Text(
                text = formatSleepDuration(segment.durationMillis.toDurationMinutes()),
                color = colors.tooltipText,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            )
            Text(
                text = formatSleepSegmentTimeRange(segment, timeZone),
                color = colors.tooltipText,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}

@Composable
fun SleepAggregateDayTooltip(
    selection: SleepAggregateDaySelection,
    colors: SleepChartColors,
    modifier: Modifier = Modifier,
) {
    // Same card frame as SleepChartTooltip, holding a fixed title, the date's summed sleep time
    // without awake pieces, and the date in year-month-day form.
    Surface(
        modifier = modifier.padding(top = 2.dp),
        shape = RoundedCornerShape(10.dp),
        color = colors.tooltipBackground,
        shadowElevation = 4.dp,
    ) {
        androidx.compose.foundation.layout.Column(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "睡眠时间",
                color = colors.tooltipTitle,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Text(
                text = formatSleepDuration(selection.durationMillis.toDurationMinutes()),
                color = colors.tooltipText,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            )
            Text(
                text = selection.date.toIsoDateString(),
                color = colors.tooltipText,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}

private fun DrawScope.drawAggregateChart(
    bounds: AggregateChartBounds,
    dates: List<LocalDate>,
    labelDates: List<LocalDate>,
    segmentLayouts: List<AggregateSegmentLayout>,
    mode: SleepChartMode,
    textMeasurer: TextMeasurer,
    timeLabelStyle: TextStyle,
    colors: SleepChartColors,
    style: SleepChartStyle,
) {
    // Nothing is drawn without a positive plot size and at least one date; the grid and labels go
    // first, then the bars on top.
    if (bounds.width <= 0f || bounds.height <= 0f || dates.isEmpty()) return
    drawAggregateGrid(
        bounds = bounds,
        dates = dates,
        labelDates = labelDates,
        mode = mode,
        textMeasurer = textMeasurer,
        timeLabelStyle = timeLabelStyle,
        colors = colors,
        style = style,
    )
    drawAggregateSegments(
        layouts = segmentLayouts,
        mode = mode,
        colors = colors,
        style = style,
    )
}

private fun DrawScope.drawAggregateGrid(
    bounds: AggregateChartBounds,
    dates: List<LocalDate>,
    labelDates: List<LocalDate>,
    mode: SleepChartMode,
    textMeasurer: TextMeasurer,
    timeLabelStyle: TextStyle,
    colors: SleepChartColors,
    style: SleepChartStyle,
) {
    val borderStroke = 1.dp.toPx()
    // Hour lines listed top to bottom: 22 at the top, 10 at the bottom, two hours apart.
    val timeLabels = listOf(22, 0, 2, 4, 6, 8, 10)
    timeLabels.forEach { hour ->
        val y = aggregateHourToY(hour, bounds)
        drawLine(
            color = colors.chartBorder,
            start = Offset(bounds.left, y),
            end = Offset(bounds.right, y),
            strokeWidth = borderStroke,
        )
        // Labels are zero-padded, so 0 becomes 00:00, and they are drawn 10 dp to the right of the
        // plot, vertically centred on their line.
        val text = "${hour.toString().padStart(2, '0')}:00"
        val result = textMeasurer.measure(text, timeLabelStyle)
        drawText(
            textLayoutResult = result,
            topLeft = Offset(
                x = bounds.right + 10.dp.toPx(),
                y = y - result.size.height / 2f,
            ),
        )
    }

    val dashedGridStyle = PathEffect.dashPathEffect(
        intervals = floatArrayOf(4.dp.toPx(), 4.dp.toPx()),
        phase = 0f,
    )
    val columnWidth = bounds.width / dates.size
    val labelIndices = aggregateLabelIndexes(dates, mode)
    dates.forEachIndexed { index, date ->
        val columnLeft = bounds.left + columnWidth * index
        // Week mode draws a dashed divider at every column's left edge, month mode only at
        // labelled columns; each line extends 10 dp below the plot toward the date labels.
        if (mode == SleepChartMode.Week || index in labelIndices) {
            drawLine(
                color = colors.dashedGridLine,
                start = Offset(columnLeft, bounds.top),
                end = Offset(columnLeft, bounds.bottom + 10.dp.toPx()),
                strokeWidth = borderStroke,
                pathEffect = dashedGridStyle,
            )
        }

        if (index !in labelIndices) return@forEachIndexed
        // Label text is taken from labelDates by index, falling back to the column's own date when
        // that list is shorter.
        val labelDate = labelDates.getOrElse(index) { date }
        val text = aggregateDateLabel(labelDate, mode)
        val result = textMeasurer.measure(text, timeLabelStyle)
        // The label is centred on its column, then clamped so the text stays within the plot's
        // horizontal extent.
        val textX = (columnLeft + columnWidth / 2f - result.size.width / 2f)
            .coerceIn(bounds.left, bounds.right - result.size.width)
        drawText(
            textLayoutResult = result,
            topLeft = Offset(
                x = textX,
                y = bounds.bottom + 8.dp.toPx(),
            ),
        )
    }
}

private fun DrawScope.drawAggregateSegments(
    layouts: List<AggregateSegmentLayout>,
    mode: SleepChartMode,
    colors: SleepChartColors,
    style: SleepChartStyle,
) {
    // Bars are square-cornered and drawn in layout order, so a later piece overlapping an earlier
    // one in the same column paints over it.
    layouts.forEach { layout ->
        drawRoundRect(
            color = layout.segment.sleepState.sleepColor(colors),
            topLeft = Offset(layout.rect.left, layout.rect.top),
            size = Size(layout.rect.right - layout.rect.left, layout.rect.bottom - layout.rect.top),
            cornerRadius = CornerRadius.Zero,
        )
    }
}

/**
 * Collects local dates from the start's date up to, but not including, the end's date: Monday
 * 00:00 to the next Monday 00:00 gives seven dates, and an end partway through a date still leaves
 * that date out. Equal or reversed dates give an empty list.
 */
private fun buildAggregateDates(startTime: Instant, endTime: Instant): List<LocalDate> {
    val zone = TimeZone.currentSystemDefault()
    var current = startTime.toLocalDateTime(zone).date
    val endDate = endTime.toLocalDateTime(zone).date
    val result = mutableListOf<LocalDate>()
    while (current < endDate) {
        result += current
        current = current.plus(DatePeriod(days = 1))
    }
    return result
}

private fun buildFixedWeekAxisDates(): List<LocalDate> {
    val today = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
    return (6 downTo 0).map { daysAgo ->
        today.minus(DatePeriod(days = daysAgo))
    }
}

private fun aggregateLabelIndexes(
    dates: List<LocalDate>,
    mode: SleepChartMode,
): Set<Int> {
    return when (mode) {
        // Week labels every column; month labels columns 0, 7, 14, 21 and 28, one for each week
        // counted from the first date.
        SleepChartMode.Week -> dates.indices.toSet()
        SleepChartMode.Month -> dates.indices.filter { it % 7 == 0 }.toSet()
        SleepChartMode.Day -> emptySet()
    }
}

private fun aggregateDateLabel(
    date: LocalDate,
    mode: SleepChartMode,
): String {
    // Week columns get a weekday name, month columns the day of month, and day mode an empty
    // string.
    return when (mode) {
        SleepChartMode.Week -> when (date.dayOfWeek) {
            DayOfWeek.MONDAY -> "周一"
            DayOfWeek.TUESDAY -> "周二"
            DayOfWeek.WEDNESDAY -> "周三"
            DayOfWeek.THURSDAY -> "周四"
            DayOfWeek.FRIDAY -> "周五"
            DayOfWeek.SATURDAY -> "周六"
            DayOfWeek.SUNDAY -> "周日"
        }
        SleepChartMode.Month -> "${date.day}日"
        SleepChartMode.Day -> ""
    }
}

/**
 * Places an instant within its date's night window: 22:00 on the previous day maps to the top,
 * 10:00 on the date to the bottom, so 01:00 lies 3/12 of the way down. Instants outside the window
 * clamp to the edges.
 */
private fun aggregateInstantToY(
    instant: Instant,
    date: LocalDate,
    bounds: AggregateChartBounds,
): Float {
    val zone = TimeZone.currentSystemDefault()
    val start = date.minus(DatePeriod(days = 1)).atTime(22, 0).toInstant(zone)
    val end = date.atTime(10, 0).toInstant(zone)
    val total = max(end.toEpochMilliseconds() - start.toEpochMilliseconds(), 1L)
    val fraction = ((instant.toEpochMilliseconds() - start.toEpochMilliseconds()).toFloat() / total).coerceIn(0f, 1f)
    return bounds.top + bounds.height * fraction
}

/**
 * Converts a clock hour to the same 12-hour scale: 22 and 23 map to 0 and 1, hours 0 to 10 shift
 * by 2, so 4 maps to 6/12, the middle of the plot.
 */
private fun aggregateHourToY(
    hour: Int,
    bounds: AggregateChartBounds,
): Float {
    val normalizedHour = if (hour >= 22) hour - 22 else hour + 2
    val fraction = normalizedHour / 12f
    return bounds.top + bounds.height * fraction
}

/**
 * Rows stack in SleepChartRow declaration order, so the ordinal picks the band; ordinal 2 centres
 * at top + 2.5 row heights.
 */
private fun rowCenterY(bounds: SleepChartBounds, row: SleepChartRow): Float {
    return bounds.top + bounds.rowHeight * row.ordinal + bounds.rowHeight / 2f
}

/**
 * UNKNOWN has no row, which is what keeps unknown stages out of the day blocks, the aggregate bars
 * and the day time range.
 */
private fun SleepState.toSleepChartRowOrNull(): SleepChartRow? = when (this) {
    SleepState.AWAKE -> SleepChartRow.Awake
    SleepState.REM -> SleepChartRow.Rem
    SleepState.CORE -> SleepChartRow.Core
    SleepState.DEEP -> SleepChartRow.Deep
    SleepState.UNKNOWN -> null
}

/**
 * UNKNOWN maps to transparent, so an unknown stage colour draws nothing.
 */
private fun SleepState.sleepColor(colors: SleepChartColors): Color = when (this) {
    SleepState.AWAKE -> colors.awake
    SleepState.REM -> colors.rem
    SleepState.CORE -> colors.core
    SleepState.DEEP -> colors.deep
    SleepState.UNKNOWN -> Color.Transparent
}

/**
 * Five ticks mark the start and the end of each of the four intervals; a 23:00 start with a
 * 120-minute interval puts them at 23:00, 01:00, 03:00, 05:00 and 07:00.
 */
private fun buildTimeTicks(timeRange: SleepChartTimeRange): List<Instant> {
    val start = timeRange.start.toEpochMilliseconds()
    val stepMs = timeRange.intervalMinutes * MinuteMillis
    return List(5) { index ->
        Instant.fromEpochMilliseconds(start + stepMs * index)
    }
}

/**
 * 以整点为步长向前搜索图表起点，按居中程度、是否整点、两端留白打分，返回得分最低的起点。
 */
private fun chooseAlignedChartStartMillis(
    sleepStartMillis: Long,
    sleepEndMillis: Long,
    totalMillis: Long,
    timeZone: TimeZone,
): Long? {
    // Scans backwards one hour at a time from the sleep start floored to the hour, down to the
    // earliest start that still reaches the sleep end, scoring each start that leaves non-negative
    // room at both ends.
    val stepMillis = NiceTimeStepMinutes * MinuteMillis
    var candidate = floorToNiceTimeMillis(sleepStartMillis, timeZone)
    val earliestStart = sleepEndMillis - totalMillis
    var bestStart: Long? = null
    // If even the floored start ends before the sleep end, no start fits this window, and null
    // makes the caller try a wider interval.
    if (candidate < earliestStart) return null
    // The ideal leading room is half the spare time: a 480-minute window for 450 minutes of sleep
    // leaves 30, so ideally 15 on each side.
    val idealPadding = (totalMillis - (sleepEndMillis - sleepStartMillis)) / 2L
    var bestScore = Double.POSITIVE_INFINITY
    while (candidate >= earliestStart) {
        val leadingPadding = sleepStartMillis - candidate
        val trailingPadding = candidate + totalMillis - sleepEndMillis
        if (leadingPadding >= 0L && trailingPadding >= 0L) {
            val centerPenalty = abs(leadingPadding - idealPadding).toDouble()
            val alignmentPenalty = if (isAlignedToLocalStep(candidate, stepMillis, timeZone)) 0.0 else stepMillis.toDouble()
            // The edge penalty adds one step when either margin is under half a step. For
            // 23:10–06:40 in 480 minutes, 23:00 leaves 10 minutes before and 20 after, scoring 5
            // minutes off centre plus a 60-minute edge penalty; 22:00 is below the 22:40 earliest
            // start, so 23:00 wins.
            val edgePenalty = if (leadingPadding < stepMillis / 2 || trailingPadding < stepMillis / 2) {
                stepMillis.toDouble()
            } else {
                0.0
            }
            val score = centerPenalty + alignmentPenalty + edgePenalty
            // The strict comparison keeps the later candidate on a tie, which is the one closest
            // to the sleep start.
            if (score < bestScore) {
                bestStart = candidate
                bestScore = score
            }
        }
        candidate -= stepMillis
    }
    return bestStart
}

/**
 * Floors to the step measured from local midnight of the same date, so 23:10 becomes 23:00;
 * measuring from local midnight keeps starts on wall-clock hours in zones whose offset is not a
 * whole hour.
 */
private fun floorToNiceTimeMillis(millis: Long, timeZone: TimeZone): Long {
    val stepMillis = NiceTimeStepMinutes * MinuteMillis
    val dayStart = Instant.fromEpochMilliseconds(millis).toLocalDateTime(timeZone).date
        .atTime(0, 0).toInstant(timeZone).toEpochMilliseconds()
    return dayStart + floor((millis - dayStart).toDouble() / stepMillis).toLong() * stepMillis
}

/**
 * True when the time is a whole number of steps after local midnight of its own date.
 */
private fun isAlignedToLocalStep(millis: Long, stepMillis: Long, timeZone: TimeZone): Boolean {
    val dayStart = Instant.fromEpochMilliseconds(millis).toLocalDateTime(timeZone).date
        .atTime(0, 0).toInstant(timeZone).toEpochMilliseconds()
    return (millis - dayStart) % stepMillis == 0L
}

private fun Instant.isInside(startTime: Instant, endTime: Instant): Boolean {
    val value = toEpochMilliseconds()
    return value >= startTime.toEpochMilliseconds() && value <= endTime.toEpochMilliseconds()
}

/**
 * Clock text as zero-padded hours and minutes in the system time zone; used for the day-axis tick
 * labels.
 */
private fun formatHourMinute(instant: Instant): String {
    val time = instant.toLocalDateTime(TimeZone.currentSystemDefault())
    return "${time.hour.toString().padStart(2, '0')}:${time.minute.toString().padStart(2, '0')}"
}

/**
 * Same format in a given zone; used for the tooltip's time range.
 */
private fun formatHourMinute(instant: Instant, timeZone: TimeZone): String {
    val time = instant.toLocalDateTime(timeZone)
    return "${time.hour.toString().padStart(2, '0')}:${time.minute.toString().padStart(2, '0')}"
}

/**
 * 格式化睡眠时长文本，例如 6 小时 30 分钟。
 */
fun formatSleepDuration(durationMinutes: Long): String {
    // Negative input prints as zero minutes; 390 gives hours and minutes, 360 hours only, 45
    // minutes only.
    val safeMinutes = durationMinutes.coerceAtLeast(0L)
    val hours = safeMinutes / 60L
    val minutes = safeMinutes % 60L
    return when {
        hours > 0L && minutes > 0L -> "$hours 小时 $minutes 分钟"
        hours > 0L -> "$hours 小时"
        else -> "$minutes 分钟"
    }
}

private fun formatSleepSegmentTimeRange(segment: SleepSegment, timeZone: TimeZone): String =
    "${formatHourMinute(segment.startTime, timeZone)} - ${formatHourMinute(segment.endTime, timeZone)}"

/**
 * Month and day are padded to two digits; the year is printed as its plain number.
 */
private fun LocalDate.toIsoDateString(): String =
    "${year}-${month.number.toString().padStart(2, '0')}-${day.toString().padStart(2, '0')}"

/**
 * Rounds up to whole minutes: 60 000 ms gives 1, 60 001 ms gives 2, and zero or negative gives 0.
 */
private fun Long.toDurationMinutes(): Long {
    if (this <= 0L) return 0L
    return (this + 59_999L) / 60_000L
}

/**
 * Tooltip titles reuse the row labels so rows and tooltips name stages the same way; UNKNOWN gets
 * an empty title.
 */
private fun sleepStageLabel(state: SleepState): String = when (state) {
    SleepState.AWAKE -> SleepChartRow.Awake.label
    SleepState.REM -> SleepChartRow.Rem.label
    SleepState.CORE -> SleepChartRow.Core.label
    SleepState.DEEP -> SleepChartRow.Deep.label
    SleepState.UNKNOWN -> ""
}

/**
 * Comparison is on epoch milliseconds, and ties return the first argument, as in minOfInstant
 * below.
 */
private fun maxOfInstant(first: Instant, second: Instant): Instant =
    if (first.toEpochMilliseconds() >= second.toEpochMilliseconds()) first else second

private fun minOfInstant(first: Instant, second: Instant): Instant =
    if (first.toEpochMilliseconds() <= second.toEpochMilliseconds()) first else second

@Composable
private fun SleepChartTopContentContainer(
    style: SleepChartStyle,
    topContent: @Composable () -> Unit,
) {
    // Fills the same band as the tooltip, tooltipAreaHeight tall with tooltipMargin on each side,
    // which the plot bounds already leave free above the plot.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(style.tooltipAreaHeight)
            .padding(horizontal = style.tooltipMargin),
        contentAlignment = Alignment.TopCenter,
    ) {
        topContent()
    }
}

private const val MinuteMillis = 60_000L

/**
 * Alignment step in minutes for chart starts, so starts snap to whole local hours.
 */
private const val NiceTimeStepMinutes = 60

/**
 * Tick interval options in minutes, in ascending order; with four intervals per chart they cover
 * windows from 2 to 24 hours, and the last one also serves as the fallback.
 */
private val SleepChartIntervalCandidates = listOf(30, 60, 120, 180, 240, 300, 360)
