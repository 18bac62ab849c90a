package com.daltalix.kmp.mod_health.ui.inspection_report

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.daltalix.kmp.mod_health.bean.InspectionReportItem

// Card for one inspection report: its content, the badge area in the top end corner
// and, when only one type is shown, a gradient marker at the start.
@Composable
private fun InspectionReportCard(
    report: InspectionReportItem,
    isMultiType: Boolean,
    showCountLabel: Boolean,
    showUserTip: Boolean,
    onClick: () -> Unit,
    onToggleUserTip: () -> Unit,
    onPreviewImage: (List<String>, Int) -> Unit
) {
    // A missing result gives an empty list, so content always receives a non-null image list.
    val images = report.reportResult?.images ?: emptyList()
    // Additional reports without images are left out.
    val additionalSections = remember(report) {
        // Recomputed only when report changes, not on every recomposition.
        report.additionalReports().mapNotNull { additional ->
            val title = additional.imageProjectName ?: ""
            val urls = additional.imageUrls ?: emptyList()
            // A missing name becomes an empty title, so a section is kept whenever it has at least
            // one URL.
            if (urls.isEmpty()) null else InspectionAdditionalImageSection(title, urls)
        }
    }

    Box(modifier = Modifier.fillMaxWidth()) {
        // indication = null keeps the whole card tappable with no ripple or press highlight.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(9.dp))
                .background(Color(0xFFF9F9F9))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick
                )
                .padding(start = 18.dp, top = 13.dp, end = 32.dp, bottom = 12.dp)
        ) {
            if (!isMultiType) {
                // The marker is offset 10dp back into the 18dp start padding, so it sits left of
                // the content without shifting it. Offset does not affect layout, and the 999dp
                // radius makes the 3dp bar a pill.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .offset(x = (-10).dp, y = 5.dp)
                        .width(3.dp)
                        .height(13.dp)
                        .clip(RoundedCornerShape(999.dp))
                        .background(
                            Brush.verticalGradient(
                                listOf(Color(0xFFFF8DB0), Color(0xFFFF6995))
                            )
                        )
                )
            }
            Column(modifier = Modifier.fillMaxWidth()) {
                InspectionReportCardContent(
                    report,
                    isMultiType,
                    showCountLabel,
                    images,
                    additionalSections,
                    onPreviewImage
                )
            }
        }

        // The badge is a sibling of the card box, drawn after and over it. The card's clip and
        // click handler therefore do not apply to it.
        InspectionReportBadgeArea(
            report,
            showUserTip,
            onToggleUserTip,
            Modifier.align(Alignment.TopEnd)
        )
    }
}
