package com.daltalix.kmp.mod_health.ui.inspection_report

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.daltalix.kmp.mod_health.bean.InspectionReportItem

/**
 * One timeline node: marker column on the left and the node's header and report cards on the
 * right. Taps on a card's user tip are ignored when its reportId is null.
 */
@Composable
private fun InspectionTimelineItem(
    node: InspectionTimelineNode,
    isActive: Boolean,
    isLast: Boolean,
    userTipReportId: Long?,
    onCardClick: (InspectionReportItem) -> Unit,
    onToggleUserTip: (Long) -> Unit,
    onPreviewImage: (List<String>, Int) -> Unit,
) {
    // IntrinsicSize.Min gives the row a bounded height equal to its tallest child, so
    // fillMaxHeight on the line column matches the cards column's height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        verticalAlignment = Alignment.Top,
    ) {
        InspectionTimelineLine(
            isLast = isLast,
            modifier = Modifier.fillMaxHeight(),
        )
        Spacer(modifier = Modifier.width(13.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 18.dp),
        ) {
            InspectionTimelineHeader(node = node, isActive = isActive)
            Spacer(modifier = Modifier.height(6.dp))
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                node.reports.forEach { item ->
                    InspectionReportCard(
                        item = item,
                        isMultiReport = item.reportType.isMultiReport(),
                        hasMultiplePregnancyCount = node.hasMultiplePregnancyCount,
                        isSelected = userTipReportId == item.reportId,
                        onCardClick = { onCardClick(item) },
                        onToggleUserTip = {
                            item.reportId?.let(onToggleUserTip)
                        },
                        onPreviewImage = onPreviewImage,
                    )
                }
            }
        }
    }
}

// Dot marking the node, followed by a gradient connector unless this is the last node.
@Composable
private fun InspectionTimelineLine(
    isLast: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.width(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Offset moves drawing only, not layout, so the dot keeps its 10dp slot at the top.
        Box(
            modifier = Modifier
                .offset(y = 11.dp)
                .size(10.dp)
                .clip(CircleShape)
                .background(Color(0xFFFF6995)),
        )
        if (!isLast) {
            // Weight fills what is left below the dot. Both boxes shift down 11dp, so the
            // connector starts under the dot and ends 11dp past this row, at the top of the next
            // node's dot.
            Box(
                modifier = Modifier
                    .offset(y = 11.dp)
                    .width(2.dp)
                    .weight(1f)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color(0xFFFFC6DB),
                                Color(0xFFFF88AD),
                                Color(0xFFFF759C),
                            )
                        )
                    ),
            )
        }
    }
}
