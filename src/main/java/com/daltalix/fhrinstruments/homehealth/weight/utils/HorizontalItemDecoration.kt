package com.daltalix.fhrinstruments.homehealth.weight.utils

import android.content.Context
import android.graphics.Canvas
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Grid gaps like GridItemDecoration, drawn as thin lines: the lines between columns are
 * spanHeight tall and centred on the cell, the lines between rows run the full width.
 */
class HorizontalItemDecoration(
    horizontalSpan: Int,
    verticalSpan: Int,
    @ColorInt color: Int,
    private val spanHeight: Int,
    showLastLine: Boolean
) : GridItemDecoration(horizontalSpan, verticalSpan, color, showLastLine) {

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            if ((position + 1) % spanCount(parent) != 0) {
                val height = if (spanHeight > 0) minOf(spanHeight, child.height) else child.height
                val top = child.top + (child.height - height) / 2f
                c.drawRect(child.right.toFloat(), top, (child.right + horizontalSpan).toFloat(), top + height, paint)
            }
            if (showLastLine || !isLastRow(parent, position)) {
                c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + verticalSpan).toFloat(), paint)
            }
        }
    }

    class Builder(private val context: Context) {
        private var horizontalSpan = 0
        private var verticalSpan = 0
        private var color = 0
        private var spanHeight = 0
        private var showLastLine = true

        fun setHorizontalSpan(@DimenRes res: Int) = apply { horizontalSpan = context.resources.getDimensionPixelSize(res) }

        fun setVerticalSpan(@DimenRes res: Int) = apply { verticalSpan = context.resources.getDimensionPixelSize(res) }

        fun setColorResource(@ColorRes res: Int) = apply { color = ContextCompat.getColor(context, res) }

        fun setSpanHeight(@DimenRes res: Int) = apply { spanHeight = context.resources.getDimensionPixelSize(res) }

        fun setShowLastLine(show: Boolean) = apply { showLastLine = show }

        fun build() = HorizontalItemDecoration(horizontalSpan, verticalSpan, color, spanHeight, showLastLine)
    }
}
