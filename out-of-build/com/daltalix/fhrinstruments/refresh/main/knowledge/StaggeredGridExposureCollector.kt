/*
 * Turns each staggered-grid layout snapshot into the set of item indices that are at least half
 * visible vertically and writes that set into the shared MutableState. Every emission replaces the
 * whole set, so an item that scrolls out drops off on the next layout.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridLayoutInfo
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.max
import kotlin.math.min

/**
 * A Flow collector that checks the visibility of staggered grid items based on their height.
 */
class StaggeredGridExposureCollector(
    private val validVisibleItemsState: MutableState<Set<Int>>
) : FlowCollector<LazyStaggeredGridLayoutInfo> {

    override suspend fun emit(info: LazyStaggeredGridLayoutInfo) {
        val viewportStart = info.viewportStartOffset
        val viewportEnd = info.viewportEndOffset

        val validIndices = info.visibleItemsInfo.mapNotNull { item ->
            val itemStart = item.offset.y
            val itemSize = item.size.height
            val itemEnd = itemStart + itemSize

            val visibleTop = max(itemStart, viewportStart)
            val visibleBottom = min(itemEnd, viewportEnd)
            // Clamped at zero so items wholly outside the viewport count as 0. For example, with
            // an item at y = -100, height 200 and a viewport of 0..800, the visible span is
            // 0..100, giving 100/200 = 0.5, which still counts.
            val visibleHeight = max(0, visibleBottom - visibleTop)

            // A zero-height item gets ratio 0, so it is never counted and there is no division by
            // zero.
            val visibleRatio = if (itemSize > 0) {
                visibleHeight.toFloat() / itemSize.toFloat()
            } else 0f

            if (visibleRatio >= 0.5f) item.index else null
        }.toSet()

        validVisibleItemsState.value = validIndices
    }
}
