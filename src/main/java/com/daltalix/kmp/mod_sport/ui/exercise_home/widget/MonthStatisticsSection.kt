/*
 * Draws a monthly summary card with a badge header and three equal columns: clock-in days, total
 * duration and calories burned. A null model falls back to zero counts and an empty duration
 * string, so the card still lays out before data arrives. The duration column passes the model's
 * preformatted text through a regex splitter. The splitter tags each piece as a number or a unit,
 * and each piece is then drawn in the same number/unit styling that the other two columns
 * hard-code.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.mod_sport.ui.exercise_home.ExerciseMonthSummaryModel
import com.dorvavo.mod_sport.resources.Res
import com.dorvavo.mod_sport.resources.icon_month_statistics

import kotlin.math.roundToInt

import org.jetbrains.compose.resources.painterResource

/**
 * “本月概况”汇总。
 */
@Composable
fun MonthStatisticsSection(
    model: ExerciseMonthSummaryModel?,
) {
    val days = model?.totalClockDays ?: 0
    // roundToInt rounds to the nearest integer with ties going up, so 123.5 shows as 124. A NaN
    // calorie value would throw here.
    val cal = model?.totalCalorie?.roundToInt() ?: 0
    val durationText = model?.totalDurationText ?: ""
    Box(
        modifier = Modifier
            .padding(top = 10.dp)
            .fillMaxWidth(),
    ) {
        // This is a faint shadow layer: matchParentSize takes the outer Box's size from the card
        // without changing it. The offset shifts the layer 2 dp right and 3 dp down. It is
        // declared before the Column so the white card paints over it and only the shifted edge
        // shows.
        Box(
            modifier = Modifier
                .matchParentSize()
                .offset(x = 2.dp, y = 3.dp)
                .background(Color(0x0D999999), RoundedCornerShape(8.dp)),
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(8.dp)),
        ) {
            Row {
                // Center alignment stacks the white title on top of the badge image, so the text
                // reads as a label inside the 66 by 22 dp icon.
                Box(contentAlignment = Alignment.Center) {
                    Image(
                        painter = painterResource(Res.drawable.icon_month_statistics),
                        contentDescription = null,
                        modifier = Modifier.size(width = 66.dp, height = 22.dp),
                    )
                    Text(
                        text = "本月概况",
                        color = Color.White,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
                // The weighted spacer takes the rest of the row, keeping the badge at the start
                // edge.
                Spacer(modifier = Modifier.weight(1f))
            }
            Spacer(modifier = Modifier.height(4.dp))
            // Each of the three columns below has weight 1f, so they split the width into equal
            // thirds regardless of how long their values are.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = "累计打卡",
                        color = Color(0xFF999999),
                        fontSize = 12.sp,
                    )
                    Spacer(modifier = Modifier.height(3.dp))
                    // Bottom alignment lets the 16 sp number and the smaller 14 sp unit sit on a
                    // shared bottom line rather than being centered against each other.
                    Row(verticalAlignment = Alignment.Bottom) {
                        Text(
                            text = "$days",
                            color = Color(0xFF333333),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                        )
                        Text(
                            text = "天",
                            color = Color(0xFF666666),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    }
                }
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = "累计时长",
                        color = Color(0xFF999999),
                        fontSize = 12.sp,
                    )
                    Spacer(modifier = Modifier.height(3.dp))
                    // This uses the segmented renderer because the duration string can mix several
                    // numbers and units, unlike the single-number columns.
                    StyledDurationText(text = durationText)
                }
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = "累计消耗",
                        color = Color(0xFF999999),
                        fontSize = 12.sp,
                    )
                    Spacer(modifier = Modifier.height(3.dp))
                    Row(verticalAlignment = Alignment.Bottom) {
                        Text(
                            text = "$cal",
                            color = Color(0xFF333333),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                        )
                        Text(
                            text = "kcal",
                            color = Color(0xFF666666),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    }
                }
            }
        }
    }
}

/** 匹配数字段以及“小时”“分钟”单位。 */
private val DurationTextSegmentRegex = Regex("\\d+|小时|分钟")

/**
 * Returns each regex match paired with whether it is all digits, in order of appearance. For
 * example, "1小时30分钟" becomes ("1", true), ("小时", false), ("30", true), ("分钟", false). Any
 * character outside a digit run or those two units is dropped, so "45 min" yields only ("45",
 * true), and an empty string yields an empty list.
 */
private fun parseDurationTextSegments(text: String): List<Pair<String, Boolean>> {
    return DurationTextSegmentRegex.findAll(text).map { m ->
        val word = m.value
        word to word.all { it.isDigit() }
    }.toList()
}

@Composable
private fun StyledDurationText(
    text: String,
    modifier: Modifier = Modifier,
) {
    // Keying remember on text reruns the regex only when the duration string changes, not on every
    // recomposition.
    val segments = remember(text) { parseDurationTextSegments(text) }
    // With no matches, nothing is emitted, leaving a blank area under the label when the model is
    // null.
    if (segments.isEmpty()) return
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Bottom,
    ) {
        // Numbers get the darker 16 sp style and units the lighter 14 sp style, the same pairing
        // used for the days and calorie values above.
        segments.forEach { (word, isNum) ->
            Text(
                text = word,
                color = if (isNum) Color(0xFF333333) else Color(0xFF666666),
                fontSize = if (isNum) 16.sp else 14.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}
