/*
 * Sets each grid cell's side insets from its column. Every cell gives up the same width in total,
 * every gap between columns comes to horizontalSpace, and the outer edges get none. Rows after the
 * first get verticalSpace above.
 */
package com.daltalix.common.widget.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a grid of spanCount columns: horizontalSpace between columns, verticalSpace between
 * rows; each column gives up the same width, so all stay equal.
 */
class SpaceGridDecoration(
    private val horizontalSpace: Int,
    private val verticalSpace: Int,
    private val spanCount: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // Each item is taken to fill one span, so its column is its position modulo spanCount.
        val column = position % spanCount
        outRect.left = column * horizontalSpace / spanCount
        // Worked example with horizontalSpace 30 and spanCount 3. Column 0 gets 0 and 20, column 1
        // gets 10 and 10, and column 2 gets 20 and 0. Each cell loses 20, and every gap is 20+10
        // or 10+20, which is 30.
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount
        outRect.top = if (position >= spanCount) verticalSpace else 0
    }
}
