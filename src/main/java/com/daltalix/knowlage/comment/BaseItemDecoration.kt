/*
 * Sets grid spacing for RecyclerView items from their adapter position. Column and row are derived
 * from spanCount. With includeEdge, outer edges get the full space and inner edges get half.
 * Without it, the horizontal space is split so every column loses the same total width.
 */
package com.daltalix.knowlage.comment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BaseItemDecoration(
    private val spanCount: Int,
    private val verticalSpace: Int = 0,
    private val horizontalSpace: Int,
    private val includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // This assumes each item takes one span in order. For example, with spanCount 3, position
        // 4 gives column 1 and row 1.
        val column = (itemPosition % spanCount)
        val row = itemPosition / spanCount
        if (includeEdge) {
            // 设置上间距：第1行用完整间距，其余行用一半
            outRect.top = if (row == 0) verticalSpace else verticalSpace / 2
            outRect.left =
                if (column == 0) horizontalSpace else horizontalSpace / 2
            outRect.right =
                if (column == spanCount - 1) horizontalSpace else horizontalSpace / 2
            // The last spanCount positions count as the last row. With 7 items and spanCount 3,
            // positions 4 to 6 get the full bottom space.
            outRect.bottom = if (itemPosition >= (adapter?.itemCount ?: 0) - spanCount) verticalSpace else verticalSpace / 2
        } else {
            // 去掉第一列
            outRect.left = horizontalSpace * column / spanCount
            // Example with horizontalSpace 30 and spanCount 3: column 0 gets 0/20, column 1 gets
            // 10/10, column 2 gets 20/0. Each column's left plus right is 20.
            outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount

            // 只有第一行设置上间距
            if (itemPosition < spanCount) {
                outRect.top = verticalSpace
            }

            outRect.bottom = horizontalSpace
        }
    }

}
