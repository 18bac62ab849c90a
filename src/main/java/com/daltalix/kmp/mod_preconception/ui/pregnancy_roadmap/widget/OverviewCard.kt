/*
 * Renders a roadmap overview card in Compose with three stacked sections: a stage row with its
 * name and status chip, a progress bar with a text label, and an optional next-step line.
 * OverviewCard reads every value from a PregnancyRoadmapOverviewUi and hands the status to the
 * private OverviewStatusChip. That chip maps each PregnancyTaskPageStatus to a label, a border
 * color and a text color. The bar's fill width comes from the clamped fraction, while the label
 * beside it is shown exactly as supplied. A private composable builds three sample cards.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_roadmap.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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

import com.daltalix.kmp.mod_preconception.ui.pregnancy_roadmap.PregnancyRoadmapOverviewUi
import com.daltalix.kmp.mod_preconception.ui.pregnancy_task.PregnancyTaskPageStatus
import com.daltalix.kmp.overseas.widget.GradientIndicatorBar

/** Overview card for the current stage, its progress and the next step. */
@Composable
fun OverviewCard(overview: PregnancyRoadmapOverviewUi) {
    // One shape is shared by clip and border, so the gradient border follows the same rounded
    // outline that clips the background.
    val shape = RoundedCornerShape(15.dp)
    // Modifier order matters here. Clip comes first so the background gradient stays inside the
    // corners. Padding comes last, so it insets only the content and leaves the border and
    // gradient at the outer edge. The background fades from the tint to white over the top 20% of
    // the height.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .border(
                1.dp,
                brush = Brush.verticalGradient(
                    listOf(Color(0xFFFCE0FF), Color(0xFFFFC6E3)),
                ),
                shape = shape,
            )
            .background(
                brush = Brush.verticalGradient(
                    (0f to Color(0xFFFFF9FF)),
                    (0.2f to Color.White),
                    (1f to Color.White),
                ),
            )
            .padding(horizontal = 20.dp, vertical = 18.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Stage info row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Vertical gradient indicator (shared widget).
            GradientIndicatorBar()
            // Fixed 12dp gaps separate the indicator, the title and the chip.
            Spacer(modifier = Modifier.width(12.dp))
            // Stage title — bold 14sp. Single-line with ellipsis.
            Text(
                text = overview.currentStageName,
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The title has no weight, so it is measured before the chip, and the chip gets
            // whatever width the title leaves.
            Spacer(modifier = Modifier.width(12.dp))
            // Status chip — border + white bg.
            OverviewStatusChip(status = overview.currentStageStatus)
        }

        // Progress bar with its label.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Track (10dp) with a horizontal gradient fill.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(10.dp)
                    .clip(RoundedCornerShape(99.dp))
                    .background(Color(0xFFF0EEF3)),
                contentAlignment = androidx.compose.ui.Alignment.TopStart,
            ) {
                // Fill rectangle — clipped to fraction width.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(overview.progressFraction.coerceIn(0f, 1f))
                        .height(10.dp)
                        .clip(RoundedCornerShape(99.dp))
                        .background(
                            Brush.horizontalGradient(
                                (0f to Color(0xFFFF85D0)),
                                (0.5f to Color(0xFFF6AFD1)),
                                (1f to Color(0xFFFEC1C1)),
                            ),
                        ),
                )
            }
            // The track uses weight(1f), so the label is measured first and the track fills the
            // remaining width. The fill then covers the clamped fraction of that track: 0.6 fills
            // 60%, 1.4 fills all of it and -0.2 fills none.
            Spacer(modifier = Modifier.width(8.dp))
            // The label text is not derived from progressFraction, so callers must keep the two
            // consistent. In the preview, index 0 gives "3/5" and 3/5f = 0.6.
            Text(
                text = overview.progressLabel,
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
        }

        // Next step description, 12sp; single-line with ellipsis.
        val nextStep = overview.nextStepLabel?.takeIf { it.isNotBlank() }
        // A null, empty or whitespace-only nextStepLabel becomes null through takeIf. The line is
        // then omitted, and spacedBy adds no gap for it.
        if (nextStep != null) {
            // A fixed prefix is prepended, and because of maxLines = 1 any ellipsis cuts into the
            // end of the label.
            Text(
                text = "下一步：$nextStep",
                color = Color(0xFF333333),
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * Status chip shown in the overview card. 10sp text.
 */
@Composable
private fun OverviewStatusChip(status: PregnancyTaskPageStatus) {
    // Each of these three when expressions has no else branch, so a new status value must be added
    // to all of them before this compiles.
    val text = when (status) {
        PregnancyTaskPageStatus.NOT_STARTED -> "待完成"
        PregnancyTaskPageStatus.IN_PROGRESS -> "进行中"
        PregnancyTaskPageStatus.COMPLETED -> "已完成"
        PregnancyTaskPageStatus.ENDED -> "已结束"
    }
    val borderColor = when (status) {
        PregnancyTaskPageStatus.NOT_STARTED -> Color(0xFFFFCBD5)
        PregnancyTaskPageStatus.IN_PROGRESS -> Color(0xFFF7C2CF)
        PregnancyTaskPageStatus.COMPLETED -> Color(0xFFF1A2FD)
        PregnancyTaskPageStatus.ENDED -> Color(0xFFE4E4E4)
    }
    // NOT_STARTED and IN_PROGRESS share a text color and differ only by border color.
    val textColor = when (status) {
        PregnancyTaskPageStatus.NOT_STARTED,
        PregnancyTaskPageStatus.IN_PROGRESS -> Color(0xFFFF406F)
        PregnancyTaskPageStatus.COMPLETED -> Color(0xFFDD5FF0)
        PregnancyTaskPageStatus.ENDED -> Color(0xFF999999)
    }
    // A 99dp radius exceeds half the chip's height, and Compose clamps it, so both ends are fully
    // rounded.
    val shape = RoundedCornerShape(99.dp)
    // Padding follows border and background, so the 15dp and 3dp insets sit inside the outline.
    Box(
        modifier = Modifier
            .clip(shape)
            .border(1.dp, borderColor, shape)
            .background(Color.White)
            .padding(horizontal = 15.dp, vertical = 3.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = textColor,
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

// ---- Preview ----

@Composable
private fun OverviewCardPreview() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The index picks entries from parallel lists. Index 0 gives IN_PROGRESS, "3/5" and 0.6.
        // Index 2 gives NOT_STARTED, "5/5" and 1.0, plus a null next step, which hides the
        // next-step line. The null check comes before the two-item list lookup, so index 2 never
        // reads past its end.
        listOf(
            PregnancyTaskPageStatus.IN_PROGRESS,
            PregnancyTaskPageStatus.COMPLETED,
            PregnancyTaskPageStatus.NOT_STARTED,
        ).forEachIndexed { index, status ->
            OverviewCard(
                overview = PregnancyRoadmapOverviewUi(
                    currentStageName = listOf("助孕前准备", "辅助治疗", "验孕结果交接")[index],
                    currentStageStatus = status,
                    progressLabel = "${index + 3}/5",
                    progressFraction = (index + 3) / 5f,
                    nextStepLabel = if (index == 2) null else listOf("风险识别与评估建议", "周期启动")[index],
                ),
            )
        }
    }
}
