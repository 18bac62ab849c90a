/*
 * Handles taps on the sleep chart, choosing one of two tap detectors from the mode fixed at
 * construction. In Day mode a tap selects the segment under x, or clears it when the tap misses or
 * falls outside the day chart area. In Week and Month it selects the aggregate day under x
 * instead. Each tap writes all three selection states, so at most one kind of selection is set.
 * Unlike the drag handlers, a missed tap clears the selection.
 */
package com.daltalix.kmp.mod_health.ui.sleep_detail

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density

internal class SleepChartTapHandler(
    private val density: Density,
    private val mode: SleepChartMode,
    private val style: SleepChartStyle,
    private val chartBounds: SleepChartBounds?,
    private val labelLayouts: List<SleepLabelLayout>,
    private val segmentLayouts: List<SleepSegmentLayout>,
    private val onSegmentSelected: ((SleepSegment?) -> Unit)?,
    private val selectedSegment: MutableState<SleepSegment?>,
    private val selectedSegmentAnchorX: MutableState<Float?>,
    private val selectedAggregateDay: MutableState<SleepAggregateDaySelection?>,
    private val aggregateBounds: AggregateChartBounds?,
    private val aggregateDayLayouts: List<AggregateDayLayout>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        val segmentGapPx = with(density) { style.segmentGap.toPx() }
        val minSegmentHalfWidth = segmentGapPx / 2f
        // detectTapGestures loops until the pointer input is cancelled. The return only keeps the
        // aggregate detector from starting afterwards.
        if (mode == SleepChartMode.Day) {
            detectTapGestures { offset ->
                val bounds = chartBounds
                val hitSegment = if (bounds != null && isInsideDayChartArea(offset, bounds, labelLayouts)) {
                    hitTestSegmentByX(
                        offset.x,
                        segmentLayouts,
                        minSegmentHalfWidth
                    )
                } else {
                    // With no bounds or a tap outside the day chart area, the segment is null, so
                    // the tap deselects.
                    null
                }
                selectedSegment.value = hitSegment?.segment
                // The anchor is clamped to the chart bounds, so with right=300 a tap at x=310
                // anchors at 300. It is null whenever nothing was hit.
                selectedSegmentAnchorX.value = hitSegment?.let { chartBounds?.let { bounds -> offset.x.coerceIn(bounds.left, bounds.right) } }
                selectedAggregateDay.value = null
                onSegmentSelected?.invoke(hitSegment?.segment)
            }
            return
        }

        // Minimum hit width converted to pixels and passed to hitTestAggregateDayByX.
        val minAggregateHitWidth = with(density) { style.aggregateDayMinHitWidth.toPx() }
        detectTapGestures { offset ->
            val hitDay = aggregateBounds?.takeIf { it.contains(offset) }?.let {
                // The hit test runs only when aggregate bounds exist and contain the tap. Any
                // other tap yields null and clears the day selection.
                hitTestAggregateDayByX(
                    offset.x,
                    aggregateDayLayouts,
                    minAggregateHitWidth
                )
            }
            // Copies the hit day's date, duration, hit rectangle and anchor into the shared
            // selection.
            selectedAggregateDay.value = hitDay?.let {
                SleepAggregateDaySelection(
                    it.date,
                    it.durationMillis,
                    it.hitRect,
                    it.anchorX
                )
            }
            // Clears any day-mode segment selection so only the aggregate selection remains. The
            // callback receives null.
            selectedSegment.value = null
            selectedSegmentAnchorX.value = null
            onSegmentSelected?.invoke(null)
        }
    }
}
