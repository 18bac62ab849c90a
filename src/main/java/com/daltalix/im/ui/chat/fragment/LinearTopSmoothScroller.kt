package com.daltalix.im.ui.chat.fragment

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * 平滑滚动到目标位置；snapToTop 为 true 时目标项停在列表顶部。
 */
class LinearTopSmoothScroller(context: Context, private val snapToTop: Boolean) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int =
        if (snapToTop) SNAP_TO_START else super.getVerticalSnapPreference()
}
