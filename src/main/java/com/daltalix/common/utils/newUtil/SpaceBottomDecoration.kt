/*
 * Item decoration that adds the same bottom gap under every item, the last included, and leaves
 * the other sides at zero.
 */
package com.daltalix.common.utils.newUtil

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表每项下方留出 space 像素的间距
 */
class SpaceBottomDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = space
    }
}
