package com.daltalix.fhrinstruments.productive.utils.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltalix.common.utils.recycle.DividerOrientation

/**
 * A divider of the given width and colour between items: below each item (VERTICAL), right of
 * each item (HORIZONTAL) or both (GRID). With includeVisible the outer edges get it too.
 */
class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    private val paint = Paint()
    private var divider = 1
    private var includeVisible = false
    private var orientation = DividerOrientation.VERTICAL

    fun setColor(@ColorInt color: Int) {
        paint.color = color
    }

    fun setDivider(width: Int) {
        divider = width
    }

    fun setIncludeVisible(include: Boolean) {
        includeVisible = include
    }

    fun setOrientation(orientation: DividerOrientation) {
        this.orientation = orientation
    }

    private fun spanCount(parent: RecyclerView): Int = when (val lm = parent.layoutManager) {
        is GridLayoutManager -> lm.spanCount
        is LinearLayoutManager -> if (orientation == DividerOrientation.HORIZONTAL) Int.MAX_VALUE else 1
        else -> 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        when (orientation) {
            DividerOrientation.VERTICAL -> {
                if (includeVisible && position == 0) outRect.top = divider
                if (includeVisible || position < count - 1) outRect.bottom = divider
            }
            DividerOrientation.HORIZONTAL -> {
                if (includeVisible && position == 0) outRect.left = divider
                if (includeVisible || position < count - 1) outRect.right = divider
            }
            DividerOrientation.GRID -> {
                val span = spanCount(parent)
                val column = position % span
                if (includeVisible) {
                    outRect.left = divider - column * divider / span
                    outRect.right = (column + 1) * divider / span
                    if (position < span) outRect.top = divider
                    outRect.bottom = divider
                } else {
                    outRect.left = column * divider / span
                    outRect.right = divider - (column + 1) * divider / span
                    if (position >= span) outRect.top = divider
                }
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (paint.color == 0) return
        val bounds = Rect()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // The decoration's area is the decorated bounds around the child itself.
            c.drawRect(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), child.top.toFloat(), paint)
            c.drawRect(bounds.left.toFloat(), child.bottom.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat(), paint)
            c.drawRect(bounds.left.toFloat(), child.top.toFloat(), child.left.toFloat(), child.bottom.toFloat(), paint)
            c.drawRect(child.right.toFloat(), child.top.toFloat(), bounds.right.toFloat(), child.bottom.toFloat(), paint)
        }
    }
}
