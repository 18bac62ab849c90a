/*
 * Static helpers that read screen size, status bar height and installed packages from a context's
 * resources or package manager.
 */
package com.daltalix.common.utils

import android.content.Context
import android.content.pm.PackageManager
import com.daltalix.common.base.BaseApplication

/**
 * 屏幕尺寸、状态栏高度、第三方应用安装检查；context 为 null 时用 Application
 */
object AppUtils {

    fun getPhoneWidthPixels(context: Context?): Int = (context ?: BaseApplication.instance).resources.displayMetrics.widthPixels

    fun getPhoneHeightPixels(context: Context?): Int = (context ?: BaseApplication.instance).resources.displayMetrics.heightPixels

    fun getStatusBarHeight(context: Context?): Int {
        val resources = (context ?: BaseApplication.instance).resources
        // The height comes from the framework's own dimension resource. A missing resource yields
        // id 0, and the method then returns 0.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /**
     * 是否安装了微信
     */
    fun isWeChatAppInstalled(context: Context?): Boolean = try {
        (context ?: BaseApplication.instance).packageManager.getPackageInfo("com.tencent.mm", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        // getPackageInfo throws when the package is absent, so the exception itself is the
        // not-installed answer.
        false
    }
}
