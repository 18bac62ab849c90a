/*
 * Sets system bar colors, icon tone and content layout in one of two ways: legacy
 * systemUiVisibility flags in setTranslucentBar and clearTranslucentBar, or WindowCompat
 * edge-to-edge with inset listeners that pad views. The other methods size or shift views by the
 * status bar height, taken from a system resource rather than from live insets.
 */
package com.daltalix.common.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.daltalix.common.base.BaseApplication

/**
 * 状态栏工具类：沉浸式状态栏、状态栏高度占位
 */
object StatusBarUtils {

    /**
     * 透明状态栏
     * @param isStatusText true 状态栏文字图标为深色
     * @param isTransparent true 导航栏同样透明，内容延伸到导航栏下
     * @param isLayout true 内容延伸到状态栏下（配合 [replaceStatusBar] 占位）
     */
    @Suppress("DEPRECATION")
    fun setTranslucentBar(
        window: Window?,
        isStatusText: Boolean = true,
        isTransparent: Boolean = false,
        isLayout: Boolean = true
    ) {
        window ?: return
        // FLAG_TRANSLUCENT_STATUS draws a system scrim over the transparent color, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for statusBarColor to apply.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (isLayout) flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        if (isTransparent) {
            window.navigationBarColor = Color.TRANSPARENT
            flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        }
        if (isStatusText) flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // This assignment replaces any flags set before rather than adding to them.
        window.decorView.systemUiVisibility = flags
    }

    /**
     * 恢复默认状态栏
     */
    @Suppress("DEPRECATION")
    fun clearTranslucentBar(window: Window?) {
        window ?: return
        // Zero clears every visibility flag, including layout under the bars and dark icons; the
        // window flags added in setTranslucentBar stay set.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        window.statusBarColor = Color.BLACK
    }

    /**
     * 透明状态栏，内容延伸到状态栏下，浅色文字
     */
    fun makeStatusBarTransparent(activity: Activity) {
        setTranslucentBar(activity.window, isStatusText = false)
    }

    /**
     * edge to edge：内容绘制到系统栏下，由 [applySystemBarPadding] 留出边距
     * @param isDarkStatusBar true 状态栏文字图标为深色
     */
    @Suppress("DEPRECATION")
    fun enableEdgeToEdge(window: Window, isDarkStatusBar: Boolean, isDarkNavBar: Boolean) {
        // With decor fitting off, content is laid out under the system bars and its padding has to
        // come from inset listeners.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = isDarkStatusBar
            isAppearanceLightNavigationBars = isDarkNavBar
        }
    }

    /**
     * 按系统栏留出左右下边距，enableTop 时留出上边距
     */
    fun applySystemBarPadding(view: View, enableTop: Boolean) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Padding on these sides is replaced by the inset values each time insets arrive, so
            // padding from the layout is lost; the insets are returned unconsumed so children
            // still get them.
            v.updatePadding(left = bars.left, top = if (enableTop) bars.top else v.paddingTop, right = bars.right, bottom = bars.bottom)
            insets
        }
    }

    /**
     * 按状态栏留出上边距
     */
    fun applySystemBarTopPadding(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            v.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            insets
        }
    }

    /**
     * 状态栏高度 px
     */
    fun getStatusBarHeight(): Int {
        val resources = BaseApplication.instance.resources
        // Looks up the framework dimension by name; id 0 means it was not found, and the height
        // falls back to 0.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /**
     * 占位 View 的高度设为状态栏高度
     */
    fun replaceStatusBar(view: View) {
        val params = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        params.height = getStatusBarHeight()
        view.layoutParams = params
    }

    /**
     * 顶部背景图延伸到状态栏下：高度加上状态栏高度
     */
    fun setImageViewFitStatusBar(view: View) {
        val params = view.layoutParams ?: return
        // Only a fixed height is grown, because MATCH_PARENT and WRAP_CONTENT are negative; each
        // call adds again, so with a 24 px bar, 200 becomes 224 and then 248.
        if (params.height > 0) {
            params.height += getStatusBarHeight()
            view.layoutParams = params
        }
    }

    /**
     * View 下移状态栏高度
     */
    fun setViewFitStatusBar(view: View) {
        // Only margin-capable params can be shifted, others are left unchanged, and repeated calls
        // add the margin again.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.topMargin += getStatusBarHeight()
        view.layoutParams = params
    }
}
