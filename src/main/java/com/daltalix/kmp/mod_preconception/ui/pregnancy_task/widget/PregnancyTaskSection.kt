/*
 * Renders a white card of stage tasks: a header with a completed/total counter, a fixed
 * explanatory line, and one block per task. PregnancyTaskSection reads PregnancyTaskUiState and
 * hands each task to PregnancyTaskItemCard together with four callbacks that it never calls
 * itself. Every user action leaves through those callbacks, keyed by task id, or for images by a
 * URL list and an index. Each block combines a leading check icon, a status chip, an optional
 * progress bar, a recognizing placeholder, a scrolling strip of report thumbnails and an optional
 * action button, each chosen from the task's status, type and nullable fields. Nothing here holds
 * state except the thumbnail strip's scroll position, so the displayed data changes only when the
 * caller supplies a new PregnancyTaskUiState.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_task.widget

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.daltalix.kmp.mod_preconception.ui.pregnancy_task.PregnancyTaskItemStatus
import com.daltalix.kmp.mod_preconception.ui.pregnancy_task.PregnancyTaskItemType
import com.daltalix.kmp.mod_preconception.ui.pregnancy_task.PregnancyTaskItemUi
import com.daltalix.kmp.mod_preconception.ui.pregnancy_task.PregnancyTaskUiState
import com.daltalix.kmp.mod_preconception.ui.pregnancy_task.PregnancyUploadedReportUi
import com.daltalix.kmp.mod_preconception.ui.widget.AnimatedResourceImage
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.commonShadow
import com.daltalix.kmp.overseas.widget.GradientIndicatorBar
import com.daltalix.kmp.overseas.widget.OutlinePinkRoundButton
import com.dorvavo.mod_preconception.resources.Res
import com.dorvavo.mod_preconception.resources.ic_preconception_check_checked
import com.dorvavo.mod_preconception.resources.ic_preconception_check_normal
import com.dorvavo.mod_preconception.resources.ic_preconception_loading
import org.jetbrains.compose.resources.painterResource

/**
 * Stateless entry point: counts, statuses and reports shown here change only when the caller
 * recomposes with a new PregnancyTaskUiState, and the callbacks are passed through unchanged to
 * every task block.
 */
@Composable
fun PregnancyTaskSection(
    uiState: PregnancyTaskUiState,
    onUpload: (String) -> Unit,
    onModifyPregnancyStatus: (String) -> Unit,
    onCheckTaskComplete: (String) -> Unit,
    onPreviewImage: (List<String>, Int) -> Unit,
) {
    // commonShadow comes before background and padding in the chain, so the shadow wraps the white
    // surface and the 20dp/18dp padding insets the content inside that surface.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .commonShadow()
            .background(Color.White)
            .padding(horizontal = 20.dp, vertical = 18.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weighted inner row takes all width left over after the counter text, which
            // pushes the counter to the right edge of the header.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                GradientIndicatorBar()
                Spacer(Modifier.width(12.dp))
                Text(
                    text = "\u9636\u6bb5\u4efb\u52a1",
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            // Both numbers are printed exactly as given; nothing here checks that
            // completedTaskCount is at most totalTaskCount or that either matches tasks.size, so a
            // state of 4 and 3 would print "4/3".
            Text(
                text = "${uiState.completedTaskCount}/${uiState.totalTaskCount}",
                color = Color(0xFFFF406F),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        Text(
            text = "\u5b8c\u6210\u4ee5\u4e0b\u5168\u90e8\u4efb\u52a1\u540e\uff0c\u5c06\u81ea\u52a8\u8fdb\u5165\u4e0b\u4e00\u9636\u6bb5\u3002",
            color = Color(0xFF333333),
            fontSize = 12.sp,
            lineHeight = 21.sp,
        )
        // One-pixel rule between the header text and the task list, in the same color as the
        // dividers drawn between tasks.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Color(0xFFF3EDF0)),
        )
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // showDivider is true for every index below lastIndex. With three tasks, dividers
            // follow items 0 and 1 but not item 2. A single task gets none, and an empty list
            // renders nothing below the header rule.
            uiState.tasks.forEachIndexed { index, task ->
                PregnancyTaskItemCard(
                    task = task,
                    onUpload = onUpload,
                    onModifyPregnancyStatus = onModifyPregnancyStatus,
                    onCheckTaskComplete = onCheckTaskComplete,
                    onPreviewImage = onPreviewImage,
                    showDivider = index < uiState.tasks.lastIndex,
                )
            }
        }
    }
}

/**
 * Builds one task block from top to bottom. The sections below are independent checks rather than
 * branches of one choice, so a single IN_PROGRESS task can show a progress bar, thumbnails and a
 * button together.
 */
@Composable
private fun PregnancyTaskItemCard(
    task: PregnancyTaskItemUi,
    onUpload: (String) -> Unit,
    onModifyPregnancyStatus: (String) -> Unit,
    onCheckTaskComplete: (String) -> Unit,
    onPreviewImage: (List<String>, Int) -> Unit,
    showDivider: Boolean,
) {
    Column(
        modifier = Modifier.padding(top = 2.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
            ) {
                // The icon is tappable only for IN_PROGRESS tasks with allowManualComplete. Every
                // other case passes null, and TaskLeadingStatusIcon uses that null both to skip
                // the click modifier and to decide whether to draw the diagonal stroke.
                TaskLeadingStatusIcon(
                    status = task.status,
                    onClick = if (task.status == PregnancyTaskItemStatus.IN_PROGRESS && task.allowManualComplete) {
                        {
                            onCheckTaskComplete(task.id)
                        }
                    } else {
                        null
                    },
                )
                Spacer(Modifier.width(6.dp))
                // Giving the title weight 1f lets a long title wrap while the chip keeps its
                // natural width at the end of the row.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = task.title,
                        color = Color(0xFF333333),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 22.sp,
                        modifier = Modifier.weight(1f),
                    )
                    Spacer(Modifier.width(8.dp))
                    TaskStatusChip(task.status)
                }
            }
            Spacer(Modifier.height(8.dp))
            Text(
                text = task.description,
                color = Color(0xFF333333),
                fontSize = 12.sp,
                lineHeight = 21.sp,
            )
        }
        // Both conditions are needed. A progressFraction without progressText shows no bar, and a
        // task that is not IN_PROGRESS shows no bar even if it has progress text.
        if (task.status == PregnancyTaskItemStatus.IN_PROGRESS && task.progressText != null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null fraction counts as 0, and out-of-range values are clamped. For example,
                // 1.4 fills the track completely, -0.2 leaves it empty, and 0.5 fills half of the
                // track.
                val progress = (task.progressFraction ?: 0f).coerceIn(0f, 1f)
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(10.dp)
                        .clip(RoundedCornerShape(99.dp))
                        .background(Color(0xFFF0EEF3)),
                ) {
                    // The fraction is measured against the weighted track Box, not the whole row.
                    // The fill therefore never reaches under the progress text, and its own
                    // rounded clip keeps the fill's end rounded.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(progress)
                            .height(10.dp)
                            .clip(RoundedCornerShape(99.dp))
                            .background(
                                Brush.horizontalGradient(
                                    0f to Color(0xFFFF85D0),
                                    0.5f to Color(0xFFF6AFD1),
                                    1f to Color(0xFFFEC1C1),
                                ),
                            ),
                    )
                }
                Spacer(Modifier.width(8.dp))
                Text(
                    text = task.progressText,
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        if (task.status == PregnancyTaskItemStatus.RECOGNIZING) {
            TaskRecognizingLoadingCard()
        }
        // Reports without preview URLs are dropped before layout. If every report of a task lacks
        // images, no thumbnail strip is composed at all.
        val visibleUploadedReports = task.uploadedReports.filter { it.previewImageUrls.isNotEmpty() }
        if (visibleUploadedReports.isNotEmpty()) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Row(
                    modifier = Modifier.horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Each image of each kept report becomes its own thumbnail in one flat row.
                    // The preview key joins report id and image index, so report r1 with two
                    // images gets keys ending in r1_0 and r1_1. A tap passes only that report's
                    // URL list and the index within it, so r1's second image opens at index 1 of
                    // r1's list, not at a position counted across all reports.
                    visibleUploadedReports.forEach { report ->
                        report.previewImageUrls.forEachIndexed { index, imageUrl ->
                            ReportImageThumbnail(
                                imageUrl = imageUrl,
                                title = report.title,
                                previewKey = "pregnancy_task_preview_${report.id}_$index",
                                onPreview = {
                                    onPreviewImage(report.previewImageUrls, index)
                                },
                            )
                        }
                    }
                }
            }
        }
        val primaryActionLabel = task.primaryActionLabel
        if (!primaryActionLabel.isNullOrBlank()) {
            // The click target is chosen by task type, not by label or status. REPRODUCTIVE_EXAM
            // and REPORT_CONCLUSION call onUpload, and every other type, such as
            // DURATION_MANAGEMENT, calls onModifyPregnancyStatus. Status is not checked, so a
            // COMPLETED task with a non-blank label still shows the button.
            val isManualUploadTask = task.type == PregnancyTaskItemType.REPRODUCTIVE_EXAM ||
                task.type == PregnancyTaskItemType.REPORT_CONCLUSION
            OutlinePinkRoundButton(
                text = primaryActionLabel,
                onClick = {
                    if (isManualUploadTask) {
                        onUpload(task.id)
                    } else {
                        onModifyPregnancyStatus(task.id)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .align(Alignment.CenterHorizontally),
            )
        }
        // The divider sits inside the block, after the button, so its 14dp gap comes from this
        // Column's spacing rather than from the outer list's spacing.
        if (showDivider) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color(0xFFF3EDF0)),
            )
        }
    }
}

/**
 * Static placeholder shown while a task is RECOGNIZING. It takes no parameters, so it looks the
 * same for every task and report.
 */
@Composable
private fun TaskRecognizingLoadingCard() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                Modifier
                    .border(
                        width = 1.dp,
                        brush = Brush.verticalGradient(
                            listOf(
                                Color(0xFFFCE0FF),
                                Color(0xFFFFC6E3),
                            ),
                        ),
                        shape = RoundedCornerShape(15.dp),
                    )
                    .background(
                        Brush.verticalGradient(
                            0f to Color(0xFFFFF9FF),
                            0.2f to Color.White,
                            1f to Color.White,
                        ),
                        RoundedCornerShape(15.dp),
                    ),
            )
            .padding(vertical = 22.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A 56dp animated loading image sits above the label, with 8dp between them from the
            // Column's spacing.
            AnimatedResourceImage(
                resource = Res.drawable.ic_preconception_loading,
                contentDescription = null,
                modifier = Modifier.size(56.dp),
            )
            Text(
                text = "AI\u8bc6\u522b\u4e2d",
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

/**
 * Only COMPLETED selects the checked image. The other three statuses share the normal image and
 * differ only in whether the stroke is drawn and whether a click is attached.
 */
@Composable
private fun TaskLeadingStatusIcon(
    status: PregnancyTaskItemStatus,
    onClick: (() -> Unit)? = null,
) {
    val icon = if (status == PregnancyTaskItemStatus.COMPLETED) {
        Res.drawable.ic_preconception_check_checked
    } else {
        Res.drawable.ic_preconception_check_normal
    }
    // The 4dp top padding shifts the 17dp icon below the top edge, because the enclosing row
    // aligns its children to Top rather than centering them.
    Box(
        modifier = Modifier
            .padding(top = 4.dp)
            .size(17.dp)
            .let { modifier ->
                if (onClick == null) {
                    modifier
                } else {
                    // The tag embeds the status name. Since the card passes onClick only for
                    // IN_PROGRESS, every clickable icon in this file gets the same tag,
                    // pregnancy_task_check_IN_PROGRESS.
                    modifier.clickNoEffects("pregnancy_task_check_${status.name}") { onClick() }
                }
            },
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
        )
        // Diagonal stroke over an unfinished task that cannot be checked by hand
        if (onClick == null && status != PregnancyTaskItemStatus.COMPLETED) {
            // Through the card, the stroke appears on NOT_STARTED and RECOGNIZING tasks, and on
            // IN_PROGRESS tasks without allowManualComplete. On the 17dp box it runs from about
            // (3.4, 13.6) to (13.6, 3.4) dp, from lower left to upper right, with round 1.5dp
            // ends.
            Canvas(modifier = Modifier.fillMaxSize()) {
                drawLine(
                    color = Color(0xFF999999),
                    start = Offset(size.width * 0.2f, size.height * 0.8f),
                    end = Offset(size.width * 0.8f, size.height * 0.2f),
                    strokeWidth = 1.5.dp.toPx(),
                    cap = StrokeCap.Round,
                )
            }
        }
    }
}

/**
 * Both when expressions cover the four statuses without an else, so adding a status requires a
 * color in each. RECOGNIZING and IN_PROGRESS share both colors, so only the label text tells them
 * apart.
 */
@Composable
private fun TaskStatusChip(status: PregnancyTaskItemStatus) {
    val borderColor = when (status) {
        PregnancyTaskItemStatus.NOT_STARTED -> Color(0xFFFFCBD5)
        PregnancyTaskItemStatus.RECOGNIZING -> Color(0xFFFFD08D)
        PregnancyTaskItemStatus.IN_PROGRESS -> Color(0xFFFFD08D)
        PregnancyTaskItemStatus.COMPLETED -> Color(0xFFF1A2FD)
    }
    val textColor = when (status) {
        PregnancyTaskItemStatus.NOT_STARTED -> Color(0xFFFF406F)
        PregnancyTaskItemStatus.IN_PROGRESS -> Color(0xFFFF9500)
        PregnancyTaskItemStatus.RECOGNIZING -> Color(0xFFFF9500)
        PregnancyTaskItemStatus.COMPLETED -> Color(0xFFDD5FF0)
    }
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(99.dp))
            .border(1.dp, borderColor, RoundedCornerShape(99.dp))
            .clip(RoundedCornerShape(99.dp))
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 5.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The chip text comes from the enum's own label property, so wording changes belong there,
        // not here.
        Text(
            text = status.label,
            color = textColor,
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * Draws a fixed 82dp square thumbnail, cropped to fill with rounded 14dp corners. The title is
 * used only as the image's content description and is never drawn as text.
 */
@Composable
private fun ReportImageThumbnail(
    imageUrl: String,
    title: String,
    onPreview: () -> Unit,
    previewKey: String,
) {
    Column(
        modifier = Modifier.width(82.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Clipping comes before the click modifier, so the tappable area follows the rounded
        // square and the tap runs onPreview with the caller's report list and index.
        Box(
            modifier = Modifier
                .size(82.dp)
                .clip(RoundedCornerShape(14.dp))
                .clickNoEffects(previewKey) { onPreview() },
        ) {
            AsyncImage(
                model = imageUrl,
                contentDescription = title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

@Composable
private fun PregnancyTaskSectionPreview() {
    PregnancyTaskSection(
        uiState = PregnancyTaskUiState(
            tasks = listOf(
                PregnancyTaskItemUi(
                    id = "duration_management",
                    type = PregnancyTaskItemType.DURATION_MANAGEMENT,
                    title = "叶酸补充",
                    description = "管理天数达到应管理时长后，系统会自动完成。",
                    status = PregnancyTaskItemStatus.IN_PROGRESS,
                    primaryActionLabel = "修改孕育状态",
                    progressText = "45/90",
                    progressFraction = 0.5f,
                    allowManualComplete = true,
                ),
                PregnancyTaskItemUi(
                    id = "reproductive_exam",
                    type = PregnancyTaskItemType.REPRODUCTIVE_EXAM,
                    title = "生殖系统检查",
                    description = "可手动勾选完成，也可上传检查报告，最多5张。",
                    status = PregnancyTaskItemStatus.IN_PROGRESS,
                    primaryActionLabel = "上传报告",
                    uploadedReports = listOf(
                        PregnancyUploadedReportUi(
                            "r1",
                            "B超检查报告",
                            "我的上传",
                            listOf(
                                "https://example.com/report_1.jpg",
                                "https://example.com/report_2.jpg",
                            ),
                        ),
                    ),
                    allowManualComplete = true,
                ),
                PregnancyTaskItemUi(
                    id = "report_conclusion",
                    type = PregnancyTaskItemType.REPORT_CONCLUSION,
                    title = "报告结论",
                    description = "完成本节点需要识别报告中的启动日期，报告最多上传5份",
                    status = PregnancyTaskItemStatus.RECOGNIZING,
                    allowManualComplete = false,
                ),
            ),
        ),
        onUpload = {},
        onModifyPregnancyStatus = {},
        onCheckTaskComplete = {},
        onPreviewImage = { _, _ -> },
    )
}
