/*
 * Keeps fixed slot lambdas for the crop-confirm view, built with Material3: a white close icon and
 * a bold white 16sp label.
 */
package com.daltalix.kmp.mod.ovulation.ui.screen.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

private val closeIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Close, contentDescription = "关闭", tint = Color.White)
}

/**
 * The RowScope receiver lets this lambda go straight into a Button content slot.
 */
private val usePhotoButtonText: @Composable (RowScope.() -> Unit) = {
    Text("使用照片", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
}
