/*
 * Reserves space below each item (vertical) or to its right (any other orientation) in
 * getItemOffsets, then paints the divider drawable into that space in onDraw. Both use hasDivider
 * and thickness, so the drawn area always equals the reserved one.
 */
package com.daltalix.common.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表分割线：用 drawable 资源，或用高度(px)和颜色绘制；isDrawLast 为 false 时最后一项下不画
 */
class DividerBaseItemDecoration private constructor(
    private val orientation: Int,
    private val divider: Drawable?,
    private val size: Int,
    private val isDrawLast: Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * A size of -1 means the drawable's own size is used. A null context leaves divider null,
     * which gives thickness 0 and no drawing.
     */
    constructor(context: Context?, orientation: Int, drawableId: Int, isDrawLast: Boolean) : this(
        orientation,
        context?.let { ContextCompat.getDrawable(it, drawableId) },
        -1,
        isDrawLast
    )

    constructor(context: Context?, orientation: Int, height: Int, color: Int, isDrawLast: Boolean) : this(
        orientation,
        ColorDrawable(color),
        height,
        isDrawLast
    )

    /**
     * An explicit height wins; otherwise the drawable's intrinsic height or width is used, and a
     * missing drawable gives 0.
     */
    private val thickness: Int
        get() = if (size >= 0) size else if (orientation == RecyclerView.VERTICAL) divider?.intrinsicHeight ?: 0 else divider?.intrinsicWidth ?: 0

    private fun hasDivider(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // Example: with 5 items and isDrawLast false, positions 0 to 3 get a divider and position
        // 4 does not.
        return isDrawLast || position < count - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!hasDivider(view, parent)) return
        if (orientation == RecyclerView.VERTICAL) outRect.bottom = thickness else outRect.right = thickness
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent)) continue
            if (orientation == RecyclerView.VERTICAL) {
                val top = child.bottom
                // The divider spans the list's width inside its horizontal padding, starting at
                // the child's bottom edge.
                drawable.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + thickness)
            } else {
                val left = child.right
                drawable.setBounds(left, parent.paddingTop, left + thickness, parent.height - parent.paddingBottom)
            }
            drawable.draw(c)
        }
    }
}
