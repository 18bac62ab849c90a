/*
 * Ruler subclass that adds only a listener interface usable from Java; setValueChangeListener
 * forwards each value ScaleRulerView reports, replacing any earlier listener.
 */
package com.daltalix.common.widget

import android.content.Context
import android.util.AttributeSet

/**
 * 带一位小数的刻度尺（体重、身高等），见 [ScaleRulerView]
 */
class DecimalScaleRulerView @JvmOverloads constructor(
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
