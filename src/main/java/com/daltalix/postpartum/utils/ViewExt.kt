/*
 * Extension helpers that set a View's visibility, attach single- or multi-click listeners, and
 * convert dp or sp values to pixels through the context's display metrics.
 */
package com.daltalix.postpartum.utils

import android.content.Context
import android.util.TypedValue
import android.view.View

/**
 * 显示 View
 */
fun View.show() {
    visibility = View.VISIBLE
}

/**
 * 隐藏 View
 */
fun View.hide() {
    visibility = View.GONE
}

/**
 * INVISIBLE hides the view but keeps its layout space, unlike hide(), which uses GONE.
 */
fun View.invisible() { // 不占位
    visibility = View.INVISIBLE
}

/**
 * 显示或隐藏 View
 */
fun View.show(isShow: Boolean) {
    if (isShow) {
        show()
    } else {
        hide()
    }
}


fun View.setOnClickSingle(interval: Long = 500L, onClick: (View) -> Unit) {
    setOnClickListener(OnSingleClickListener(interval, onClick))
}

fun View.setOnClickMulti(count: Int, interval: Long = 500L, onClick: (View) -> Unit) {
    setOnClickListener(OnMultiClickListener(count, interval, onClick))
}

/**
 * Multiplies dp by the display density, so 16dp at density 2 gives 32 px.
 */
fun Context.dpToPx(dp: Float): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
}

/**
 * The sp result also follows the user's font size setting, not only the density.
 */
fun Context.spToPx(sp: Float): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)
}
