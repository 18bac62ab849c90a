/*
 * Sets vertical gaps between RecyclerView items: each item's bottom gap comes from its adapter
 * position, and the first item also gets a top gap.
 */
package com.daltalix.common.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 竖向列表的间距（px）：positions 中各项之后留 space（positions 为空时每项之后都留），
 * 第一项之前留 space1，最后一项之后留 space2
 */
class PositionItemDecoration(
    private val space: Int,
    private var positions: List<Int> = emptyList(),
    private val space1: Int = 0,
    private val space2: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Detached or removed items report NO_POSITION and get no offsets.
        if (position == RecyclerView.NO_POSITION) return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        if (position == 0) outRect.top = space1
        outRect.bottom = when {
            // The last item wins over positions: with five items and positions [1, 3], items 1 and
            // 3 get space, item 4 gets space2, and items 0 and 2 get nothing.
            position == last -> space2
            positions.isEmpty() || position in positions -> space
            else -> 0
        }
    }

    /**
     * 换一组留 space 的位置，null 按空处理
     */
    fun setPosition(positions: List<Int>?) {
        this.positions = positions ?: emptyList()
    }
}
