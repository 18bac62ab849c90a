package com.daltalix.kmp.mod_home.usecase

/**
 * 运动健康卡片可见性：非 Android 平台始终展示，
 * Android 平台由 androidFlag 决定。
 */
internal fun isSportHealthCardVisible(
    platformName: String,
    androidFlag: () -> Boolean
): Boolean {
    // Case-insensitive match; androidFlag is called only on Android.
    return if (platformName.equals("android", ignoreCase = true)) androidFlag() else true
}
