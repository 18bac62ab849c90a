/*
 * getItemOffsets reserves the divider space and onDraw paints it, both using the orientation and
 * the same width. Both read the adapter's item count on every pass to find the last item. Any
 * orientation other than 0 or 1 takes the grid branch. There the span count comes from a
 * GridLayoutManager, or is 1 for any other layout manager. A colour of 0 still reserves the space
 * but paints nothing.
 */
package com.daltalix.fhrinstruments.shoppingmall.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider of the given width and colour between items: below each item for VERTICAL (1), right
 * of each item for HORIZONTAL (0), and both between the cells of a grid (2). The last item gets
 * none.
 */
class ItemDecorationPowerful(
    private val orientation: Int,
    @ColorInt color: Int,
    private val width: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    private fun spanCount(parent: RecyclerView) = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views being removed or not yet bound have no adapter position, so they get no offsets.
        if (position == RecyclerView.NO_POSITION) return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        when (orientation) {
            HORIZONTAL -> if (position < last) outRect.right = width
            VERTICAL -> if (position < last) outRect.bottom = width
            else -> {
                val span = spanCount(parent)
                val column = position % span
                // Spreads the width over the columns so every cell gives up the same total. With
                // width 12 and span 3, column 0 gets left 0 and right 8, column 1 gets 4 and 4,
                // and column 2 gets 8 and 0.
                outRect.left = column * width / span
                outRect.right = width - (column + 1) * width / span
                // Every row but the first gets the gap above it.
                if (position >= span) outRect.top = width
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Colour 0 is fully transparent, so drawing is skipped.
        if (paint.color == 0) return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // The last item is skipped only in lists; in a grid every cell, the last one too,
            // paints its right and bottom strips.
            if (position == RecyclerView.NO_POSITION || position >= last && orientation != GRID) continue
            when (orientation) {
                HORIZONTAL -> c.drawRect(child.right.toFloat(), child.top.toFloat(), (child.right + width).toFloat(), child.bottom.toFloat(), paint)
                VERTICAL -> c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + width).toFloat(), paint)
                else -> {
                    c.drawRect(child.right.toFloat(), child.top.toFloat(), (child.right + width).toFloat(), child.bottom.toFloat(), paint)
                    // The bottom strip runs width past the child's right edge, so it also covers
                    // the corner where the two strips meet.
                    c.drawRect(child.left.toFloat(), child.bottom.toFloat(), (child.right + width).toFloat(), (child.bottom + width).toFloat(), paint)
                }
            }
        }
    }

    companion object {
        const val HORIZONTAL = 0
        const val VERTICAL = 1
        const val GRID = 2
    }
}
