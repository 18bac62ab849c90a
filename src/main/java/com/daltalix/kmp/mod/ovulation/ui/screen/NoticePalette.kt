/*
 * Fixed colors for the notice page; most of its values repeat those in OvulationPalette.
 */
package com.daltalix.kmp.mod.ovulation.ui.screen

import androidx.compose.ui.graphics.Color

internal object NoticePalette {
    val PageBackground = Color(0xFFF9F9F9)
    val TextPrimary = Color(0xFF333333)
    val TextMuted = Color(0xFF999999)
    val Pink = Color(0xFFFF6995)
    val Divider = Color(0xFFF1F1F1)
}
