/*
 * Renders one check-plan report as a tappable card with up to three text rows, a thumbnail row for
 * the report images, one thumbnail row per additional report that has images, and a badge in the
 * top-right corner. The card keeps no state besides remembered scroll and interaction sources. The
 * caller decides whether the tip bubble shows and what each tap does, through showUserTip and the
 * three callbacks. Thumbnails load from toLowQualityUrl, but onPreviewImage receives the original
 * URL. The badge only appears when uploadType is 1 and reportId is non-null.
 */
package com.daltalix.kmp.mod_health.ui.check_plan.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.daltalix.kmp.mod_health.bean.InspectionReportItem
import com.daltalix.kmp.mod_health.bean.InspectionReportResult
import com.daltalix.kmp.mod_health.ui.inspection_report.additionalReports
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.utils.toLowQualityUrl
import com.dorvavo.mod_health.resources.Res
import com.dorvavo.mod_health.resources.ic_report_user
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * 检查计划中的报告卡片。
 */
@Composable
fun CheckPlanReportCard(
    report: InspectionReportItem,
    showUserTip: Boolean,
    onCardClick: () -> Unit,
    onToggleUserTip: () -> Unit,
    onPreviewImage: (String) -> Unit
) {
    // The outer and inner boxes both clip to this shape, so the background, the content and the
    // overlaid badge share the same 9dp corners.
    val cardShape = RoundedCornerShape(9.dp)
    // A null reportResult and a null images list both give an empty list, and an empty list hides
    // the report-image section below.
    val checkImages = report.reportResult?.images ?: emptyList()
    // Keyed on report, so the sections are only rebuilt when a report that is not equal to the
    // previous one arrives, not on every recomposition.
    val additionalImageSections = remember(report) {
        report.additionalReports()
            .mapNotNull { additionalReport ->
                val images = additionalReport.imageUrls ?: emptyList()
                // Additional reports whose imageUrls is null or empty are dropped, so no heading
                // is drawn without images under it.
                if (images.isEmpty()) {
                    null
                } else {
                    // A null or blank imageProjectName falls back to "附加图片"; for example, "  "
                    // becomes the default. This title is used both as the heading and as each
                    // thumbnail's content description.
                    CheckPlanAdditionalImageSection(
                        title = additionalReport.imageProjectName.orEmpty().ifBlank { "附加图片" },
                        images = images
                    )
                }
            }
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(cardShape)
    ) {
        // onCardClick covers the whole padded area. Thumbnails carry their own clickable, so taps
        // on them go to onPreviewImage instead. The 32dp end padding matches the badge's 22dp icon
        // plus its 10dp end padding, which keeps text from running under the icon.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(cardShape)
                .background(Color(0xFFF9F9F9))
                .clickNoEffects(click = onCardClick)
                .padding(start = 18.dp, top = 13.dp, end = 32.dp, bottom = 12.dp)
        ) {
            // Accent bar: the -10dp offset moves it into the 18dp start padding, 8dp from the card
            // edge. The 999dp radius rounds the 3x13dp bar into a pill.
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .offset(x = (-10).dp, y = 5.dp)
                    .width(3.dp)
                    .height(13.dp)
                    .clip(RoundedCornerShape(999.dp))
                    .background(Color(color = 0xFFFF6995))
            )

            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Text rows come before any images; the inspection-item row is always present.
                CheckPlanReportTextSection(report = report)

                if (checkImages.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        text = "检查报告单：",
                        color = Color(0xFF000000),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    // The fixed title "检查报告单" becomes the content description of every thumbnail
                    // in this row.
                    CheckPlanImageRow(
                        images = checkImages,
                        title = "检查报告单",
                        onPreviewImage = onPreviewImage
                    )
                }

                // Each section adds a 12dp gap, then a heading limited to one ellipsized line
                // because titles come from data, then its own scrolling row.
                additionalImageSections.forEachIndexed { _, section ->
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        text = "${section.title}：",
                        color = Color(0xFF000000),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    CheckPlanImageRow(
                        images = section.images,
                        title = section.title,
                        onPreviewImage = onPreviewImage
                    )
                }
            }
        }
        // Placed after the content box, so it draws on top and receives taps inside its own area
        // before the card does.
        CheckPlanReportBadgeArea(
            report = report,
            showUserTip = showUserTip,
            onToggleUserTip = onToggleUserTip,
            modifier = Modifier.align(Alignment.TopEnd)
        )
    }
}

@Composable
private fun CheckPlanReportTextSection(report: InspectionReportItem) {
    // This row always renders, using "检查报告" when inspectionItems is null or blank.
    CheckPlanSingleLineContent(
        label = "检查项目：",
        content = report.inspectionItems.orEmpty().ifBlank { "检查报告" }
    )

    val diagnosticResults = report.diagnosticResults.orEmpty()
    // The row and its 8dp spacer are skipped for null, empty or whitespace-only text, so no empty
    // label is drawn.
    if (diagnosticResults.isNotBlank()) {
        Spacer(modifier = Modifier.height(8.dp))
        CheckPlanSingleLineContent(
            label = "诊断结果：",
            content = diagnosticResults
        )
    }

    val doctorAdvice = report.doctorAdvice.orEmpty()
    // Same rule as the diagnosis row: a blank advice string removes both the spacer and the row.
    if (doctorAdvice.isNotBlank()) {
        Spacer(modifier = Modifier.height(8.dp))
        CheckPlanSingleLineContent(
            label = "医生建议：",
            content = doctorAdvice
        )
    }
}

@Composable
private fun CheckPlanSingleLineContent(
    label: String,
    content: String
) {
    // Both texts align by baseline, which overrides the Top alignment, so the bold label and the
    // 19sp-line-height content share a baseline. The label is clipped, and the content takes the
    // remaining width and ellipsizes on one line.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(1.dp),
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = label,
            modifier = Modifier.alignByBaseline(),
            color = Color(0xFF000000),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            overflow = TextOverflow.Clip
        )
        Text(
            text = content,
            modifier = Modifier
                .weight(1f)
                .alignByBaseline(),
            color = Color(0xFF333333),
            fontSize = 14.sp,
            lineHeight = 19.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

@Composable
private fun CheckPlanReportBadgeArea(
    report: InspectionReportItem,
    showUserTip: Boolean,
    onToggleUserTip: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Returns before drawing anything, padding included, for any other upload type or a missing
    // id; showUserTip has no effect then.
    if (report.uploadType != 1 || report.reportId == null) return

    Box(modifier = modifier.padding(top = 10.dp, end = 10.dp)) {
        Column(horizontalAlignment = Alignment.End) {
            // Passing null indication means tapping the icon shows no ripple.
            val iconInteractionSource = remember { MutableInteractionSource() }
            Image(
                modifier = Modifier
                    .size(22.dp)
                    .clickable(
                        interactionSource = iconInteractionSource,
                        indication = null,
                        onClick = onToggleUserTip
                    ),
                painter = painterResource(Res.drawable.ic_report_user),
                contentDescription = "健康管家上传"
            )
            // The icon only calls onToggleUserTip; the bubble appears only once the caller passes
            // showUserTip as true.
            if (showUserTip) {
                Spacer(modifier = Modifier.height(6.dp))
                CheckPlanUserTipBubble()
            }
        }
    }
}

@Composable
private fun CheckPlanImageRow(
    images: List<String>,
    title: String,
    onPreviewImage: (String) -> Unit
) {
    val scrollState = rememberScrollState()
    // Pairs each original URL with its toLowQualityUrl form once per images list, instead of
    // converting on every recomposition.
    val thumbnailImages = remember(images) {
        images.map { image ->
            CheckPlanImageRowState(
                image = image,
                previewUrl = image.toLowQualityUrl()
            )
        }
    }
    // Thumbnails are 85dp squares 11dp apart, so three images need 3*85 + 2*11 = 277dp; the row
    // only scrolls when the content is wider than the card.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(scrollState),
        horizontalArrangement = Arrangement.spacedBy(11.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The interaction source is remembered by position in the loop, so it stays tied to the
        // slot rather than to a particular URL.
        thumbnailImages.forEach { imageState ->
            val imageInteractionSource = remember { MutableInteractionSource() }
            // Clipping before the background and image keeps both inside the 8dp corners, and the
            // border is drawn with the same shape so its edge follows them.
            Box(
                modifier = Modifier
                    .size(85.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White)
                    .border(
                        width = 0.8.dp,
                        color = Color(0xFFE5E5E5),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .clickable(
                        interactionSource = imageInteractionSource,
                        indication = null,
                        onClick = { onPreviewImage(imageState.image) }
                    )
            ) {
                // Loads the low-quality URL and crops it to fill the square.
                AsyncImage(
                    model = imageState.previewUrl,
                    contentDescription = title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}

@Composable
private fun CheckPlanUserTipBubble() {
    // The 10dp offset cancels the badge area's 10dp end padding, so the bubble's right edge meets
    // the card's right edge.
    Box(
        modifier = Modifier
            .width(175.dp)
            .offset(x = 10.dp)
    ) {
        // The pointer is a 10dp square rotated 45 degrees into a diamond centred 6dp down, whose
        // half-diagonal is about 7dp. It is drawn first, so the body starting at 6dp covers its
        // lower half and leaves an upward triangle.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 1.dp, end = 22.dp)
                .size(10.dp)
                .graphicsLayer {
                    rotationZ = 45f
                }
                .background(Color.White)
                .border(
                    width = 1.dp,
                    color = Color(0xFFF3E4EA)
                )
        )
        // The 6dp top padding starts the body at the diamond's centre line, which is what hides
        // the lower half of the diamond.
        Box(
            modifier = Modifier
                .padding(top = 6.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(Color.White)
                .border(
                    width = 1.dp,
                    color = Color(0xFFF3E4EA),
                    shape = RoundedCornerShape(10.dp)
                )
                .padding(horizontal = 16.dp, vertical = 10.dp)
        ) {
            Text(
                text = "此图标表示报告由健康管家上传",
                color = Color(0xFF333333),
                fontSize = 11.sp,
                lineHeight = 18.sp
            )
        }
    }
}

@Preview
@Composable
private fun CheckPlanReportCardPreview() {
    // uploadType 1, a non-null reportId and showUserTip true make the preview render the badge and
    // tip bubble together with two report thumbnails.
    CheckPlanReportCard(
        report = InspectionReportItem(
            reportId = 1L,
            inspectionItems = "血常规检查",
            diagnosticResults = "各项指标正常",
            doctorAdvice = "继续规律作息，按时复查",
            uploadType = 1,
            reportResult = InspectionReportResult(
                images = listOf(
                    "https://example.com/report-1.jpg",
                    "https://example.com/report-2.jpg"
                )
            )
        ),
        showUserTip = true,
        onCardClick = {},
        onToggleUserTip = {},
        onPreviewImage = {}
    )
}
