/*
 * Holds one named, colored series of dated float values, with flags for drawing point markers and
 * a filled area.
 */
package com.daltalix.kmp.overseas.ui.page.widget.chart

import androidx.compose.ui.graphics.Color

/**
 * LineChart display data class
 */
data class TrendChartViewLineData(
    val name: String,
    val color: Color,
    val points: List<ChartPoint>,
    val showPoints: Boolean = false,
    val drawFilledArea: Boolean = false
) {
    data class ChartPoint(
        val date: String,
        val value: Float
    )
}
