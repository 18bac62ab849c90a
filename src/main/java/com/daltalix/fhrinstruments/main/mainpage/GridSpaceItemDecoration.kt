/*
 * Item decoration for a fixed-span grid that splits column spacing evenly between neighbours and
 * adds row spacing above every row but the first.
 */
package com.daltalix.fhrinstruments.main.mainpage

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import com.daltalix.common.utils.log.LogCommon

/**
 * 网格视图
 */
class GridSpaceItemDecoration(private var mSpanCount: Int, var mRowSpacing: Int, var mColumnSpacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, position: Int, parent: RecyclerView) {
        val left: Int
        val right: Int
        val childCount = mSpanCount
        // 得到view在Recyclerview中的位置 = 占据的列数
        val itemPosition = position % childCount
        //最左边view: 添加右边的，中间的view: 添加左右的，最右边的：只添加左边的
        left = mColumnSpacing * itemPosition / childCount
        // Span 3, spacing 30: column 0 gets 0/20, column 1 10/10, column 2 20/0, so every gap
        // totals 30 and the outer edges stay flush.
        right = mColumnSpacing - (itemPosition + 1) * mColumnSpacing / childCount
        outRect.left = left
        outRect.right = right
        LogCommon.e("getItemOffsets", "position$position left" + left + "  right" + right)
        // Positions below the span count form the first row, assuming each item fills one span.
        if (position >= mSpanCount) {
            //设置顶部边距
            outRect.top = mRowSpacing
        }
    }

}
