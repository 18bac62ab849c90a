/*
 * A popup window with a zero-width, full-height blank view watches global layout changes to detect
 * whether the soft keyboard is open. Each layout pass compares the window's visible bottom with
 * the largest bottom seen so far, and treats the gap as the keyboard height. A listener is told
 * only when the open or closed state flips. The popup must be shown by its owner for layout passes
 * to arrive, and release should be called to detach the layout listener.
 */
package com.daltalix.im.ui.chat

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow
import com.daltalix.common.base.BaseApplication

/**
 * 弃用，不太好用
 */
@Deprecated("废弃，不太好用")
class KeyboardStatePopupWindow(context: Context) : PopupWindow(),
    ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Receives open and close transitions; null means transitions are still tracked but nobody is
     * told.
     */
    private var onKeyboardStateListener: OnKeyboardStateListener? = null


    /**
     * Largest visible-frame bottom seen so far, used as the keyboard-closed baseline; it only
     * grows.
     */
    private var maxHeight = 0

    /**
     * Last reported state, so repeated layout passes with the same result fire no callback.
     */
    private var isSoftKeyboardOpened = false

    var context: Context

    init {
        this.context = context
        val view = View(context)
        contentView = view
        width = 0
        // Full height with zero width lets the window span the screen vertically without covering
        // anything horizontally.
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(0))
        // ADJUST_RESIZE together with INPUT_METHOD_NEEDED makes this window shrink when the
        // keyboard shows, which is what moves the visible frame bottom.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        inputMethodMode = INPUT_METHOD_NEEDED
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
    }


    override fun onGlobalLayout() {
        val localRect = Rect()
        // The visible frame excludes the area covered by the keyboard, so its bottom drops while
        // the keyboard is open.
        contentView.getWindowVisibleDisplayFrame(localRect)
        if (localRect.bottom > maxHeight) {
            maxHeight = localRect.bottom
        }

        val screenHeight: Int = getScreenHeight(context)
        // Example: baseline 2340 and current bottom 1500 give a gap of 840.
        var heightDifference = maxHeight - localRect.bottom

        //差值明显大于已保存的键盘高度时，用保存的键盘高度兜底
        val keyboardHeight = BaseApplication.keyboardHeight
        // Example: saved height 800 and gap 1000 is more than 880, so the gap is clamped to 800; a
        // saved height of 10 or less disables this.
        if (keyboardHeight > 10 && heightDifference > keyboardHeight * 1.1) {
            heightDifference = keyboardHeight
        }

        // The keyboard counts as open when the gap exceeds a quarter of the screen height, for
        // example 840 > 2340 / 4 = 585.
        val flag: Boolean = heightDifference > screenHeight / 4

        if (!isSoftKeyboardOpened && flag) {
            // 键盘从关闭状态变为打开状态
            isSoftKeyboardOpened = true
            onKeyboardStateListener?.onOpened(heightDifference)
        } else if (isSoftKeyboardOpened && !flag) {
            // 键盘从打开状态变为关闭状态
            isSoftKeyboardOpened = false
            onKeyboardStateListener?.onClosed()
        }
    }

    /**
     * Reads the default display's metrics through the window service on every call.
     */
    private fun getDisplayMetrics(context: Context): DisplayMetrics {
        val display =
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val displayMetrics = DisplayMetrics()
        display.getMetrics(displayMetrics)
        return displayMetrics
    }

    public fun getScreenWidth(context: Context): Int {
        return getDisplayMetrics(context).widthPixels
    }

    public fun getScreenHeight(context: Context): Int {
        return getDisplayMetrics(context).heightPixels
    }

    /**
     * Detaches the layout listener registered in init; without it, layout callbacks keep reaching
     * this object.
     */
    fun release() {
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    interface OnKeyboardStateListener {
        fun onOpened(keyboardHeight: Int)
        fun onClosed()
    }

    fun setOnKeyboardStateListener(listener: OnKeyboardStateListener?) {
        this.onKeyboardStateListener = listener
    }
}
