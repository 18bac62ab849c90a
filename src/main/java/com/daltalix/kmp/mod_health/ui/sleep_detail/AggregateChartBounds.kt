package com.daltalix.kmp.mod_health.ui.sleep_detail

/**
 * 周/月视图绘图区，右侧留出时间标签。
 */
internal data class AggregateChartBounds(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
) {
    val width: Float get() = right - left
    val height: Float get() = bottom - top
}
