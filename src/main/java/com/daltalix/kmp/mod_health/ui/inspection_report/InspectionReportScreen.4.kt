package com.daltalix.kmp.mod_health.ui.inspection_report

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun InspectionTimelineHeader(node: InspectionTimelineNode, isActive: Boolean) {
    val primaryReport = node.primaryReport

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the column all width left after the type tag, so the tag keeps its full
        // size at the end of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Box(modifier = Modifier.padding(end = 6.dp)) {
                // Gradient underline behind the date of the active node
                if (isActive) {
                    // Drawn before the date Text so the gradient sits behind it. It has a fixed
                    // 40dp width whatever the date's length, and is raised 1dp from the bottom
                    // edge.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .offset(y = (-1).dp)
                            .width(40.dp)
                            .height(6.dp)
                            .clip(RoundedCornerShape(6.dp))
                            .background(
                                Brush.horizontalGradient(
                                    colors = listOf(
                                        Color(0xFFFFEEF4),
                                        Color(0xFFFDB3C5)
                                    )
                                )
                            )
                    )
                }
                Text(
                    text = node.date,
                    modifier = Modifier.padding(horizontal = 1.dp),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500,
                    color = Color(0xFFFF406F),
                    maxLines = 1
                )
            }

            if (node.shouldShowPregnancyInfo) {
                // weight(1f, false) caps this row at the column's leftover height without forcing
                // it to fill that space.
                Row(
                    modifier = Modifier.weight(1f, false),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    if (node.hasWeek) {
                        // A null gestationalWeek leaves only the prefix character; overflow
                        // ellipsizes a long week instead of wrapping.
                        Text(
                            text = "孕${primaryReport.gestationalWeek ?: ""}",
                            color = Color(0xFF333333),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }

                    // The count text shows only when there is a pregnancy count and
                    // hasMultiplePregnancyCount is false; otherwise the row can hold just the week
                    // text.
                    if (node.hasPregnancyCount && !node.hasMultiplePregnancyCount) {
                        // A null vipObstetricsName renders empty parentheses rather than "null".
                        Text(
                            text = "第(${primaryReport.vipObstetricsName ?: ""})次 ${node.reportCountLabel}",
                            color = Color(0xFF333333),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            }
        }

        InspectionReportTypeTag(node.type)
    }
}
