/*
 * Enlarges a view's tappable area by giving its parent a TouchDelegate whose rectangle is the
 * view's hit rect grown on every side.
 */
package com.daltalix.common.utils

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

object ViewUtils {

    /**
     * 扩大控件的点击区域：四周各加 size 像素，由父控件转交触摸
     */
    fun expendTouchArea(view: View, size: Int) {
        val parent = view.parent as? View ?: return
        // Posted so the hit rect is read after layout; a parent holds one delegate, so a later
        // call on a sibling replaces this one.
        parent.post {
            val bounds = Rect()
            view.getHitRect(bounds)
            bounds.inset(-size, -size)
            parent.touchDelegate = TouchDelegate(bounds, view)
        }
    }
}
