/*
 * Turns a horizontal drag across the day sleep chart into a live segment selection. A drag counts
 * only if it starts inside the day chart area in Day mode. The local active flag records that at
 * drag start, and later moves are ignored unless it is set. Start and each move hit-test the
 * pointer's x, store the segment and its clamped anchor, clear the aggregate day and call the
 * callback. Ending or cancelling only resets the flag, so the last selection stays shown.
 */
package com.daltalix.kmp.mod_health.ui.sleep_detail

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density

/**
 * Mode, bounds and layouts are fixed at construction. The three MutableStates belong to the caller
 * and are written here.
 */
internal class SleepChartHorizontalDragHandler(
    private val density: Density,
    private val style: SleepChartStyle,
    private val chartBounds: SleepChartBounds?,
    private val mode: SleepChartMode,
    private val labelLayouts: List<SleepLabelLayout>,
    private val segmentLayouts: List<SleepSegmentLayout>,
    private val onSegmentSelected: ((SleepSegment?) -> Unit)?,
    private val selectedSegment: MutableState<SleepSegment?>,
    private val selectedSegmentAnchorX: MutableState<Float?>,
    private val selectedAggregateDay: MutableState<SleepAggregateDaySelection?>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // True while a drag that started inside the day chart area is in progress
        var active = false
        val segmentGapPx = with(density) { style.segmentGap.toPx() }
        // Half the segment gap in pixels, passed to hitTestSegmentByX as its minimum half width.
        // For example, a 4 px gap gives 2 px.
        val minSegmentHalfWidth = segmentGapPx / 2f
        // The anchor is clamped to the chart bounds, so with left=0 a drag at x=-5 anchors at 0. A
        // null hit clears both the segment and the anchor.
        detectHorizontalDragGestures(
            onDragStart = { offset ->
                val bounds = chartBounds
                if (mode != SleepChartMode.Day || bounds == null || !isInsideDayChartArea(offset, bounds, labelLayouts)) {
                    // A drag that starts outside Day mode, without bounds or outside the area
                    // leaves the current selection untouched and makes the drag's moves no-ops.
                    active = false
                    return@detectHorizontalDragGestures
                }
                active = true
                val hitSegment = hitTestSegmentByX(
                    offset.x,
                    segmentLayouts,
                    minSegmentHalfWidth
                )?.segment
                selectedSegment.value = hitSegment
                selectedSegmentAnchorX.value = hitSegment?.let { offset.x.coerceIn(bounds.left, bounds.right) }
                selectedAggregateDay.value = null
                onSegmentSelected?.invoke(hitSegment)
            },
            onDragEnd = { active = false },
            onDragCancel = { active = false },
            onHorizontalDrag = { change, _ ->
                val bounds = chartBounds
                if (!active || mode != SleepChartMode.Day || bounds == null) return@detectHorizontalDragGestures
                change.consume()
                val hitSegment = hitTestSegmentByX(
                    change.position.x,
                    segmentLayouts,
                    minSegmentHalfWidth
                )?.segment
                selectedSegment.value = hitSegment
                selectedSegmentAnchorX.value = hitSegment?.let { change.position.x.coerceIn(bounds.left, bounds.right) }
                selectedAggregateDay.value = null
                onSegmentSelected?.invoke(hitSegment)
            }
        )
    }
}
