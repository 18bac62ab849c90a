/*
 * Sets a window to full screen with the screen kept on.
 */
package com.daltalix.fhrinstruments.productive.utils

import android.view.View
import android.view.Window
import android.view.WindowManager

/**
 * 放置ui相关
 */
class ProductiveUtils {
    companion object {
        fun initWindowView(window: Window) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,  //全屏
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            //保持屏幕常亮
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // Sticky immersive mode hides the navigation bar, letting a swipe reveal system bars
            // only briefly; the layout flags let content draw behind them at stable insets.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }
}
