/*
 * Draws the roadmap status legend as one row of dot-and-label pairs. Both the dot brush and the
 * label come from the shared helpers roadmapStatusDotBrush and roadmapStatusLabel. No state is
 * read, so the legend is the same wherever it is placed.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_roadmap.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.mod_preconception.ui.pregnancy_task.PregnancyTaskPageStatus

/**
 * 路线图状态图例：与任务列表相同的圆点颜色 + 状态名。未开始与已结束共用一种圆点，只列未开始。
 */
@Composable
fun StatusLegend(modifier: Modifier = Modifier) {
    // The caller's modifier applies only to the outer row.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The list order is the display order, left to right.
        listOf(
            PregnancyTaskPageStatus.COMPLETED,
            PregnancyTaskPageStatus.IN_PROGRESS,
            PregnancyTaskPageStatus.NOT_STARTED,
        ).forEach { status ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A 7dp dot. clip comes before background, so the brush fills a circle rather than
                // a square.
                Box(
                    modifier = Modifier
                        .size(7.dp)
                        .clip(CircleShape)
                        .background(roadmapStatusDotBrush(status)),
                )
                Text(
                    text = roadmapStatusLabel(status),
                    color = Color(0xFF666666),
                    fontSize = 12.sp,
                )
            }
        }
    }
}
