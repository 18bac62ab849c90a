/*
 * Adapts ScaleRulerView's setOnValueChange to a listener interface, so Java pages and Kotlin
 * lambdas register the same way.
 */
package com.daltalix.fhrinstruments.homehealth.view

import android.content.Context
import android.util.AttributeSet
import com.daltalix.common.widget.ScaleRulerView

/**
 * The ruler of the manual-entry pages (weight, temperature, blood sugar, diet amounts): the common
 * ScaleRulerView, reporting the chosen value through OnValueChangeListener.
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
        // Each value the ruler reports is forwarded as a Float to the given listener.
        setOnValueChange { listener.onValueChange(it) }
    }
}
