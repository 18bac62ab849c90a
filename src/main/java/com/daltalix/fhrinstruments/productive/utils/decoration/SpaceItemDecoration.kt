/*
 * An offset-only decoration that draws nothing. It sets each item's rect from its position, the
 * grid's span count and the two spacing values, using the same arithmetic as DefaultDecoration's
 * grid mode.
 */
package com.daltalix.fhrinstruments.productive.utils.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Blank space between the items of a list or grid: horizontalSpace between columns, verticalSpace
 * between rows. With includeEdge the outer edges get the same space too.
 */
class SpaceItemDecoration(
    private val horizontalSpace: Int,
    private val verticalSpace: Int,
    private val includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // A plain list counts as a grid of one column.
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        if (includeEdge) {
            // With horizontalSpace 9 and 3 columns, left/right are 9/3, 6/6 and 3/9. Every gap and
            // both edges come to 9, and each cell gives up 12 px.
            outRect.left = horizontalSpace - column * horizontalSpace / spanCount
            outRect.right = (column + 1) * horizontalSpace / spanCount
            outRect.top = if (position < spanCount) verticalSpace else 0
            outRect.bottom = verticalSpace
        } else {
            // Here the outer edges get 0: with the same numbers, left/right are 0/6, 3/3 and 6/0,
            // which still leaves 9 between columns.
            outRect.left = column * horizontalSpace / spanCount
            outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount
            outRect.top = if (position >= spanCount) verticalSpace else 0
        }
    }
}
