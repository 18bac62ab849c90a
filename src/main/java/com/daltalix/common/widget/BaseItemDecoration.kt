/*
 * Sets each grid item's spacing from its adapter position, the span count and the two spacing
 * values. With includeEdge, outer edges get the full space and inner edges half. Without it, the
 * horizontal space is shared so every column gives up equal width, and only the first row gets top
 * space.
 */
package com.daltalix.common.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BaseItemDecoration(
    //每一行展示多少列数据
    private val spanCount: Int,
    //上下间距
    private val verticalSpace: Int = 0,
    //左右间距
    private val horizontalSpace: Int,
    //是否包含边缘，默认不包含(如果不包含，则按照水平间距来设置)
    private val includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        //获取当前项在适配器中的位置，如果是新添加(布局中)的 View，则会返回 RecyclerView.NO_POSITION
        val adapterPosition = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0

        //列（item项）
        val column = adapterPosition % spanCount

        //所在行
        val row = adapterPosition / spanCount

        if (includeEdge) {
            //包含边缘间距，需要对上下左右都处理处理
            outRect.top = if (row == 0) verticalSpace else verticalSpace / 2
            // Neighbouring halves add up to one full gap, matching the full space on the outer
            // edges.
            outRect.left = if (column == 0) horizontalSpace else horizontalSpace / 2
            outRect.right = if (column == spanCount - 1) horizontalSpace else horizontalSpace / 2
            //底部间距判断
            outRect.bottom = when {
                // A partial last row starts at itemCount / spanCount * spanCount: with 10 items
                // and 4 spans, positions 8 and 9 get the full bottom. A full last row starts one
                // row earlier: with 8 items, positions 4 to 7.
                itemCount % spanCount > 0 -> {
                    if (adapterPosition >= itemCount / spanCount * spanCount) {
                        verticalSpace
                    } else {
                        verticalSpace / 2
                    }
                }

                else -> {
                    if (adapterPosition >= (itemCount / spanCount - 1) * spanCount) {
                        verticalSpace
                    } else {
                        verticalSpace / 2
                    }
                }
            }
        } else {
            //不包含边缘间距
            outRect.apply {
                //(column / spanCount)列宽占比
                left = column * horizontalSpace / spanCount
                //(column + 1) / spanCount)图片右宽占比
                right = horizontalSpace - (column + 1) * horizontalSpace / spanCount
                //只有第一行设置顶部间距
                if (adapterPosition < spanCount) {
                    top = verticalSpace
                }
                bottom = horizontalSpace
            }
        }
    }
}
