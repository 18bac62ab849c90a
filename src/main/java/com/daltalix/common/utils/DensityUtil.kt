/*
 * Converts between dp, sp and px using the current display's density, and reports the display's
 * width, height and density in pixels. Every helper except sp2px reads metrics through
 * getDisplayMetrics, which asks the window manager's default display; sp2px uses the context's
 * resource metrics instead.
 */
package com.daltalix.common.utils

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import com.daltalix.common.base.BaseApplication
import kotlin.math.roundToInt

/**
 * 转换工具类
 */
object DensityUtil {

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    fun dp2px(context: Context, dpValue: Float): Int {
        val scale = getDisplayMetrics(context).density
        // Rounds to the nearest whole pixel: at density 2.75, 10dp gives 27.5, which rounds to 28.
        return (dpValue * scale).roundToInt()
    }

    /**
     * 根据手机的分辨率从 px(像素)的单位 转成为 dp
     */
    fun px2dp(context: Context, pxValue: Float): Int {
        val scale = getDisplayMetrics(context).density
        return (pxValue / scale).roundToInt()
    }

    fun sp2px(context: Context, spVal: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, context.resources.displayMetrics).roundToInt()
    }

    fun px2sp(context: Context, pxVal: Float): Float {
        return pxVal / getDisplayMetrics(context).scaledDensity
    }

    /**
     * The context defaults to BaseApplication.instance, and a new DisplayMetrics is filled on
     * every call.
     */
    fun getDisplayMetrics(context: Context = BaseApplication.instance): DisplayMetrics =
        DisplayMetrics().apply { (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(this) }

    fun getScreenWidth(context: Context): Int = getDisplayMetrics(context).widthPixels

    fun getScreenHeight(context: Context): Int = getDisplayMetrics(context).heightPixels

    fun getDensity(context: Context): Float = getDisplayMetrics(context).density
}
