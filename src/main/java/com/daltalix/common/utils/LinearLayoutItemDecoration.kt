/*
 * Sets leading and trailing offsets for each item from its adapter position.
 */
package com.daltalix.common.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 线性列表的间距（px）：相邻两项之间留 space，includeStart/includeEnd 决定第一项之前、最后一项之后是否也留；
 * 方向随 LinearLayoutManager
 */
class LinearLayoutItemDecoration(
    private val space: Int,
    private val includeStart: Boolean = false,
    private val includeEnd: Boolean = true
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view being removed or not yet bound has no position and gets no offsets.
        if (position == RecyclerView.NO_POSITION) return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        val before = if (position == 0 && includeStart) space else 0
        // Example: with 3 items and includeEnd false, positions 0 and 1 get space after them and
        // position 2 gets 0. includeStart adds space only before position 0.
        val after = if (position < last || includeEnd) space else 0
        // Any layout manager other than a horizontal LinearLayoutManager is treated as vertical.
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) {
            outRect.left = before
            outRect.right = after
        } else {
            outRect.top = before
            outRect.bottom = after
        }
    }
}
