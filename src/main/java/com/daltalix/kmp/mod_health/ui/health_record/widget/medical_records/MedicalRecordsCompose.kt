/*
 * Shows the health record's report types as a vertically scrolling two-column grid of cards,
 * followed by an upload card. MedicalRecordsCompose copies uiState.reportItems and appends one
 * extra item named "上传资料". It splits that list into rows of COLUMN_COUNT items and renders each
 * item with ReportTypeCard, or with UploadCard when the name matches. Report clicks pass the
 * item's reportType as a string to onReportClick, and the upload card calls onUploadClick.
 * getReportIcon picks each card's icon from its name, and the two previews render single cards at
 * 160dp width.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget.medical_records

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.commonShadow
import com.daltalix.kmp.overseas.widget.GradientIndicatorBar
import com.dorvavo.mod_health.resources.Res
import com.dorvavo.mod_health.resources.health_record_checkup_report
import com.dorvavo.mod_health.resources.health_record_mdt_report
import com.dorvavo.mod_health.resources.health_record_other_report
import com.dorvavo.mod_health.resources.health_record_pediatric_report
import com.dorvavo.mod_health.resources.health_record_prenatal_report
import com.dorvavo.mod_health.resources.health_record_repro_report
import com.dorvavo.mod_health.resources.ic_health_record_upload

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Row width for chunked. For example, three report items plus the upload item give rows of 2 and
 * 2. Two report items give rows of 2 and 1, and the lone upload card fills the whole last row
 * because of weight(1f).
 */
private const val COLUMN_COUNT = 2

@Composable
fun MedicalRecordsCompose(
    modifier: Modifier = Modifier,
    uiState: MedicalRecordsState,
    onReportClick: (String) -> Unit,
    onUploadClick: () -> Unit,
) {
    // Remembered so the scroll offset survives recomposition when uiState changes.
    val scrollState = rememberScrollState()

    // The rounded top corners are clipped before the background is drawn. The padding sits outside
    // verticalScroll, so it stays fixed while the content scrolls inside it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp))
            .background(Color.White, RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp))
            .padding(horizontal = 14.dp, vertical = 20.dp)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 构建报告数据列表，固定顺序
        val reportItemsWithUpload = uiState.reportItems.toMutableList()
        // The item is added to a new mutable copy, so uiState.reportItems is left unchanged. The
        // upload card is therefore always the final cell. Cards are told apart only by name, so
        // any item named "上传资料" renders as the upload card, and its reportType and count are never
        // read.
        reportItemsWithUpload.add(
            ReportTypeItem(
                reportType = 0, // 临时值，上传资料卡片不需要
                name = "上传资料",
                count = 0
            )
        )
        // IntrinsicSize.Min makes the row as tall as its tallest card. fillMaxHeight on each child
        // then stretches both cards in a row to the same height.
        reportItemsWithUpload.chunked(COLUMN_COUNT).forEach { rowItems ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Each cell gets weight(1f), so the cells in a row share the width equally, minus
                // the 12dp gap between them.
                rowItems.forEach { item ->
                    if (item.name == "上传资料") {
                        UploadCard(
                            onClick = onUploadClick,
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight()
                        )
                    } else {
                        // getReportIcon maps the six known names to their drawables, and any other
                        // name falls back to the other-report icon. The click lambda stringifies
                        // reportType, so a reportType of 3 reaches onReportClick as "3".
                        ReportTypeCard(
                            title = item.name,
                            count = item.count,
                            icon = getReportIcon(item.name),
                            onClick = { onReportClick(item.reportType.toString()) },
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight()
                        )
                    }
                }
            }
            // This runs after every row, including the last, so a 12dp gap also follows the final
            // row.
            Spacer(Modifier.height(12.dp))
        }
    }
}


/**
 * 报告类型卡片
 *
 * @param title 标题
 * @param count 份数
 * @param icon 图标
 * @param onClick 点击事件
 * @param modifier 修饰符
 */
@Composable
private fun ReportTypeCard(
    title: String,
    count: Int,
    icon: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The vertical gradient goes from a faint tint at the top to white at 30% of the height, and
    // stays white below that. The click modifier comes before padding, so the 16dp padded area
    // also responds to taps.
    Row(
        modifier = modifier
            .commonShadow()
            .clip(RoundedCornerShape(12.dp))
            .background(
                brush = Brush.verticalGradient(
                    colorStops = arrayOf(
                        0.0f to Color(0xFFFEF9FC), // 0% - #FEF9FC
                        0.3f to Color(0xFFFFFFFF), // 30% - #FFFFFF
                        1.0f to Color(0xFFFFFFFF)  // 100% - #FFFFFF
                    )
                ),
                shape = RoundedCornerShape(12.dp)
            )
            .clickNoEffects(click = onClick)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The weight gives the text column all the width left after the 32dp icon. A long title is
        // then cut with an ellipsis on one line instead of pushing the icon off the card.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(
                alignment = Alignment.CenterVertically,
                space = 4.dp
            ),
            horizontalAlignment = Alignment.Start,
        ) {
            // An indicator bar and a 10dp spacer come before the title on the same line.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
                ) {
                GradientIndicatorBar()
                // The description below this row starts 13dp in from the text column's left edge.
                // For example, a count of 5 renders as "共5份".
                Spacer(Modifier.width(10.dp))
                // 标题
                Text(
                    text = title,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFF000000),
                    softWrap = false,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }

            // 描述
            Text(
                text = "共" + count + "份",
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                color = Color(0xFF666666),
                modifier = Modifier.padding(start = 13.dp)
            )

        }

        // 图标
        Image(
            painter = icon,
            contentDescription = title,
            modifier = Modifier
                .size(32.dp)
                .offset(y = 10.dp)
        )
    }
}

/**
 * 上传资料卡片
 *
 * @param onClick 点击事件
 * @param modifier 修饰符
 */
@Composable
private fun UploadCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // This uses the same shadow, clip, gradient and click order as ReportTypeCard. Its content is
    // centered both ways so it lines up with a neighbouring report card stretched to the same
    // height.
    Column(
        modifier = modifier
            .commonShadow()
            .clip(RoundedCornerShape(12.dp))
            .background(
                brush = Brush.verticalGradient(
                    colorStops = arrayOf(
                        0.0f to Color(0xFFFEF9FC), // 0% - #FEF9FC
                        0.3f to Color(0xFFFFFFFF), // 30% - #FFFFFF
                        1.0f to Color(0xFFFFFFFF)  // 100% - #FFFFFF
                    )
                ),
                shape = RoundedCornerShape(12.dp)
            )
            .clickNoEffects(click = onClick)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 图标
        Image(
            painter = painterResource(Res.drawable.ic_health_record_upload),
            contentDescription = "上传资料",
            modifier = Modifier.size(20.dp)
        )

        // This label is the same literal the grid matches on to choose this card, but the label
        // itself is fixed here and does not come from the item.
        Text(
            text = "上传资料",
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            color = Color(0xFF000000)
        )
    }
}

// 工具函数：根据名称获取图标
@Composable
private fun getReportIcon(name: String) = when (name) {
    "多学科报告" -> painterResource(Res.drawable.health_record_mdt_report)
    "产科报告" -> painterResource(Res.drawable.health_record_prenatal_report)
    "体检报告" -> painterResource(Res.drawable.health_record_checkup_report)
    "其他报告" -> painterResource(Res.drawable.health_record_other_report)
    "儿科报告" -> painterResource(Res.drawable.health_record_pediatric_report)
    "生殖报告" -> painterResource(Res.drawable.health_record_repro_report)
    else -> painterResource(Res.drawable.health_record_other_report)
}

// ==================== 预览 ====================

@Preview
@Composable
private fun ReportTypeCardPreview() {
    // painterResource is read inside the composable preview, just as getReportIcon does for the
    // real cards.
    val painter = painterResource(Res.drawable.health_record_prenatal_report)
    // The fixed 160dp width stands in for the weighted width the card normally gets from its grid
    // row.
    ReportTypeCard(
        title = "产科报告",
        count = 5,
        icon = painter,
        onClick = {},
        modifier = Modifier.width(160.dp)
    )
}

/**
 * This preview shows the upload card alone at the same fixed width.
 */
@Preview
@Composable
private fun UploadCardPreview() {
    // The click is a no-op lambda, so the preview only shows layout.
    UploadCard(
        onClick = {},
        modifier = Modifier.width(160.dp)
    )
}
