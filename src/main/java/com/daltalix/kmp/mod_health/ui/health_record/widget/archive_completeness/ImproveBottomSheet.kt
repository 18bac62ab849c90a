/*
 * Renders a panel for completing a health record: a header with a close icon, a circular score
 * ring and a title, then a scrollable list of to-do rows. ImproveBottomSheet is the public entry
 * point and only forwards to ImproveBottomSheetContent, which the preview also calls directly. The
 * content caps its own height at 80% of the parent's maximum height and lets the list shrink
 * inside that cap. Each ImproveItemRow reports only its action text, and the content adds the
 * item's tag before calling the caller's onItemClick, so the caller receives both. ScoreRing
 * clamps the nullable score and draws it as a gradient arc over a full background ring.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget.archive_completeness

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.commonShadow
import com.daltalix.kmp.overseas.widget.GradientIndicatorBar

/**
 * 完善资料 BottomSheet
 * 高度最多为父容器的 80%，展示完善档案的待办项列表
 */
@Composable
fun ImproveBottomSheet(
    state: ImproveBottomSheetUiState,
    onDismiss: () -> Unit,
    onItemClick: (tag: String, actionText: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Forwards every argument unchanged, so all layout and callback behaviour lives in
    // ImproveBottomSheetContent.
    ImproveBottomSheetContent(
        state = state,
        onDismiss = onDismiss,
        onItemClick = onItemClick,
        modifier = modifier,
    )
}

@Composable
private fun ImproveBottomSheetContent(
    state: ImproveBottomSheetUiState,
    onDismiss: () -> Unit,
    onItemClick: (tag: String, actionText: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // BoxWithConstraints exposes the incoming maxHeight, which the sheet's height cap is derived
    // from.
    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        // For example, a parent allowing 800dp caps the sheet at 640dp.
        val maxSheetHeight = maxHeight * 0.8f
        // heightIn comes before padding, so the 20dp top and bottom padding counts inside the cap
        // rather than being added to it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = maxSheetHeight)
                .background(Color(0xFFF9F9F9))
                .padding(horizontal = 16.dp, vertical = 20.dp),
        ) {
            // ---- 头部：分数 + 标题 + 关闭按钮 ----
            Column(modifier = Modifier.fillMaxWidth()) {
                // Arrangement.End pushes the close icon to the right edge on a row of its own,
                // above the score and title.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                ) {
                    // Tapping only calls onDismiss; the sheet does not hide itself, so the caller
                    // must remove it from composition.
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "关闭",
                        modifier = Modifier
                            .size(24.dp)
                            .clickNoEffects { onDismiss() },
                        tint = Color(0xFF999999),
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // totalScore is nullable; ScoreRing shows 0 when it is null.
                    ScoreRing(score = state.totalScore)

                    Spacer(modifier = Modifier.width(12.dp))
                    // weight(1f) gives the title all the width left after the 56dp ring and the
                    // 12dp spacer.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = "构建您的健康画像",
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color(0xFF333333),
                    )
                }
            }

            // The LazyColumn below uses weight(1f, fill = false): it takes only the height its
            // items need, but once the header plus items exceed the 80% cap it is limited to the
            // remaining space and scrolls.
            Spacer(modifier = Modifier.height(4.dp))

            // ---- Item 列表（LazyColumn） ----
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, fill = false),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The leading and trailing spacer items are separate list entries, so
                // spacedBy(8.dp) also adds 8dp between them and the first and last rows.
                item(content = spacer5Item)
                // Keys are item tags, so tags must be distinct within state.items, because
                // LazyColumn rejects duplicate keys. The row's callback is wrapped here to attach
                // the tag to the action text.
                items(
                    state.items,
                    key = { it.tag }
                ) { item ->
                    ImproveItemRow(
                        item = item,
                        onItemClick = { actionText -> onItemClick(item.tag, actionText) }
                    )
                }

                item(content = spacer10Item)

            }
        }
    }
}

/** 圆环进度条 */
@Composable
private fun ScoreRing(score: Int?) {
    // null becomes 0, and values outside 0..100 are clamped, so 150 shows 100 and -5 shows 0.
    val clampedScore = score?.coerceIn(0, 100) ?: 0
    // For example, a score of 65 gives a sweep of 0.65 × 360 = 234 degrees.
    val sweepAngle = (clampedScore / 100f) * 360f
    val strokeWidth = 5.dp
    Box(
        modifier = Modifier.size(56.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The gradient runs from the top centre to the bottom centre, so the arc's colour depends
        // on its height rather than on its angle.
        val gradientColors = listOf(Color(0xFFF2C2F4), Color(0xFFFE81C1))
        Canvas(modifier = Modifier.size(56.dp)) {
            // A stroke is drawn centred on its path, so the arc box is inset by half the stroke on
            // each side and shrunk by the full stroke. At a density of 2, the 5dp stroke is 10px,
            // the canvas is 112px, and the arc box is 102px placed at (5, 5), which keeps the ring
            // inside the canvas.
            val stroke = strokeWidth.toPx()
            val inset = stroke / 2f
            val arcSize = Size(size.width - stroke, size.height - stroke)
            // 底层背景圆环
            drawArc(
                color = Color(0xFFF5EAF3),
                startAngle = -90f,
                sweepAngle = 360f,
                useCenter = false,
                topLeft = Offset(inset, inset),
                size = arcSize,
                style = Stroke(width = stroke, cap = StrokeCap.Butt),
            )
            // 渐变进度弧
            drawArc(
                brush = Brush.linearGradient(
                    colors = gradientColors,
                    start = Offset(size.width / 2f, 0f),
                    end = Offset(size.width / 2f, size.height),
                ),
                startAngle = -90f,
                sweepAngle = sweepAngle,
                useCenter = false,
                topLeft = Offset(inset, inset),
                size = arcSize,
                style = Stroke(width = stroke, cap = StrokeCap.Round),
            )
        }
        // 中心文字
        Row(
            verticalAlignment = Alignment.Top
        ) {
            // Both texts use alignByBaseline, which overrides the row's Top alignment for them, so
            // the 9sp "%" sits on the same baseline as the 14sp number.
            Text(
                modifier = Modifier.alignByBaseline(),
                text = "$clampedScore",
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                color = Color(0xFF000000),
            )
            Spacer(
                modifier = Modifier.width(1.dp)
            )
            Text(
                modifier = Modifier.alignByBaseline(),
                text = "%",
                fontSize = 9.sp,
                fontWeight = FontWeight.Medium,
                color = Color(0xFF000000),
            )
        }

    }
}

// ======================== Preview ========================

@Preview
@Composable
private fun ImproveBottomSheetPreview() {
    // Sample data covering a full item, a zero item and an item that passes null for its last two
    // arguments, so the nullable fields are exercised.
    val previewState = ImproveBottomSheetUiState(
        totalScore = 65,
        items = listOf(
            ImproveBottomSheetItemState("basicInfo", "基础信息", "完善姓名、年龄、身高、体重等", 20, 20),
            ImproveBottomSheetItemState("emergencyContact", "紧急联系人", "请填写紧急联系人信息", 0, 10),
            ImproveBottomSheetItemState(
                "riskAssessment",
                "风险评估",
                "完成评估问卷，了解健康风险",
                null,
                null
            ),
            ImproveBottomSheetItemState("obstetricHistory", "孕产史", "记录孕次、产次、分娩方式等", 5, 20),
            ImproveBottomSheetItemState("familyHistory", "家族史", "填写家族遗传病史信息", 10, 15),
            ImproveBottomSheetItemState("pastHistory", "既往病史", "记录既往疾病史、手术史等", 8, 15),
        ),
    )
    // The white backdrop makes the sheet's grey background visible against the preview surface.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        contentAlignment = Alignment.TopStart,
    ) {
        // Calls the private content directly with no-op callbacks, bypassing the public wrapper.
        ImproveBottomSheetContent(
            state = previewState,
            onDismiss = {},
            onItemClick = { _, _ -> },
        )
    }
}

/** 单个待完善项：标题、状态标签、说明文字与右侧操作按钮 */
@Composable
internal fun ImproveItemRow(
    item: ImproveBottomSheetItemState,
    onItemClick: (actionText: String) -> Unit,
) {
    // clip comes before background so the white fill follows the 12dp corners, and padding comes
    // last so it sits inside the card.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .commonShadow()
            .clip(RoundedCornerShape(12.dp))
            .background(Color(0xFFFFFFFF))
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the text column take the remaining width, while the action button keeps
        // its natural width.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(1.dp, Alignment.CenterVertically),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                GradientIndicatorBar()
                Spacer(modifier = Modifier.width(10.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = item.title,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color(0xFF352E30),
                    )
                    // The spacer is inside let along with the chip, so a null status leaves no 8dp
                    // gap after the title.
                    item.status?.let { status ->
                        Spacer(modifier = Modifier.width(8.dp))
                        Box(
                            modifier = Modifier
                                .border(1.dp, Color(0xFFFFEBEE), RoundedCornerShape(50))
                                .background(Color.White, RoundedCornerShape(50))
                                .padding(horizontal = 10.dp, vertical = 2.dp),
                        ) {
                            Text(
                                text = status,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Medium,
                                color = Color(0xFFFF5687),
                            )
                        }
                    }
                }
            }
            // The column's spacedBy(1.dp) applies on both sides of this spacer, so the title row
            // and the subtitle end up 1 + 4 + 1 = 6dp apart.
            Spacer(modifier = Modifier.height(4.dp))
            // The subtitle is limited to one line and ends with an ellipsis when it overflows, so
            // long text does not change the row height.
            Text(
                modifier = Modifier.padding(start = 13.dp),
                text = item.subtitle,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                color = Color(0xFF666666),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
        // clickNoEffects sits before padding, so the whole pill, including its padding, responds
        // to taps. The click passes item.actionText up to the callback.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(999.dp))
                .background(
                    Brush.verticalGradient(listOf(Color(0xFFFFF4F7), Color(0xFFFFD6DE)))
                )
                .border(1.dp, Color(0xFFFFCBD5), RoundedCornerShape(999.dp))
                .clickNoEffects { onItemClick(item.actionText) }
                .padding(horizontal = 24.dp, vertical = 6.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = item.actionText,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                color = Color(0xFFFF406F),
            )
        }
    }
}
