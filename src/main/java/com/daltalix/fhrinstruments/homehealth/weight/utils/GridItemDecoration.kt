package com.daltalix.fhrinstruments.homehealth.weight.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps of a grid: horizontalSpan between columns, verticalSpan below each row (not below the last
 * row unless showLastLine). A colour other than 0 fills the gaps.
 */
open class GridItemDecoration(
    protected val horizontalSpan: Int,
    protected val verticalSpan: Int,
    @ColorInt color: Int,
    protected val showLastLine: Boolean
) : RecyclerView.ItemDecoration() {

    protected val paint = Paint().apply { this.color = color }

    protected fun spanCount(parent: RecyclerView): Int =
        (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1

    protected fun isLastRow(parent: RecyclerView, position: Int): Boolean {
        val span = spanCount(parent)
        val count = parent.adapter?.itemCount ?: 0
        return position / span == (count - 1) / span
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val span = spanCount(parent)
        val column = position % span
        outRect.left = column * horizontalSpan / span
        outRect.right = horizontalSpan - (column + 1) * horizontalSpan / span
        outRect.bottom = if (!showLastLine && isLastRow(parent, position)) 0 else verticalSpan
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (paint.color == 0) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            if ((position + 1) % spanCount(parent) != 0) {
                c.drawRect(child.right.toFloat(), child.top.toFloat(), (child.right + horizontalSpan).toFloat(), child.bottom.toFloat(), paint)
            }
            if (showLastLine || !isLastRow(parent, position)) {
                c.drawRect(child.left.toFloat(), child.bottom.toFloat(), (child.right + horizontalSpan).toFloat(), (child.bottom + verticalSpan).toFloat(), paint)
            }
        }
    }

    class Builder(private val context: Context) {
        private var horizontalSpan = 0
        private var verticalSpan = 0
        private var color = 0
        private var showLastLine = true

        fun setHorizontalSpan(@DimenRes res: Int) = apply { horizontalSpan = context.resources.getDimensionPixelSize(res) }

        fun setVerticalSpan(@DimenRes res: Int) = apply { verticalSpan = context.resources.getDimensionPixelSize(res) }

        fun setColor(@ColorInt color: Int) = apply { this.color = color }

        fun setShowLastLine(show: Boolean) = apply { showLastLine = show }

        fun build() = GridItemDecoration(horizontalSpan, verticalSpan, color, showLastLine)
    }
}
