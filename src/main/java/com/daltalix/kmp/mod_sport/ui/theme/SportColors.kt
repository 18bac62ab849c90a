/*
 * Colour constants for the sport rehabilitation screens, given as opaque ARGB hex values from a
 * pink accent down to grey text.
 */
package com.daltalix.kmp.mod_sport.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * 运动康复模块专用颜色常量
 */
val sportPink = Color(0xFFFF6B9D)           // 主粉色
val SportPinkLight = Color(0xFFFFF0F5)      // 浅粉色
val SportPinkCard = Color(0xFFFFE4EF)       // 浅粉卡片背景
val SportPinkTag = Color(0xFFFFCEE0)        // 浅粉标签背景
val sportTitleColor = Color(0xFF333333)      // 标题文字色
val sportSubtitleColor = Color(0xFF999999)   // 副标题文字色
