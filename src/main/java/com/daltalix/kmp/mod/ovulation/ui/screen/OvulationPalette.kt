/*
 * Colors for the ovulation screens and the grade-to-card color mapping.
 */
package com.daltalix.kmp.mod.ovulation.ui.screen

import androidx.compose.ui.graphics.Color
import com.daltalix.kmp.mod.ovulation.analyzer.OvulationGrade

internal object OvulationPalette {
    val TextPrimary = Color(0xFF333333)
    val TextSecondary = Color(0xFF666666)
    val TextMuted = Color(0xFF999999)
    val Pink = Color(0xFFFF6995)
    val primaryLight = Color(0xFFFF9DBB)
    val Divider = Color(0xFFF1F1F1)
    val StripBackground = Color(0xFFF5E9DC)
}

/**
 * 结果卡片底色：阴性灰、弱阳浅粉、阳性粉、强阳深粉，无效为浅灰。
 */
internal fun OvulationGrade.color(): Color = when {
    this == OvulationGrade.INVALID -> OvulationPalette.TextMuted
    this == OvulationGrade.LH_0 -> Color(0xFFB4B4B4)
    // Checked before LH_45, so any strong grade gets deep pink even if it is also LH_45; grades
    // left over fall to light pink.
    isStrong -> Color(0xFFFF3398)
    this == OvulationGrade.LH_45 -> OvulationPalette.Pink
    else -> Color(0xFFFF9DBB)
}
