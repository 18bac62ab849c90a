/*
 * Runs the listener only if interval milliseconds have passed since the last accepted click.
 */
package com.daltalix.postpartum.utils

import android.view.View

class OnSingleClickListener(
    private val interval: Long = 500,
    private val listener: (View) -> Unit,
) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - lastClickTime >= interval) {
            // Ignored clicks leave the time unchanged, so rapid tapping cannot extend the block.
            lastClickTime = currentClickTime
            listener.invoke(v)
        }
    }
}
