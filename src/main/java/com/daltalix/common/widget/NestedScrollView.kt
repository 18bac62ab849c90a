/*
 * Extends the AndroidX NestedScrollView so that one lambda, set through
 * setOnScrollChangedListener2, receives each scroll position change after the base class has
 * handled it. The lambda gets the view plus the new and old x and y offsets.
 */
package com.daltalix.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * 扩展NestedScrollView
 */
open class NestedScrollView : androidx.core.widget.NestedScrollView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var listener: ((View?, Int?, Int?, Int?, Int?) -> Unit)? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        listener?.let { it(this, l, t, oldl, oldt) }
    }

    fun setOnScrollChangedListener2(listener: ((View?, Int?, Int?, Int?, Int?) -> Unit)?) {
        // Passing null removes the listener.
        this.listener = listener
    }
}
