/*
 * Holds fixed Material3 slot content for the strip camera overlay.
 */
package com.daltalix.kmp.mod.ovulation.ui.screen.widget

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private val closeIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Close, contentDescription = "关闭", tint = Color.White)
}

/**
 * A no-op slot for a place that must take content but should draw nothing.
 */
private val emptyContent: @Composable () -> Unit = {}
