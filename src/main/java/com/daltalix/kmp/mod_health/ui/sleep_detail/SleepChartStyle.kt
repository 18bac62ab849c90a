package com.daltalix.kmp.mod_health.ui.sleep_detail

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 睡眠图表视觉样式。
 *
 * 这里只承载布局尺寸和动效参数。
 */
data class SleepChartStyle(
    val labelPadding: Dp = 4.dp,
    val labelTopPadding: Dp = 4.dp,
    val labelMaskHorizontalPadding: Dp = 16.dp,
    val topPadding: Dp = 8.dp,
    val tooltipAreaHeight: Dp = 68.dp,
    val tooltipWidth: Dp = 156.dp,
    val tooltipMargin: Dp = 8.dp,
    val selectionLineWidth: Dp = 1.5.dp,
    /** 底部时间轴高度 */
    val bottomTimeLabelHeight: Dp = 34.dp,
    /** 主 block 高度比例 */
    val blockHeightRatio: Float = 0.48f,
    /** 每个主 block 的垂直偏移 */
    val blockVerticalOffset: Dp = 6.dp,
    val blockCornerRadius: Dp = 7.dp,
    /** 最小区段宽度 */
    val minSegmentWidth: Dp = 3.dp,
    /** 段间距 */
    val segmentGap: Dp = 2.dp,
    val transitionLineWidth: Dp = 0.35.dp,
    val transitionAlpha: Float = 0.68f,
    val transitionContinuityToleranceMillis: Long = 60_000,
    val aggregateRightLabelWidth: Dp = 44.dp,
    val aggregateBarWidth: Dp = 18.dp,
    val aggregateMonthBarWidth: Dp = 7.dp,
    val aggregateDayMinHitWidth: Dp = 28.dp,
)
