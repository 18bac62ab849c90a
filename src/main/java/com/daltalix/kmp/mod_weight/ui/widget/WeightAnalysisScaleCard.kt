/*
 * Draws a white rounded card with a titled header, a segmented colour scale, a pointer over the
 * segment matching the current status, numeric boundary labels under the segment edges and an
 * optional tip line. The number of entries in statusIdList drives everything: it sets the segment
 * count, picks the three-segment or four-segment colour set, pointer icon and label, and decides
 * how many boundary strings are shown. The pointer's position comes from the status's index in
 * that list, and the same segment width is used to place both the pointer and the boundary labels.
 */
package com.daltalix.kmp.mod_weight.ui.widget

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
import androidx.compose.ui.unit.sp
import com.dorvavo.mod_weight.resources.IM_icon_red_stick
import com.dorvavo.mod_weight.resources.Res
import com.dorvavo.mod_weight.resources.monitor_icon_triangle_high
import com.dorvavo.mod_weight.resources.monitor_icon_triangle_low
import com.dorvavo.mod_weight.resources.monitor_icon_triangle_normal
import com.dorvavo.mod_weight.resources.monitor_jaundice_icon_triangle_normal_high
import org.jetbrains.compose.resources.painterResource

/**
 * Three gradients used when fewer than four statuses are given; the bar draws at most this many
 * segments in that mode.
 */
private val PREGNANCY_SEGMENT_COLORS = listOf(
    listOf(Color(0xFFFCDDAB), Color(0xFFFE900B)),
    listOf(Color(0xFFD0EDD8), Color(0xFF35D95D)),
    listOf(Color(0xFFFFCDD5), Color(0xFFFD4461)),
)

/**
 * Four gradients used once four or more statuses are given.
 */
private val PREPARING_SEGMENT_COLORS = listOf(
    listOf(Color(0xFFFFDD99), Color(0xFFFFBC37)),
    listOf(Color(0xFFC3FFEE), Color(0xFF12D543)),
    listOf(Color(0xFFFFE0E5), Color(0xFFF7667D)),
    listOf(Color(0xFFFFD7DD), Color(0xFFFE2D4E)),
)

@Composable
fun WeightAnalysisScaleCard(
    statusId: Int,
    statusIdList: List<Int>,
    boundaries: List<String>,
    tipText: String,
    modifier: Modifier = Modifier,
) {
    // An empty status list still yields one segment, so the later divisions by count never divide
    // by zero.
    val count = statusIdList.size.coerceAtLeast(1)
    // Four or more statuses switch every mode-dependent choice below at once: icon set, colours,
    // pointer label and side padding.
    val isPreparing = count >= 4
    // A status not found in the list, or an empty list, falls back to the first segment; the clamp
    // keeps the index within the segments.
    val safeIndex = statusIdList.indexOf(statusId).let {
        if (it < 0) 0 else it.coerceAtMost(count - 1)
    }
    // The four-segment mode has a distinct icon for the third segment; in the three-segment mode
    // every index from 2 up shares the high icon.
    val indicatorRes = if (isPreparing) {
        when (safeIndex) {
            0 -> Res.drawable.monitor_icon_triangle_low
            1 -> Res.drawable.monitor_icon_triangle_normal
            2 -> Res.drawable.monitor_jaundice_icon_triangle_normal_high
            else -> Res.drawable.monitor_icon_triangle_high
        }
    } else {
        when (safeIndex) {
            0 -> Res.drawable.monitor_icon_triangle_low
            1 -> Res.drawable.monitor_icon_triangle_normal
            else -> Res.drawable.monitor_icon_triangle_high
        }
    }
    val turtlesColors =
        if (isPreparing) PREPARING_SEGMENT_COLORS else PREGNANCY_SEGMENT_COLORS
    val indicatorText = if (isPreparing) "体重值" else "体重增速"
    // Narrower side padding in the four-segment mode leaves each of the four segments more width.
    val scaleHorizontalPadding = if (isPreparing) 24.dp else 39.dp

    // The shadow is applied before the background so it is drawn with the same rounded shape
    // behind the white fill.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .shadow(
                elevation = 10.dp,
                shape = RoundedCornerShape(14.dp),
                ambientColor = Color.Black.copy(alpha = 0.06f),
            )
            .background(color = Color.White, shape = RoundedCornerShape(14.dp))
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(Res.drawable.IM_icon_red_stick),
                contentDescription = null,
                modifier = Modifier
                    .width(4.dp)
                    .height(14.dp),
                contentScale = ContentScale.FillBounds,
            )
            Spacer(Modifier.width(6.dp))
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
                .padding(start = scaleHorizontalPadding, top = 8.dp, end = scaleHorizontalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // maxWidth here is the scale width after the side padding, so the pointer lines up
            // with the bar drawn below.
            BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
                val segmentWidth = maxWidth / count
                // Centre of the chosen segment: with a 300dp width and three segments, index 1
                // gives 100 * 1 + 50 = 150dp.
                val indicatorOffset = segmentWidth * safeIndex + segmentWidth / 2
                // The 80dp column is shifted left by half its width so its centre sits on the
                // segment centre; in the example it starts at 110dp.
                Column(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .offset(x = indicatorOffset - 40.dp)
                        .width(80.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = indicatorText,
                        color = Color(0xFF262626),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(Modifier.height(8.dp))
                    Image(
                        painter = painterResource(indicatorRes),
                        contentDescription = null,
                        modifier = Modifier.size(width = 18.dp, height = 10.dp),
                    )
                }
                // Keeps the box at least 36dp tall for the pointer column, since the offset does
                // not change how the box is measured.
                Spacer(Modifier.height(36.dp))
            }
            Spacer(Modifier.height(8.dp))
            // Clipping with a 6dp radius on a 12dp-high row gives the whole bar fully rounded
            // ends, while the segments inside stay square.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(12.dp)
                    .clip(RoundedCornerShape(6.dp)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Each segment gets an equal share of the width through weight, coloured with its
                // gradient running top to bottom.
                turtlesColors.take(count).forEach { gradient ->
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(12.dp)
                            .background(
                                brush = Brush.verticalGradient(gradient),
                            ),
                    )
                }
            }
            Spacer(Modifier.height(8.dp))
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(18.dp),
            ) {
                val range = maxWidth
                // Up to count + 1 labels are placed, one per segment edge; missing strings simply
                // leave edges unlabelled.
                boundaries.take(count + 1).forEachIndexed { index, text ->
                    val position = (range * (index.toFloat() / count)) -
                            when (index) {
                                0 -> 0.dp
                                count -> 24.dp
                                else -> 12.dp
                            }
                    Text(
                        text = text,
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .offset(x = position),
                        color = Color(0xFF666666),
                        fontSize = 12.sp,
                    )
                }
            }
        }
        // A blank tip removes the whole text line, including its top padding.
        if (tipText.isNotBlank()) {
            val annotatedTip = buildAnnotatedString {
                // A leading asterisk is drawn in its own colour and the rest of the text follows
                // in grey; otherwise the whole tip is grey.
                if (tipText.startsWith("*")) {
                    withStyle(SpanStyle(color = Color(0xFFF23838))) { append("*") }
                    withStyle(SpanStyle(color = Color(0xFF8C8C8C))) { append(tipText.drop(1)) }
                } else {
                    withStyle(SpanStyle(color = Color(0xFF8C8C8C))) { append(tipText) }
                }
            }
            Text(
                text = annotatedTip,
                modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp),
                fontSize = 14.sp,
            )
        }
    }
}
