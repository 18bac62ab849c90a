package com.daltalix.kmp.mod.ovulation.ui.screen

import androidx.compose.ui.graphics.Color

/**
 * Every color is ARGB with a leading 0xFF byte, meaning fully opaque.
 */
internal object OvulationPalette {
    val TextPrimary = Color(0xFF333333)
    val TextSecondary = Color(0xFF666666)
    val TextMuted = Color(0xFF999999)
    val Pink = Color(0xFFFF6995)
    val Divider = Color(0xFFF1F1F1)
    val StripBackground = Color(0xFFF5E9DC)
}
