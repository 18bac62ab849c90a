/*
 * Sets item offsets for a RecyclerView: topSpace above the first item, bottomSpace below the last,
 * and space below a non-zero-type item whose next item has a different type.
 */
package com.daltalix.fhrinstruments.healthplan.diet

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 描述　: 自定义分割线
 */
// 设置间距
class DietItemDecoration(
        private val space: Int,
        private val topSpace: Int = 0,
        private val bottomSpace: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        val type = adapter?.getItemViewType(position) ?: 0
        // 如果到头了 全部是头部最上部添加距离
        if (position == 0) {
            outRect.top = topSpace
        }
        // 如果是尾部 底部添加距离
        if (position == (adapter?.itemCount ?: 0) - 1) {
            outRect.bottom = bottomSpace
            // Returning here stops the position + 1 lookup below from reading past the last item.
            return
        }

        // 获取到下个view 的type类型
        val nextType = adapter?.getItemViewType((position + 1)) ?: 0
        // 如果是头部跟其他内容中间会有一个距离
        if (type != nextType) {
            // With types [0,1,1,0], position 2 gets space below it, while position 0 gets none
            // because it is type 0.
            if (type != 0) {
                outRect.bottom = space
            }
        }

    }

}
