/*
 * RecyclerView asks getItemOffsets about each child. Only adapter position 0 gets outRect.left
 * set, and every other item keeps zero offsets.
 */
package com.daltalix.ai.tool

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives only the first item of a horizontal list a start gap of startPx pixels.
 */
class FirstItemStartDecoration(private val startPx: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // An item with no adapter position, such as a removed one, reports -1 and gets no gap.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = startPx
        }
    }
}
