/*
 * Holds a reusable composable lambda that draws a grey close icon with a content description.
 */
package com.daltalix.kmp.overseas.ui.page.widget

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val closeIconContent: @Composable () -> Unit =
    { androidx.compose.material3.Icon(Icons.Default.Close, "关闭", tint = Color(0xFF666666)) }
