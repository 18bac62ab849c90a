/*
 * Pairs an emotion's display name with its color and drawable icon.
 */
package com.daltalix.kmp.ai.ui.dialog

import androidx.compose.ui.graphics.Color

import org.jetbrains.compose.resources.DrawableResource

data class EmotionTheme(
    val name: String,
    val color: Color,
    val iconRes: DrawableResource
)
