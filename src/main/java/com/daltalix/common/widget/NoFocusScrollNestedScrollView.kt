/*
 * NestedScrollView that never scrolls by itself to bring a focused or requested child rectangle
 * into view.
 */
package com.daltalix.common.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * 子 View（如 WebView）获得焦点或请求显示某块区域时不自动滚动，滚动位置只随用户手势改变
 */
class NoFocusScrollNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    /**
     * Returning zero makes the parent class move by nothing for any rectangle.
     */
    override fun computeScrollDeltaToGetChildRectOnScreen(rect: Rect?): Int = 0
}
