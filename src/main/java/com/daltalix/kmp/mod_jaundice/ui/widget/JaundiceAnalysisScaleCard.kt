/*
 * Draws a card that shows a jaundice result on a scale of coloured segments, with a disclaimer
 * underneath. The position of `statusId` in `statusIdList` picks a segment index. That index sets
 * both the pointer's horizontal position and its triangle icon. `segmentCount`, clamped to 1..4,
 * sets how many gradient bars and how many boundary labels are drawn. The boundary labels sit on
 * the segment edges, so up to `segmentCount + 1` of them are used and any extras are ignored.
 */
package com.daltalix.kmp.mod_jaundice.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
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
import androidx.compose.ui.unit.sp

import com.dorvavo.mod_jaundice.resources.Res
import com.dorvavo.mod_jaundice.resources.IM_icon_red_stick
import com.dorvavo.mod_jaundice.resources.monitor_icon_triangle_high
import com.dorvavo.mod_jaundice.resources.monitor_icon_triangle_low
import com.dorvavo.mod_jaundice.resources.monitor_icon_triangle_normal
import com.dorvavo.mod_jaundice.resources.monitor_jaundice_icon_triangle_normal_high

import org.jetbrains.compose.resources.painterResource

/**
 * Disclaimer shown at the bottom of the card. Its leading asterisk is split off and coloured
 * separately in the final Text.
 */
private val JAUNDICE_TIP =
    "*黄疸评估标准参照《儿科学（第十版）》、《新生儿高胆红素血症诊治指南（2025）》，居家筛查结果仅作参考，诊疗干预方案请以医院检验结果及医生诊断为准，若指标异常请及时就诊评估。"

/**
 * One top-to-bottom gradient pair per segment, light shade first. They are taken in order, and
 * `segmentCount` never exceeds four, so `take` never runs short.
 */
private val JAUNDICE_SEGMENT_COLORS = listOf(
    listOf(Color(0xFFC3FFEE), Color(0xFF12D543)),
    listOf(Color(0xFFFFDD99), Color(0xFFFFBC37)),
    listOf(Color(0xFFFFE0E5), Color(0xFFF7667D)),
    listOf(Color(0xFFFFD7DD), Color(0xFFFE2D4E)),
)

@Composable
fun JaundiceAnalysisScaleCard(
    statusId: Int,
    statusIdList: List<Int>,
    boundaries: List<String>,
    modifier: Modifier = Modifier,
) {
    // The lower bound of 1 prevents a division by zero in the width calculations further down. The
    // upper bound of 4 matches the colour list. For example, an empty list gives 1 and six ids
    // give 4.
    val segmentCount = statusIdList.size.coerceIn(1, 4)
    // An unknown `statusId` (`indexOf` returns -1) falls back to the first segment. An index past
    // the visible segments is clamped to the last one. For example, six ids with the match at
    // index 5 gives index 3.
    val statusIndex = statusIdList.indexOf(statusId).let { index ->
        if (index < 0) 0 else index.coerceAtMost(segmentCount - 1)
    }
    // The icon follows the clamped index, so the pointer's icon and its position always refer to
    // the same segment.
    val indicatorIcon = when (statusIndex) {
        0 -> Res.drawable.monitor_icon_triangle_normal
        1 -> Res.drawable.monitor_icon_triangle_low
        2 -> Res.drawable.monitor_jaundice_icon_triangle_normal_high
        else -> Res.drawable.monitor_icon_triangle_high
    }

    // The shadow is applied before the white rounded background so it is drawn around that shape.
    // Only bottom padding is set here; each child adds its own top and side padding.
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
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(Res.drawable.IM_icon_red_stick),
                contentDescription = null,
                modifier = Modifier.width(4.dp).height(14.dp),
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

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 8.dp, end = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // `maxWidth` here is the width left after the 24dp side padding. The bar row below
            // spans the same width, so pointer positions line up with the bars.
            BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
                val segmentWidth = maxWidth / segmentCount
                // Centre of the selected segment. For example, with a maxWidth of 300dp and 3
                // segments, each segment is 100dp wide, so index 2 gives 200 + 50 = 250dp.
                val indicatorCenterOffset = segmentWidth * statusIndex.toFloat() + segmentWidth / 2
                // The fixed 80dp column is shifted left by half its width so its centred label and
                // triangle land on the segment centre. Near the start of a narrow scale, this can
                // push it past the left edge.
                Column(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .offset(x = indicatorCenterOffset - 40.dp)
                        .width(80.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = "黄疸值",
                        color = Color(0xFF262626),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Image(
                        painter = painterResource(indicatorIcon),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp, 10.dp),
                    )
                }
                // Sets the height of this box to at least 36dp, because the offset column does not
                // change the box's layout height.
                Spacer(modifier = Modifier.height(36.dp))
            }

            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(12.dp)
                    .clip(RoundedCornerShape(6.dp)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Equal weights give every bar the width `maxWidth / segmentCount`, the same value
                // used to place the pointer.
                JAUNDICE_SEGMENT_COLORS.take(segmentCount).forEach { colors ->
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(12.dp)
                            .background(Brush.verticalGradient(colors)),
                    )
                }
            }

            Spacer(modifier = Modifier.height(8.dp))
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(18.dp),
            ) {
                // Label `i` sits on the i-th segment edge. With 4 segments and a width of 320dp,
                // index 2 starts at 160dp and is shifted to 148dp, and index 4 is placed at 320 −
                // 24 = 296dp.
                boundaries.take(segmentCount + 1).forEachIndexed { index, value ->
                    val xPosition = maxWidth * (index.toFloat() / segmentCount)
                    // Shift labels left so the first hugs the start, the last the end, and the rest are centred
                    val xOffset = when (index) {
                        0 -> xPosition
                        segmentCount -> xPosition - 24.dp
                        else -> xPosition - 12.dp
                    }
                    Text(
                        text = value,
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .offset(x = xOffset),
                        color = Color(0xFF666666),
                        fontSize = 12.sp,
                    )
                }
            }
        }

        Text(
            text = buildAnnotatedString {
                // The constant starts with "*", so this branch is the one that runs. `drop(1)`
                // removes the asterisk so it is not appended twice.
                if (JAUNDICE_TIP.startsWith("*")) {
                    withStyle(SpanStyle(color = Color(0xFFF23838))) {
                        append("*")
                    }
                    withStyle(SpanStyle(color = Color(0xFF8C8C8C))) {
                        append(JAUNDICE_TIP.drop(1))
                    }
                } else {
                    withStyle(SpanStyle(color = Color(0xFF8C8C8C))) {
                        append(JAUNDICE_TIP)
                    }
                }
            },
            modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp),
            fontSize = 14.sp,
        )
    }
}
