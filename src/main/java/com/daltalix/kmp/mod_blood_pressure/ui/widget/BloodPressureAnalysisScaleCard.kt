/*
 * Draws a card that marks a blood-pressure status on a four-band colour scale, with boundary
 * labels under the bar and a footnote. The position of statusId in statusIdList gives a level from
 * 0 to 3, and that level sets both the triangle icon and how far right the marker sits. Top to
 * bottom, the card shows a header row, the marker, the gradient bar, up to five edge labels and
 * the styled tip text.
 */
package com.daltalix.kmp.mod_blood_pressure.ui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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

import com.dorvavo.mod_blood_pressure.resources.IM_icon_red_stick
import com.dorvavo.mod_blood_pressure.resources.Res
import com.dorvavo.mod_blood_pressure.resources.monitor_icon_triangle_high
import com.dorvavo.mod_blood_pressure.resources.monitor_icon_triangle_low
import com.dorvavo.mod_blood_pressure.resources.monitor_icon_triangle_normal
import com.dorvavo.mod_blood_pressure.resources.monitor_icon_triangle_normalHigh

import org.jetbrains.compose.resources.painterResource

/**
 * This text appears as the card's footnote; buildAnnotatedString below colours a leading asterisk
 * apart from the rest.
 */
private val PRESSURE_TIP = "*评估标准基于《中国高血压防治指南（2024年修订版）》分级标准，内容仅作参考，不能作为诊断或治疗依据"

@Composable
fun BloodPressureAnalysisScaleCard(
    statusId: Int,
    statusIdList: List<Int>,
    boundaries: List<String>,
    modifier: Modifier = Modifier,
) {
    // indexOf returns -1 when statusId is absent, and that falls back to level 0. Indices above 3
    // are capped, so the level always names one of the four segments. For example, with five ids
    // and statusId last, index 4 becomes 3.
    val levelIndex = statusIdList.indexOf(statusId).let { idx ->
        if (idx < 0) 0 else idx.coerceAtMost(3)
    }

    // The level picks the triangle icon; else covers level 3.
    val indicatorResource = when (levelIndex) {
        0 -> Res.drawable.monitor_icon_triangle_low
        1 -> Res.drawable.monitor_icon_triangle_normal
        2 -> Res.drawable.monitor_icon_triangle_normalHigh
        else -> Res.drawable.monitor_icon_triangle_high
    }

    // Holds one top-to-bottom gradient per segment, in the same order as levelIndex. The count
    // must stay at four to match maxWidth / 4 and index / 4f below.
    val gradients = listOf(
        listOf(Color(0xFFFFDD99), Color(0xFFFFBC37)),
        listOf(Color(0xFFC3FFEE), Color(0xFF12D543)),
        listOf(Color(0xFFFFD58B), Color(0xFFFF9212)),
        listOf(Color(0xFFFFA0AF), Color(0xFFFD4461)),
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
            .padding(bottom = 16.dp)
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
                .padding(start = 24.dp, top = 8.dp, end = 24.dp)
        ) {
            BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
                // With maxWidth 320dp, each segment is 80dp wide; at level 2 the centre is 80*2 +
                // 40 = 200dp, so the marker offset is 160dp.
                val segmentWidth = maxWidth / 4
                val indicatorCenter = segmentWidth * levelIndex + segmentWidth / 2

                // Centres the 80dp-wide marker above the middle of the active segment
                Column(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .offset(x = indicatorCenter - 40.dp)
                        .width(80.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = "血压值",
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        color = Color(0xFF262626),
                        textAlign = TextAlign.Center,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Image(
                        painter = painterResource(indicatorResource),
                        contentDescription = null,
                        modifier = Modifier.size(width = 18.dp, height = 10.dp),
                    )
                }
                // A Box takes the size of its largest child, so this spacer keeps the marker area
                // at least 36dp tall even though the offset marker column overlaps it.
                Spacer(modifier = Modifier.height(36.dp))
            }

            Spacer(modifier = Modifier.height(8.dp))

            // The clip applies to the whole row, so only the outer ends of the bar are rounded and
            // inner segment joins stay square.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(12.dp)
                    .clip(RoundedCornerShape(6.dp)),
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) on each Box splits the bar into equal quarters, which matches
                // segmentWidth above.
                gradients.forEach { colors ->
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(12.dp)
                            .background(Brush.verticalGradient(colors = colors))
                    )
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(18.dp)
            ) {
                // Labels sit on the five band edges, so at most five are used. A shorter list
                // leaves the rightmost edges blank, and any extra entries are ignored.
                val bounds = boundaries.take(5)
                bounds.forEachIndexed { index, text ->
                    val fraction = index / 4f
                    // Labels are shifted left by fixed amounts: the first stays flush with the
                    // left edge, the middle ones move 18dp, and the last moves 36dp so it stays
                    // inside the box. With maxWidth 320dp, label 2 starts at 160 - 18 = 142dp.
                    val alignSize = when (index) {
                        0 -> 0.dp
                        4 -> 36.dp
                        else -> 18.dp
                    }
                    Text(
                        text = text,
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .offset(x = (maxWidth * fraction) - alignSize, y = 0.dp),
                        color = Color(0xFF666666),
                        fontSize = 10.sp,
                    )
                }
            }
        }

        val tip = PRESSURE_TIP
        val tipAnnotated = buildAnnotatedString {
            // Because PRESSURE_TIP starts with "*", this branch colours the asterisk red and the
            // rest grey. The else branch greys the whole text for a tip without the marker.
            if (tip.startsWith("*")) {
                withStyle(SpanStyle(color = Color(0xFFF23838))) {
                    append("*")
                }
                withStyle(SpanStyle(color = Color(0xFF8C8C8C))) {
                    append(tip.drop(1))
                }
            } else {
                withStyle(SpanStyle(color = Color(0xFF8C8C8C))) {
                    append(tip)
                }
            }
        }

        Text(
            text = tipAnnotated,
            modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp),
            fontSize = 14.sp,
        )
    }
}
