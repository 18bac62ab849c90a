/*
 * Debounces clicks: the wrapped listener runs only when at least interval milliseconds of
 * wall-clock time have passed since the last click it accepted.
 */
package com.daltalix.common.utils

import android.view.View

class OnSingleClickListener(
    private val interval: Long = 500L, // 默认间隔500ms
    private val listener: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime: Long = 0L

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime >= interval) {
            lastClickTime = currentTime
            listener(v)
        }
    }
}
