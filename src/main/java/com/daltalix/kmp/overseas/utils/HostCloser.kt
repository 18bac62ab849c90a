/*
 * Gives a composable a stable callback that finishes the hosting Activity; it does nothing when no
 * Activity is provided.
 */
package com.daltalix.kmp.overseas.utils

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * 关闭承载当前 KMP 页面的宿主 Activity
 */
@Composable
fun rememberHostCloser(): () -> Unit {
    val activity = LocalActivity.current
    return remember(activity) { { activity?.finish() } }
}
