/*
 * Adds a gap of space below an item only when the next item's view type is in typeList. The first
 * item gets topSpace and the last item gets bottomSpace, with no type check.
 */
package com.daltalix.common.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TypeItemDecoration(
    private val space: Int = 10.toPx(),
    private var typeList: IntArray,
    private val topSpace: Int = 0,
    private val bottomSpace: Int = 0,
    private val ignoreEqual: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        val type = adapter?.getItemViewType(position) ?: 0

        if (position == 0) outRect.top = topSpace
        if (position == (adapter?.itemCount ?: 0) - 1) {
            outRect.bottom = bottomSpace
            return
        }

        val nextType = adapter?.getItemViewType(position + 1) ?: 0

        // With ignoreEqual set, two neighbours of the same type get no gap even if that type is
        // listed.
        if (type == nextType && ignoreEqual) return
        // For example, with typeList {2}, a next type of 2 gives space and a next type of 1
        // returns, leaving the bottom at 0.
        outRect.bottom = if (typeList.contains(nextType)) space else return
    }
}
