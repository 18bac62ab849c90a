/*
 * Rows of the day chart, one per sleep stage, each with its display label.
 */
package com.daltalix.kmp.mod_health.ui.sleep_detail

internal enum class SleepChartRow(val label: String) {
    Awake("清醒时间"),
    Rem("快速动眼睡眠"),
    Core("核心睡眠"),
    Deep("深度睡眠")
}
