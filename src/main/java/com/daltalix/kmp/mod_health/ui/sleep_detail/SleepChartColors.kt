package com.daltalix.kmp.mod_health.ui.sleep_detail

import androidx.compose.ui.graphics.Color

/**
 * 睡眠详情图表色板。
 *
 * 默认值即亮色主题值。
 */
data class SleepChartColors(
    /** 阶段色键——清醒 / REM / 核心 / 深睡。 */
    val awake: Color = Color(0xFFFF7E67),
    val rem: Color = Color(0xFF12BFE5),
    val core: Color = Color(0xFF0A8FF2),
    val deep: Color = Color(0xFF3B36A8),
    /** 格子线 */
    val gridLine: Color = Color(0xFFD7D7DD),
    /** 虚线辅助格子 */
    val dashedGridLine: Color = Color(0xFFD7D7DD),
    /** 通用文字/标签 */
    val label: Color = Color(0xFF8B8D96),
    /** X 轴标签遮罩色 */
    val labelMask: Color = Color.Transparent,
    /** 空值提示 */
    val emptyHint: Color = Color(0xFFB8BAC2),
    /** 图表绘制区边框 */
    val chartBorder: Color = Color(0xFFE5E5EA),
    /** 选中线 */
    val selectionLine: Color = Color(0xFFB8BAC2),
    /** Tooltip 背景 */
    val tooltipBackground: Color = Color(0xFFF9F9F9),
    /** Tooltip 标题 */
    val tooltipTitle: Color = Color(0xFF1C1C1E),
    /** Tooltip 文字 */
    val tooltipText: Color = Color(0xFF6F717A)
)
