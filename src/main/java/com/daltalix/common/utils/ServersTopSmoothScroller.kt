/*
 * Smooth scroller that brings the target item's start edge to the list's start edge on both axes,
 * at a fixed speed.
 */
package com.daltalix.common.utils

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class ServersTopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    val MILLISECONDS_PER_INCH: Float = 10F
    override fun getVerticalSnapPreference(): Int {
        return LinearSmoothScroller.SNAP_TO_START // 设置item顶部与recycler顶部对齐
    }

    override fun getHorizontalSnapPreference(): Int {
        return LinearSmoothScroller.SNAP_TO_START // 设置item顶部与recycler顶部对齐
    }

    // 设置平滑移动的速度，即平滑移动一个像素所用的时间。当该方法的返回值越大时，平滑移动的速度越慢。
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // The per-pixel time is 0.015 ms regardless of screen density, so the linear part of a
        // 1000 px scroll takes about 15 ms.
        return 0.015F
    }
}
