package com.daltalix.kmp.mod_health.ui.inspection_report

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.mod_health.bean.InspectionReportItem
import com.dorvavo.mod_health.resources.Res
import com.dorvavo.mod_health.resources.ic_report_user
import org.jetbrains.compose.resources.painterResource

@Composable
private fun InspectionReportCardContent(
    item: InspectionReportItem,
    isMultiType: Boolean,
    showCountLabel: Boolean,
    images: List<String>,
    additionalSections: List<InspectionAdditionalImageSection>,
    onPreviewImage: (images: List<String>, initialPage: Int) -> Unit,
) {
    // A null name still renders the count label with empty parentheses.
    if (showCountLabel) {
        Text(
            text = "第(${item.vipObstetricsName.orEmpty()})次",
            color = Color(0xFF666666),
            fontSize = 13.sp,
        )
        Spacer(modifier = Modifier.height(6.dp))
    }
    // Only single-type reports show the item, diagnosis and advice text; multi-type cards show
    // only images.
    if (!isMultiType) {
        InspectionReportTextSection(item)
    }
    val hasImages = images.isNotEmpty()
    if (hasImages) {
        // With multiple types there is no text section or heading above the images, so the gap
        // collapses to 0dp instead of 12dp.
        Spacer(modifier = Modifier.height(if (isMultiType) 0.dp else 12.dp))
        if (!isMultiType) {
            Text(
                text = "检查报告单：",
                color = Color(0xFF000000),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(modifier = Modifier.height(6.dp))
        }
        InspectionImageRow(
            images,
            "检查报告单",
            onPreviewImage,
        )
    }
    // Each extra section always gets a 12dp gap, a one-line title and its own image row, even when
    // the main report has no images.
    additionalSections.forEach { section ->
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = "${section.title}：",
            color = Color(0xFF000000),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Spacer(modifier = Modifier.height(6.dp))
        InspectionImageRow(
            section.images,
            section.title,
            onPreviewImage,
        )
    }
}

@Composable
private fun InspectionReportTextSection(item: InspectionReportItem) {
    // The inspection items line is always shown and renders an empty value when the field is null.
    InspectionSingleLineContent("检查项目：", item.inspectionItems.orEmpty())
    // A null or blank diagnosis drops both the line and its spacer, so no empty gap is left.
    item.diagnosticResults?.takeIf { it.isNotBlank() }?.let {
        Spacer(modifier = Modifier.height(8.dp))
        InspectionSingleLineContent("诊断结果：", it)
    }
    item.doctorAdvice?.takeIf { it.isNotBlank() }?.let {
        Spacer(modifier = Modifier.height(8.dp))
        InspectionSingleLineContent("医生建议：", it)
    }
}

@Composable
private fun InspectionReportBadgeArea(
    item: InspectionReportItem,
    showUserTip: Boolean,
    onToggleUserTip: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The badge is shown only for reports with upload type 1 that have a report id
    if (item.uploadType != 1 || item.reportId == null) return
    Box(
        modifier = modifier.padding(top = 10.dp, end = 10.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(horizontalAlignment = Alignment.End) {
            // Tapping the icon toggles the tip bubble, with no ripple because indication is null.
            Image(
                painter = painterResource(Res.drawable.ic_report_user),
                contentDescription = "健康管家上传",
                modifier = Modifier
                    .size(22.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onToggleUserTip,
                    ),
            )
            // The tip appears below the icon, right-aligned by the column.
            if (showUserTip) {
                Spacer(modifier = Modifier.height(6.dp))
                InspectionUserTipBubble()
            }
        }
    }
}
