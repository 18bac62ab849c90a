package com.daltalix.common.utils

import android.content.Context
import android.content.pm.PackageManager

/**
 * 屏幕尺寸、状态栏高度、第三方应用安装检查
 */
object AppUtils {

    fun getPhoneWidthPixels(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getPhoneHeightPixels(context: Context): Int = context.resources.displayMetrics.heightPixels

    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /**
     * 是否安装了微信
     */
    fun isWeChatAppInstalled(context: Context): Boolean = try {
        context.packageManager.getPackageInfo("com.tencent.mm", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
