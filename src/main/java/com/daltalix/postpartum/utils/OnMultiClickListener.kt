/*
 * Runs the listener once triggerClickCount clicks arrive, each within interval milliseconds of the
 * previous one, then resets the count.
 */
package com.daltalix.postpartum.utils

import android.view.View

class OnMultiClickListener(
    private val triggerClickCount: Int,
    private val interval: Long = 500,
    private val listener: (View) -> Unit
) : View.OnClickListener {

    private var clickCount: Int = 0
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        // With interval 500 and trigger 3, clicks at 1000, 1300 and 1600 ms count 1, 2, 3 and
        // fire.
        if (currentClickTime - lastClickTime >= interval) {
            clickCount = 1
        } else {
            clickCount++
        }
        lastClickTime = currentClickTime
        if (clickCount >= triggerClickCount) {
            clickCount = 0
            listener.invoke(v)
        }
    }
}
