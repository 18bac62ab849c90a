/*
 * Gives three composables that change the host window only while they stay composed: each applies
 * its change in a DisposableEffect and undoes it on dispose. The effects are keyed on the
 * Activity, so a new one gets the change and the old one is reset; with no Activity each does
 * nothing.
 */
package com.daltalix.kmp.overseas.utils

import android.content.pm.ActivityInfo
import android.view.WindowManager
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * 页面显示期间保持屏幕常亮
 */
@Composable
fun KeepScreenOn() {
    val activity = LocalActivity.current
    DisposableEffect(activity) {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        onDispose { activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }
    }
}

/**
 * 页面显示期间横屏，离开后恢复原方向
 */
@Composable
fun RequestLandscapeWhileComposed() {
    val activity = LocalActivity.current
    DisposableEffect(activity) {
        // The orientation in force on entry is kept, so leaving restores it rather than a fixed
        // one.
        val original = activity?.requestedOrientation ?: ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        onDispose { activity?.requestedOrientation = original }
    }
}

/**
 * 仅在当前页面隐藏状态栏和导航栏
 */
@Composable
fun HideSystemBarsOnlyThisScreen() {
    val activity = LocalActivity.current
    DisposableEffect(activity) {
        val controller = activity?.window?.let { WindowCompat.getInsetsController(it, it.decorView) }
        // Hidden bars reappear for a moment on a swipe from the edge; on dispose both bar types
        // are shown again.
        controller?.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller?.hide(WindowInsetsCompat.Type.systemBars())
        onDispose { controller?.show(WindowInsetsCompat.Type.systemBars()) }
    }
}
