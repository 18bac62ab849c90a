/*
 * Lays out a prenatal timeline whose first three children are content rows, the fourth a vertical
 * dash and any further children dots. The rows are measured first, and their summed height plus
 * bottom padding sets the layout height. The dot positions come from the first row's height and
 * the layout bottom. The dash is then sized to join the first and last dot, and each row is
 * centred on its dot's y.
 */
package com.daltalix.kmp.mod_home.ui.components.prenatal

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.dp

/**
 * 孕产期时间轴自定义布局测量策略。
 *
 * 布局结构（measurables 按顺序）：
 * 0-2: TimelineItemContent
 * 3: 虚线
 * 4+: Dot
 */
internal object TimelineMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val contentMeasurables = measurables.take(3)
        // minHeight is zeroed so each row takes its natural height rather than being stretched.
        val contentPlaceables = contentMeasurables.map { it.measure(constraints.copy(minHeight = 0)) }
        val contentHeight = contentPlaceables.sumOf { it.height }
        // For example, rows of 40, 60 and 50 px with 16 px padding give 166 px, clamped to the
        // incoming height limits.
        val layoutHeight = constraints.constrainHeight(contentHeight + TimelineBottomPadding.roundToPx())
        val dotSize = TimelineDotSize.roundToPx()
        val dotStartPadding = TimelineDotStartPadding.roundToPx()
        val dotBottomPadding = TimelineDotBottomPadding.roundToPx()
        val contentWidth = contentPlaceables.maxOf { it.width }

        // This centres the first dot on the first row: a 40 px row and a 10 px dot give y 15.
        val firstDotY = (contentPlaceables.first().height - dotSize) / 2
        val lastDotY = layoutHeight - dotBottomPadding - dotSize
        // 三个 dot 的纵向位置：首、中、尾
        val dotYs = listOf(firstDotY, (firstDotY + lastDotY) / 2, lastDotY)

        // 虚线 placeable 在 index 3
        val dashWidth = 1.dp.roundToPx()
        // The dash height is lastDotY minus firstDotY, so the layout must be tall enough that this
        // is not negative.
        val dashPlaceable = measurables[3].measure(
            Constraints.fixed(width = dashWidth, height = lastDotY - firstDotY),
        )

        val dotMeasurables = measurables.drop(4)
        val dotPlaceables = dotMeasurables.map { it.measure(Constraints.fixed(width = dotSize, height = dotSize)) }

        return layout(contentWidth, layoutHeight) {
            // The dash is centred horizontally in the dot column and starts at the first dot's
            // centre, so it ends at the last dot's centre.
            dashPlaceable.placeRelative(dotStartPadding + (dotSize - dashWidth) / 2, firstDotY + dotSize / 2)

            // Rows sit at x 0; row i is centred vertically on dotYs[i].
            contentPlaceables.forEachIndexed { index, placeable ->
                placeable.placeRelative(0, dotYs[index] + (dotSize - placeable.height) / 2)
            }
            // Dot i takes dotYs[i], so at most three dots are expected.
            dotPlaceables.forEachIndexed { index, placeable ->
                placeable.placeRelative(dotStartPadding, dotYs[index])
            }
        }
    }
}
