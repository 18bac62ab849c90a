/*
 * Image view that shows a ProgressDrawable animating only while attached: it starts when the view
 * enters a window and stops when it leaves.
 */
package com.daltalix.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 加载中的旋转菊花（空页面加载状态），显示在窗口上时转动
 */
class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val drawable = ProgressDrawable()

    init {
        setImageDrawable(drawable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        drawable.start()
    }

    override fun onDetachedFromWindow() {
        // Stopped before the superclass detaches, so the animation does not run on for a view that
        // has left the window.
        drawable.stop()
        super.onDetachedFromWindow()
    }
}
