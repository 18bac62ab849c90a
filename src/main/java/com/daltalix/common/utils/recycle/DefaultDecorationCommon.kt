/*
 * RecyclerView divider: getItemOffsets reserves size pixels around items according to the
 * orientation and includeVisible, and onDraw fills every reserved gap of each visible child with
 * the paint's color. The setters only store values that the next layout and draw read. The default
 * is a 1px horizontal divider.
 */
package com.daltalix.common.utils.recycle

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表分割条：给定宽度与颜色。HORIZONTAL 在行之间，VERTICAL 在列之间，GRID 在每格四周；
 * includeVisible 时外边缘也留出分割条。
 */
class DefaultDecorationCommon(context: Context) : RecyclerView.ItemDecoration() {

    private var size = 1
    private var includeVisible = false
    private var orientation = DividerOrientation.HORIZONTAL
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    fun setColor(@ColorInt color: Int) {
        paint.color = color
    }

    /** 分割条宽度，单位像素 */
    fun setDivider(width: Int) {
        size = width
    }

    fun setIncludeVisible(includeVisible: Boolean) {
        this.includeVisible = includeVisible
    }

    fun setOrientation(orientation: DividerOrientation) {
        this.orientation = orientation
    }

    override fun getItemOffsets(outRect: Rect, view: android.view.View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views being removed have no adapter position and get no offset.
        if (position == RecyclerView.NO_POSITION) return
        // Compared with the state's item count, so the trailing gap of the final item is dropped
        // unless includeVisible is set.
        val last = position == state.itemCount - 1
        when (orientation) {
            DividerOrientation.HORIZONTAL -> {
                outRect.top = if (includeVisible && position == 0) size else 0
                outRect.bottom = if (includeVisible || !last) size else 0
            }
            DividerOrientation.VERTICAL -> {
                outRect.left = if (includeVisible && position == 0) size else 0
                outRect.right = if (includeVisible || !last) size else 0
            }
            DividerOrientation.GRID -> {
                // Without a GridLayoutManager the grid falls back to a single column.
                val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
                // The column assumes every item takes one cell.
                val column = position % spanCount
                if (includeVisible) {
                    // Splits the gaps so every cell loses the same width; with spanCount 3 and
                    // size 30 the columns get left/right 30/10, 20/20 and 10/30, giving 30px at
                    // both edges and between cells.
                    outRect.left = size - column * size / spanCount
                    outRect.right = (column + 1) * size / spanCount
                    outRect.top = if (position < spanCount) size else 0
                    outRect.bottom = size
                } else {
                    // With the same numbers the columns get 0/20, 10/10 and 20/0, so only the
                    // inner gaps are 30px and every cell gives up 20px.
                    outRect.left = column * size / spanCount
                    outRect.right = size - (column + 1) * size / spanCount
                    // Only rows after the first get a top gap, and no bottom gap is set.
                    outRect.top = if (position >= spanCount) size else 0
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // A fully transparent color skips drawing, while the gaps are still reserved.
        if (paint.color == 0) return
        val layoutManager = parent.layoutManager ?: return
        val bounds = Rect()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // The area between the decorated bounds and the child's own edges is the reserved gap
            // plus margins, filled as top, bottom, left and right strips.
            layoutManager.getDecoratedBoundsWithMargins(child, bounds)
            canvas.drawRect(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), child.top.toFloat(), paint)
            canvas.drawRect(bounds.left.toFloat(), child.bottom.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat(), paint)
            canvas.drawRect(bounds.left.toFloat(), child.top.toFloat(), child.left.toFloat(), child.bottom.toFloat(), paint)
            canvas.drawRect(child.right.toFloat(), child.top.toFloat(), bounds.right.toFloat(), child.bottom.toFloat(), paint)
        }
    }
}
