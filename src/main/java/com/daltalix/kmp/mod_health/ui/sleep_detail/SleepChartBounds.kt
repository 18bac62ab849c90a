package com.daltalix.kmp.mod_health.ui.sleep_detail

/**
 * 日视图绘图区：四行睡眠状态平分高度。
 */
internal data class SleepChartBounds(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
) {
    val width: Float get() = right - left
    val height: Float get() = bottom - top
    val rowHeight: Float get() = height / SleepChartRow.entries.size
}
