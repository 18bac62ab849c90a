/*
 * Sets each cell's offsets from its column so that every column gives up the same total width.
 */
package com.daltalix.fhrinstruments.contentcommunity.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Equal space between the cells of a picture grid, none at its outer edges.
 */
class RecycleGridDivider(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // A layout that is not a grid counts as one column, which leaves only the top space.
        val span = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % span
        // With space 30 and 3 spans, the columns get left/right 0/20, 10/10 and 20/0. Each cell
        // loses 20, and each pair of neighbours adds up to 30.
        outRect.left = column * space / span
        outRect.right = space - (column + 1) * space / span
        if (position >= span) outRect.top = space
    }
}
