/*
 * Draws a card that places a blood sugar result on a three-segment scale. The result's position in
 * statusIdList picks the segment. That index chooses the triangle icon and sets the horizontal
 * offset of the marker column above the bar. Below the marker come the gradient bar, whose
 * segments split the width equally, and a row of boundary labels placed at the segment edges. A
 * fixed disclaimer closes the card, with its leading asterisk coloured apart from the rest.
 */
package com.daltalix.kmp.mod_blood_sugar.ui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.unit.sp
import com.dorvavo.mod_blood_sugar.resources.IM_icon_red_stick
import com.dorvavo.mod_blood_sugar.resources.Res
import com.dorvavo.mod_blood_sugar.resources.monitor_icon_triangle_high
import com.dorvavo.mod_blood_sugar.resources.monitor_icon_triangle_low
import com.dorvavo.mod_blood_sugar.resources.monitor_icon_triangle_normal
import org.jetbrains.compose.resources.painterResource
import kotlin.collections.take
import kotlin.ranges.coerceAtMost

/**
 * Disclaimer text shown at the bottom of the card; its leading asterisk is detected and coloured
 * separately when the text is built.
 */
private const val SUGAR_TIP =
    "*评估基于《中国妊娠期糖尿病母婴共同管理指南（2024版）》、《中国糖尿病防治指南（2024版）》、《中国血糖监测临床应用指南（2021年版）》等标准，内容仅作参考，不能作为诊断或治疗依据"

/**
 * Number of scale segments; the label row draws up to SEGMENT_COUNT + 1 boundaries, one at each
 * segment edge.
 */
private const val SEGMENT_COUNT = 3

/**
 * 血糖结果分析横向分档：渐变色分段 + 当前分段上方的状态文字与三角标记 + 刻度标签。
 *
 * @param statusId 当前检测结果状态标识值
 * @param statusIdList 状态标识列表，statusId 在其中的索引（最大取 2，未找到时取 0）决定三角标记所在段
 * @param boundaries 刻度标签列表
 */
@Composable
fun BloodSugarAnalysisScaleCard(
    statusId:Int,
    statusIdList:List<Int>,
    boundaries: List<String>,
    modifier: Modifier = Modifier,
) {
    // 刻度标签，绘制时最多取 SEGMENT_COUNT + 1 个
    val ticks = boundaries
    // An unknown statusId gives indexOf = -1, which takeIf turns to null, so it falls back to 0.
    // An index past the last segment is capped at 2. For example, with list [10, 20, 30], status
    // 30 gives 2 and status 99 gives 0.
    val segmentIndex = statusIdList.indexOf(statusId).takeIf { it >= 0 }?.coerceAtMost(2) ?: 0


    // The else branch covers segmentIndex 2, the only other value the clamping above can produce.
    val triangleResource = when (segmentIndex) {
        0 -> Res.drawable.monitor_icon_triangle_low
        1 -> Res.drawable.monitor_icon_triangle_normal
        else -> Res.drawable.monitor_icon_triangle_high
    }

    // Two-stop vertical gradients, one per segment, in the same left-to-right order as
    // segmentIndex.
    val segmentGradients = listOf(
        listOf(Color(0xFFFCDDAB), Color(0xFFFE900B)),
        listOf(Color(0xFFD0EDD8), Color(0xFF35D95D)),
        listOf(Color(0xFFFFCDD5), Color(0xFFFD4461)),
    )

    Column(
        modifier = modifier
            .fillMaxWidth()
            .shadow(
                elevation = 10.dp,
                shape = RoundedCornerShape(14.dp),
                ambientColor = Color.Black.copy(alpha = 0.06f),
            )
            .background(Color.White, RoundedCornerShape(14.dp))
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 左上角标题
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // FillBounds stretches the bar icon to exactly 4×14dp, ignoring its own aspect ratio.
            Image(
                painter = painterResource(Res.drawable.IM_icon_red_stick),
                contentDescription = null,
                modifier = Modifier
                    .width(4.dp)
                    .height(14.dp),
                contentScale = ContentScale.FillBounds,
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text = "结果分析",
                color = Color(0xFF1A1A1A),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
        }

        // 分档条与标签（左右内边距）
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 39.dp, top = 8.dp, end = 39.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // maxWidth here is the width left after the 39dp side padding, the same width the
            // gradient bar below receives.
            BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
                val segmentW = maxWidth / 3f
                // Centre of the chosen segment. At maxWidth 300dp, segmentW is 100dp, and index 1
                // gives 100 + 50 = 150dp. The column is then offset by 150 - 40 = 110dp, so its
                // 80dp width spans 110 to 190dp.
                val dotCenterX = (segmentIndex * segmentW) + (segmentW / 2f)

                val textWidth = 80.dp
                val gapBetweenStickyDot = 8.dp
                val triangleHeight = 10.dp
                // 状态文字与三角标记，水平居中于当前分段
                Column(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .offset(x = dotCenterX - textWidth / 2)
                        .width(textWidth),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The fixed 80dp column width keeps this caption centred on dotCenterX; a
                    // longer caption would wrap inside that width.
                    Text(
                        text = "血糖值",
                        color = Color(0xFF262626),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(Modifier.height(gapBetweenStickyDot))
                    Image(
                        painter = painterResource(triangleResource),
                        contentDescription = null,
                        modifier = Modifier.size(width = 18.dp, height = triangleHeight),
                    )

                }
                // Box children overlap, and offset does not change measured size. The box height
                // therefore comes from the taller of this 36dp spacer and the marker column, which
                // reserves room above the bar.
                Spacer(Modifier.height(36.dp))


            }

            Spacer(Modifier.height(8.dp))

            // 分档渐变条
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(12.dp)
                    .clip(RoundedCornerShape(6.dp)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) on every box gives each segment an equal third of the row. The row's
                // clip rounds only the outer ends of the first and last segments.
                segmentGradients.forEach { colors ->
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(12.dp)
                            .background(
                                Brush.verticalGradient(
                                    colors = colors,
                                ),
                            ),
                    )
                }
            }

            Spacer(Modifier.height(8.dp))

            // 刻度标签
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(18.dp),
            ) {
                val width = maxWidth
                // Extra boundary strings are ignored. With fewer than four, fewer labels are
                // drawn, and the last one drawn still gets the middle shift unless its index is
                // SEGMENT_COUNT.
                ticks.take(SEGMENT_COUNT + 1).forEachIndexed { index, label ->
                    // 标签锚点设为 CenterStart，使 x offset 表示“左边界位置”。
                    // 最左：贴左(0)；中间：落在分隔点(1/3、2/3)并左移 12dp；最右：右端左移 24dp。
                    val position = width * (index / SEGMENT_COUNT.toFloat())
                    // At width 300dp the positions are 0, 100, 200 and 300dp, giving x values of
                    // 0, 88, 188 and 276dp. Each shift pulls a label's left edge back so that it
                    // sits roughly centred on, or inside the end of, its boundary.
                    val x = when (index) {
                        0 -> position - 0.dp
                        SEGMENT_COUNT -> position - 24.dp
                        else -> position - 12.dp
                    }
                    Text(
                        text = label,
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .offset(x = x, y = 0.dp),
                        color = Color(0xFF666666),
                        fontSize = 12.sp,
                    )
                }
            }
        }

        Text(
            text = buildAnnotatedString {
                // The current text begins with "*", so this branch runs: it colours only the
                // asterisk, then appends the remainder via drop(1). The else branch would render
                // the whole string in the grey style.
                if (SUGAR_TIP.startsWith("*")) {
                    withStyle(SpanStyle(color = Color(0xFFF23838))) {
                        append("*")
                    }
                    withStyle(SpanStyle(color = Color(0xFF8C8C8C))) {
                        append(SUGAR_TIP.drop(1))
                    }
                } else {
                    withStyle(SpanStyle(color = Color(0xFF8C8C8C))) {
                        append(SUGAR_TIP)
                    }
                }
            },
            modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp),
            fontSize = 14.sp,
        )
    }
}
