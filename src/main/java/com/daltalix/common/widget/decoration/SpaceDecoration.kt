/*
 * Sets each list item's insets from its adapter position. Every item gets both side insets. The
 * top inset is edgeSpace for the first item and verticalSpace for the others, and only the last
 * item gets a bottom inset.
 */
package com.daltalix.common.widget.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a vertical list: horizontalSpace on the left and right of every item, verticalSpace
 * between items, edgeSpace above the first and below the last.
 */
class SpaceDecoration(
    private val horizontalSpace: Int,
    private val verticalSpace: Int,
    private val edgeSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view that is being removed or is not yet bound has no adapter position, and it gets no
        // offsets here.
        if (position == RecyclerView.NO_POSITION) return
        outRect.left = horizontalSpace
        outRect.right = horizontalSpace
        outRect.top = if (position == 0) edgeSpace else verticalSpace
        // With 5 items, position 4 gets edgeSpace below and the others get 0, because the next
        // item's top inset already supplies the gap.
        outRect.bottom = if (position == state.itemCount - 1) edgeSpace else 0
    }
}
