/*
 * Reports which platform the shared code runs on; here it is always Android, and getPlatform
 * builds a new AndroidPlatform on each call.
 */
package com.daltalix.kmp.overseas.utils

import android.content.pm.ApplicationInfo

interface PlatformApi {
    val name: String
    val isIos: Boolean
    val isAndroid: Boolean
}

fun getPlatform(): PlatformApi = AndroidPlatform()

fun isAndroidPlatform(): Boolean = getPlatform().isAndroid

fun platform(): String {
    return "Android"
}

/**
 * 宿主应用是否为可调试包
 */
fun isDebug(): Boolean {
    // Before setKmpContext runs, the debug check answers false.
    val context = kmpContextOrNull() ?: return false
    return context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
