package com.daltalix.fhrinstruments.productive.utils.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Empty space between items: space between columns, lineSpace between rows. With includeEdge the
 * outer edges of the list get the same space. A plain list is a grid of one column.
 */
class SpaceItemDecoration(
    private val space: Int,
    private val lineSpace: Int,
    private val includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val span = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % span
        if (includeEdge) {
            outRect.left = space - column * space / span
            outRect.right = (column + 1) * space / span
            if (position < span) outRect.top = lineSpace
            outRect.bottom = lineSpace
        } else {
            outRect.left = column * space / span
            outRect.right = space - (column + 1) * space / span
            if (position >= span) outRect.top = lineSpace
        }
    }
}
