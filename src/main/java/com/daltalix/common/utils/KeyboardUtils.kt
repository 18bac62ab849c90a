/*
 * Shows and hides the soft keyboard through InputMethodManager and reports its height by watching
 * global layouts of the content view. The layout listener is stored per window so a later call can
 * remove it.
 */
package com.daltalix.common.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * 软键盘工具类：显示/隐藏软键盘，监听软键盘高度变化
 */
object KeyboardUtils {

    /**
     * Both the window and the listener are held weakly; the view tree observer keeps the listener
     * alive while it is attached.
     */
    private val layoutListeners = WeakHashMap<Window, WeakReference<ViewTreeObserver.OnGlobalLayoutListener>>()

    /**
     * 软键盘高度变化回调，height 为 0 表示已收起
     */
    interface OnSoftInputChangedListener {
        fun onSoftInputChanged(height: Int)
    }

    fun showSoftInput(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        // The view must be focusable and focused, or the input method has no target to show for.
        view.requestFocus()
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideSoftInput(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun hideSoftInput(window: Window) {
        val view = window.currentFocus ?: window.decorView
        hideSoftInput(view)
    }

    /**
     * 监听软键盘高度变化；同一窗口再次注册时替换旧的监听
     */
    fun registerSoftInputChangedListener(activity: Activity, listener: OnSoftInputChangedListener) {
        val window = activity.window
        // Removing any earlier listener first keeps one listener per window, so an activity never
        // gets duplicate callbacks.
        unregisterSoftInputChangedListener(window)
        val content = window.findViewById<FrameLayout>(android.R.id.content)
        // Starting from the current height means the first callback fires only on a real change,
        // not on registration.
        var lastHeight = softInputHeight(window)
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val height = softInputHeight(window)
            if (height != lastHeight) {
                lastHeight = height
                listener.onSoftInputChanged(height)
            }
        }
        content.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        layoutListeners[window] = WeakReference(layoutListener)
    }

    fun unregisterSoftInputChangedListener(window: Window) {
        val content = window.findViewById<FrameLayout>(android.R.id.content) ?: return
        val layoutListener = layoutListeners.remove(window)?.get() ?: return
        content.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    /**
     * 窗口可见区域之下被遮挡的高度
     */
    private fun softInputHeight(window: Window): Int {
        val decorView = window.decorView
        val rect = Rect()
        decorView.getWindowVisibleDisplayFrame(rect)
        // Stable bottom insets are read only from API 23, where rootWindowInsets exists; below
        // that the navigation bar height counts as 0.
        val insets = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) decorView.rootWindowInsets else null
        val navBarHeight = insets?.stableInsetBottom ?: 0
        // Example: a root height of 2400, a visible bottom of 1500 and a 100 px navigation bar
        // give 800. With the keyboard hidden the visible bottom is 2300 and the result is 0.
        val height = decorView.rootView.height - rect.bottom - navBarHeight
        return if (height > 0) height else 0
    }
}
