/*
 * Draws the auto-mirrored back arrow with no content description, tinted with LocalContentColor so
 * it takes the colour of its surrounding container.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBackIos
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable

/**
 * 页面头部的返回图标，颜色跟随外层内容色。
 */
@Composable
internal fun IconNavBack() {
    Icon(Icons.AutoMirrored.Filled.ArrowBackIos, contentDescription = null, tint = LocalContentColor.current)
}
