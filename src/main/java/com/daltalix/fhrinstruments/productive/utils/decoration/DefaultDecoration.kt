/*
 * Opens a border of size pixels around items through getItemOffsets, then paints those gaps in
 * onDraw. The setters only store values, which apply on the next layout and draw. The offsets
 * decide where space opens; onDraw only fills whatever lies between each child's decorated bounds
 * and its edges.
 */
package com.daltalix.fhrinstruments.productive.utils.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Divider of RecyclerView.divider { }: a line of the given width and colour between the items.
 * HORIZONTAL draws lines between the rows of a vertical list, VERTICAL between the columns of a
 * horizontal one, GRID on both sides of every cell. With includeVisible the outer edges get a
 * line too.
 */
class DefaultDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private var size = 1
    private var includeVisible = false
    private var orientation = DividerOrientation.HORIZONTAL
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    fun setColor(@ColorInt color: Int) {
        paint.color = color
    }

    /** Width of the divider in pixels. */
    fun setDivider(width: Int) {
        size = width
    }

    fun setIncludeVisible(includeVisible: Boolean) {
        this.includeVisible = includeVisible
    }

    fun setOrientation(orientation: DividerOrientation) {
        this.orientation = orientation
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Items without an adapter position, such as ones being removed, get no offsets from this
        // decoration.
        if (position == RecyclerView.NO_POSITION) return
        val first = position == 0
        when (orientation) {
            DividerOrientation.HORIZONTAL -> {
                outRect.top = if (includeVisible && first) size else 0
                // With 3 items and size 2, the bottoms are 2, 2, 0 without includeVisible, so
                // lines sit only between items; with includeVisible, item 0 also gets a top of 2
                // and the last item a bottom of 2.
                outRect.bottom = if (includeVisible || position < state.itemCount - 1) size else 0
            }
            DividerOrientation.VERTICAL -> {
                outRect.left = if (includeVisible && first) size else 0
                outRect.right = if (includeVisible || position < state.itemCount - 1) size else 0
            }
            DividerOrientation.GRID -> {
                // Any layout manager other than GridLayoutManager counts as one column, and column
                // = position % spanCount takes every item as one span wide.
                val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
                val column = position % spanCount
                if (includeVisible) {
                    // With size 6 and 3 columns, left/right come out as 6/2, 4/4 and 2/6. Every
                    // gap and both outer edges total 6, and each cell gives up the same 8 px, so
                    // the columns stay equal.
                    outRect.left = size - column * size / spanCount
                    outRect.right = (column + 1) * size / spanCount
                    outRect.top = if (position < spanCount) size else 0
                    outRect.bottom = size
                } else {
                    // With size 6 and 3 columns, left/right are 0/4, 2/2 and 4/0. Inner gaps are
                    // 6, the outer edges 0, and each cell gives up 4 px.
                    outRect.left = column * size / spanCount
                    outRect.right = size - (column + 1) * size / spanCount
                    outRect.top = if (position >= spanCount) size else 0
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // A colour set to 0 skips drawing, but the offsets still apply and leave blank gaps.
        if (paint.color == 0) return
        val layoutManager = parent.layoutManager ?: return
        val bounds = Rect()
        // Fills the space each item's offsets leave around it.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // The bounds include the offsets and margins, so the four rectangles below cover
            // exactly the space outside the child.
            layoutManager.getDecoratedBoundsWithMargins(child, bounds)
            val left = child.left.toFloat()
            val top = child.top.toFloat()
            val right = child.right.toFloat()
            val bottom = child.bottom.toFloat()
            canvas.drawRect(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), top, paint)
            canvas.drawRect(bounds.left.toFloat(), bottom, bounds.right.toFloat(), bounds.bottom.toFloat(), paint)
            canvas.drawRect(bounds.left.toFloat(), top, left, bottom, paint)
            canvas.drawRect(right, top, bounds.right.toFloat(), bottom, paint)
        }
    }
}
