/*
 * Holds the shared colours and gradient brushes for the MDT check detail screen as constants on
 * one object, grouped into surfaces, pink highlights, purple badges, step bar colours and button
 * styles.
 */
package com.daltalix.kmp.mod_mdt.ui.check_detail

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

internal object MdtTheme {
    // ==================== 背景与卡片 ====================
    val PageBackground = Color.Transparent
    val CardBackground = Color.White
    val Line = Color(0xFFF1F1F1)
    val TextPrimary = Color(0xFF333333)
    val TextTitle = Color(0xFF000000)
    val TextMuted = Color(0xFF666666)
    val TextSecondary = Color(0xFF999999)

    // ==================== 粉色系（高亮/强调） ====================
    val Pink = Color(0xFFFF6995)
    val PinkStrong = Color(0xFFFF406F)
    val PinkText = Color(0xFFFF5687)
    val PinkBorder = Color(0xFFFFCAD9)
    val PinkSoft = Color(0xFFFFF7FA)

    // ==================== 紫色系（徽章） ====================
    val PurpleBadgeText = Color(0xFFE74BE5)
    val PurpleBadgeBorder = Color(0xE0F8D4F8)

    val AlertRed = Color(0xFFFF1414)

    // ==================== 步骤条配色 ====================
    val StepInactive = Color(0xFFC5C5C5)
    /**
     * Same value as StepInactive but a separate field, so either colour can be changed without
     * touching the other.
     */
    val StepLine = Color(0xFFC5C5C5)

    // ==================== 按钮边框 ====================
    val ButtonBorder = Color(0xE6FD90AB)

    // ==================== 共用渐变 ====================
    val PageBackgroundBrush = Brush.linearGradient(
        0.00f to Color(0xFFEBF1FF),
        0.12f to Color(0xFFFFE3F7),
        0.33f to Color(0xFFFFE1EB),
        0.51f to Color(0xFFFFE6F1),
        0.86f to Color(0xFFFFFEFE),
        1.00f to Color(0xFFFEFEFE),
    )

    /**
     * Starts as mostly transparent white and becomes fully opaque at 0.68, staying opaque to the
     * bottom.
     */
    val CardBackgroundBrush = Brush.verticalGradient(
        0.00f to Color(0x2EFFFFFF),
        0.37f to Color(0xC4FFFFFF),
        0.68f to Color(0xFFFFFFFF),
        1.00f to Color(0xFFFFFFFF),
    )

    /**
     * Like CardBackgroundBrush but without the 0.37 stop, so opacity rises in one straight ramp up
     * to 0.68.
     */
    val HeroCardBackgroundBrush = Brush.verticalGradient(
        0.00f to Color(0x2EFFFFFF),
        0.68f to Color(0xFFFFFFFF),
        1.00f to Color(0xFFFFFFFF),
    )

    val IndicatorBarBrush = Brush.verticalGradient(
        0f to Color(0xFFF1C7F7),
        1f to Color(0xFFFF76B9),
    )

    val TabSelectedBrush = Brush.verticalGradient(
        0f to Color(0xFFFFF7FA),
        1f to Color(0xFFFFE3EB),
    )

    val ButtonBrush = Brush.verticalGradient(
        0f to Color(0xE6FFC3D4),
        1f to Color(0xE6FF6995),
    )

    val BadgeBackgroundBrush = Brush.verticalGradient(
        0f to Color(0xFFFFFFFF),
        1f to Color(0xFFFFEAFF),
    )

    val StepDoneBrush = Brush.verticalGradient(
        0f to Color(0xFFFFC7DC),
        1f to Color(0xFFFF406F),
    )
}
