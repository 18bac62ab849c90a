/*
 * Ruler subclass that adds a Java-friendly listener; each value reported by ScaleRulerView is
 * passed on, and a later call replaces the earlier listener.
 */
package com.daltalix.common.widget

import android.content.Context
import android.util.AttributeSet

/**
 * 横向刻度尺，见 [ScaleRulerView]
 */
class HorizontalRulerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScaleRulerView(context, attrs, defStyleAttr) {

    fun interface OnValueChangeListener {
        fun onValueChange(value: Float)
    }

    fun setValueChangeListener(listener: OnValueChangeListener) {
        setOnValueChange { listener.onValueChange(it) }
    }
}
