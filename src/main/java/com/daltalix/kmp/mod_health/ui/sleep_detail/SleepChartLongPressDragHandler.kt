/*
 * Turns a drag that begins after a long press on the day sleep chart into a segment selection that
 * follows the finger. Only a press landing inside the day chart area in Day mode arms the local
 * active flag. Every move event then re-runs the x hit test, and that move is consumed. The
 * segment, clamped anchor, cleared aggregate day and callback are updated on drag start and on
 * each drag move. Release or cancellation only disarms the flag and keeps the last selection.
 */
package com.daltalix.kmp.mod_health.ui.sleep_detail

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density

/**
 * All inputs are captured when the handler is built. Changes to mode, bounds or layouts reach it
 * only through a new instance.
 */
internal class SleepChartLongPressDragHandler(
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
        // Half of the segment gap converted to pixels, given to hitTestSegmentByX as the minimum
        // half width. A 6 px gap gives 3 px.
        val minSegmentHalfWidth = segmentGapPx / 2f
        // Start and move share one update: with right=300, a pointer at x=320 anchors at 300. A
        // miss sets the segment, the anchor and the callback argument to null.
        detectDragGesturesAfterLongPress(
            onDragStart = { offset ->
                val bounds = chartBounds
                if (mode != SleepChartMode.Day || bounds == null || !isInsideDayChartArea(offset, bounds, labelLayouts)) {
                    // Outside Day mode, without bounds or outside the area, the press changes no
                    // state, and the following drag moves are skipped because active stays false.
                    active = false
                    return@detectDragGesturesAfterLongPress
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
            onDrag = { change, _ ->
                val bounds = chartBounds
                if (!active || mode != SleepChartMode.Day || bounds == null) return@detectDragGesturesAfterLongPress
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
