package com.daltalix.kmp.mod_health.ui.health_record.widget

/**
 * Selects how entries are drawn: as bars, as a single line, or as two lines.
 */
enum class ChartType {
    BAR,        // 柱状图
    LINE,       // 折线图
    DOUBLE_LINE // 双折线图
}
