/*
 * Maps a tap to the nearest point index of the first line and writes that index, its snapped x
 * pixel and the y of the tallest value there into caller-owned states, or clears all three on a
 * miss.
 */
package com.daltalix.kmp.overseas.ui.page.widget.chart

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Dp
import kotlin.math.roundToInt

internal class TrendChartTapHandler(
    private val paddingLeft: Dp,
    private val paddingRight: Dp,
    private val paddingHorizontalInternal: Dp,
    private val lines: List<TrendChartViewLineData>,
    private val paddingBottom: Dp,
    private val minValue: Float,
    private val chartMaxY: Float,
    private val selectedIndex: MutableState<Int?>,
    private val touchX: MutableState<Float?>,
    private val tooltipY: MutableState<Float?>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures { offset ->
            // 簡化檢測區域設定
            val width = size.width
            val height = size.height
            val paddingLeftPx = paddingLeft.toPx()
            val paddingRightPx = width - paddingRight.toPx()
            // Horizontal span between the first and last point: with width 400px, left 40px, right
            // 20px and internal 10px, the right edge is 380 and the span is 330.
            val confirmChartWidth = paddingRightPx - paddingLeftPx - paddingHorizontalInternal.toPx()

            // 取簡單calculation
            val firstLine = lines.firstOrNull()
            if (firstLine == null || firstLine.points.isEmpty())
                return@detectTapGestures

            if (confirmChartWidth <= 0f)
                return@detectTapGestures

            // Shadows the Dp property with the bottom edge in pixels; taps below it clear the
            // selection.
            val paddingBottom = height - paddingBottom.toPx()

            if (offset.x in paddingLeftPx..paddingRightPx && offset.y <= paddingBottom) {
                val totalDataPoints = firstLine.points.size
                // With a single point the divisor is coerced to 1, so no division by zero occurs
                // and every tap rounds to index 0.
                val stepWidth = confirmChartWidth / (totalDataPoints - 1).coerceAtLeast(1)
                // Example: startX 50, stepWidth 110 and a tap at x 200 give 150/110 ≈ 1.36, which
                // rounds to index 1; taps past either end are coerced into range.
                val startX = paddingLeftPx + paddingHorizontalInternal.toPx()

                // 直接找pointindex
                val nearestIndex = ((offset.x - startX) / stepWidth).roundToInt()
                    .coerceIn(0, totalDataPoints - 1)

                // check這normal是否有數據
                val hasDataAtThisIndex = lines.any { line ->
                    val point = line.points.getOrNull(nearestIndex)
                    (point?.value ?: 0f) > 0f
                }

                // An index counts as empty when every line's value there is missing, zero or
                // negative.
                if (hasDataAtThisIndex) {
                    selectedIndex.value = nearestIndex

                    // directly更新位置
                    touchX.value = startX + (nearestIndex * stepWidth)

                    // calculationcurrentnormal的最高point Y 座標
                    val maxValueAtThisIndex = lines.maxOfOrNull { line ->
                        line.points.getOrNull(nearestIndex)?.value ?: 0f
                    } ?: 0f

                    // Scales linearly so minValue lands on the bottom edge and chartMaxY on y 0:
                    // with min 0, max 100, value 25 and height 300, pointY is 225.
                    val chartHeight = paddingBottom
                    // 根据 minValue and chartMaxY 計算 Y 座標
                    val pointY = chartHeight - ((maxValueAtThisIndex - minValue) / (chartMaxY - minValue)) * chartHeight

                    tooltipY.value = pointY
                } else {
                    // 沒有數據時清除選擇
                    selectedIndex.value = null
                    touchX.value = null
                    tooltipY.value = null
                }
            } else {
                // 點擊範圍外清除選擇
                selectedIndex.value = null
                touchX.value = null
                tooltipY.value = null
            }
        }
    }
}
