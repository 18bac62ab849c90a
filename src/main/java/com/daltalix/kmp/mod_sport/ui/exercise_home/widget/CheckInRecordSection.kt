/*
 * Renders one day's exercise check-in block: a header with a day label and a link to the full
 * record list, then a white card with a clickable 90dp row for each record, or an empty
 * placeholder when there are none. The date argument feeds both the header label and the start
 * time sent when a row is tapped, while the models list only drives the rows. Both navigation
 * targets use the controller read from LocalNavController: the header link opens
 * ExerciseClockInRecord and a row opens ExerciseClockIn in view mode. Each record's duration,
 * calorie, time and tag are drawn only when they yield non-empty, or for the tag non-blank, text.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.daltalix.kmp.mod_sport.ui.exercise_home.ExerciseRecordModel
import com.dorvavo.core.resources.Res as CoreRes
import com.dorvavo.core.resources.common_default_icon
import com.dorvavo.mod_sport.resources.Res
import com.dorvavo.mod_sport.resources.button_purple_record
import com.dorvavo.mod_sport.resources.icon_calorie
import com.dorvavo.mod_sport.resources.icon_duration
import com.dorvavo.mod_sport.resources.icon_header_indicator
import com.dorvavo.mod_sport.resources.icon_right_arrow
import com.dorvavo.widget.resources.Res as WidgetRes
import com.dorvavo.widget.resources.empty_null
import com.kizitonwose.calendar.core.now
import kotlinx.datetime.LocalDate
import kotlinx.datetime.number
import kotlin.math.roundToInt
import org.jetbrains.compose.resources.painterResource
import route.ExerciseClockIn
import route.ExerciseClockInRecord
import route.LocalNavController
import route.navigateSafe

@Composable
fun CheckInRecordSection(
    models: List<ExerciseRecordModel>?,
    date: LocalDate,
) {
    // A null list is treated like an empty one, so both take the empty-state branch below.
    val safeModels = models.orEmpty()
    // The day is compared against LocalDate.now(), so the label reads "今日" only for the current
    // day. Any other day becomes zero-padded month-day text with a trailing space before the
    // suffix, so month 3, day 5 gives "03-05 打卡记录".
    val dateLabel = when (date) {
        LocalDate.now() -> "今日"
        else -> {
            val month = date.month.number.toString().padStart(2, '0')
            val day = date.dayOfMonth.toString().padStart(2, '0')
            "$month-$day "
        }
    }
    // Read once here and captured by both click lambdas below, so the header link and every row
    // share the same controller.
    val navController = LocalNavController.current
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {
        // Fixed 40dp header row: a left inset, a small indicator bar, the title, then a flexible
        // gap that pushes the "全部记录" link to the right edge.
        Row(
            modifier = Modifier.height(40.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Spacer(modifier = Modifier.width(15.dp))
            Image(
                painter = painterResource(Res.drawable.icon_header_indicator),
                contentDescription = null,
                modifier = Modifier.size(width = 3.dp, height = 13.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = dateLabel + "打卡记录",
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )

            // Weight inside the Row takes all leftover width, which right-aligns the link group
            // that follows.
            Spacer(modifier = Modifier.weight(1f))
            // Only the link text and arrow are clickable, not the whole header, because the
            // clickable modifier sits on this inner Row.
            Row(
                modifier = Modifier
                    .clickable {
                        navController.navigateSafe(ExerciseClockInRecord)
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "全部记录",
                    color = Color(0xFF666666),
                    fontSize = 12.sp
                )
                Spacer(modifier = Modifier.width(1.dp))
                Image(
                    painter = painterResource(Res.drawable.icon_right_arrow),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp)
                )

            }
        }

        Spacer(modifier = Modifier.height(8.dp))
        // Stacks a shadow layer under the card; children draw in order, so the first Box ends up
        // behind the white Column.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // matchParentSize makes this layer take the card's measured size without affecting how
            // the outer Box is sized. The 2dp by 3dp offset and faint grey fill make it show as a
            // soft edge below and to the right of the card.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .offset(x = 2.dp, y = 3.dp)
                    .background(Color(0x0D999999), RoundedCornerShape(8.dp))
            )
            // The card's height comes from its content: 90dp per record, or 150dp for the empty
            // state.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(8.dp)),
                horizontalAlignment = Alignment.Start
            ) {
                if (safeModels.isNotEmpty()) {
                    // No lazy list is used, so every record is composed at once; this suits the
                    // short per-day lists this section receives.
                    safeModels.forEach { model ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(90.dp)
                                .clickable {
                                    // The navigation block runs only when a controller is present;
                                    // otherwise a tap does nothing.
                                    navController?.run {
                                        // The start time sent to the detail screen is the selected
                                        // day's ISO date text, a space, then the record's own time
                                        // text. The row's date comes from the section argument,
                                        // not from the record.
                                        val trainingTime = date.toString() + " " + model.trainingTime
                                        // The calorie is passed as the raw value converted to
                                        // text, without the rounding applied to the kcal label
                                        // further down.
                                        navigateSafe(
                                            ExerciseClockIn(
                                                mode = "view",
                                                startTime = trainingTime,
                                                sportType = model.sportName,
                                                durationMinutes = model.durationMinutes,
                                                calorie = "${model.calorie}",
                                                monitorId = model.recordId,
                                                monitorResultId = model.monitorResultId,
                                            )
                                        )
                                    }
                                },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Loads the record icon asynchronously into an 86 by 50dp slot. Crop
                            // fills the slot and the clip rounds its corners, and the default core
                            // icon is drawn if loading fails.
                            AsyncImage(
                                model = model.icon,
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(start = 12.dp)
                                    .width(86.dp)
                                    .height(50.dp)
                                    .clip(
                                        RoundedCornerShape(8.dp)
                                    ),
                                error = painterResource(CoreRes.drawable.common_default_icon),
                                contentScale = ContentScale.Crop
                            )
                            // Weight gives this column all width left between the image and the
                            // time/tag column, so a long name is cut with an ellipsis instead of
                            // pushing the right column out.
                            Column(
                                modifier = Modifier
                                    .padding(start = 14.dp)
                                    .weight(1f),
                                horizontalAlignment = Alignment.Start
                            ) {
                                Text(
                                    text = model.name.orEmpty(),
                                    color = Color(0xFF333333),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Medium,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis
                                )
                                Spacer(modifier = Modifier.height(3.dp))
                                // spacedBy adds the 10dp gap only between items actually drawn, so
                                // hiding one stat leaves no stray space.
                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Null duration gives empty text, which hides the icon and
                                    // label together; a value of 30 shows as "30分钟".
                                    val minutesText =
                                        model.durationMinutes?.let { "${it}分钟" }.orEmpty()
                                    if (minutesText.isNotEmpty()) {
                                        Row(verticalAlignment = Alignment.CenterVertically) {
                                            Image(
                                                painter = painterResource(Res.drawable.icon_duration),
                                                contentDescription = null,
                                                modifier = Modifier.size(12.dp)
                                            )
                                            Spacer(modifier = Modifier.width(3.dp))
                                            Text(
                                                text = minutesText,
                                                color = Color(0xFF999999),
                                                fontSize = 12.sp,
                                                fontWeight = FontWeight.Medium,
                                                maxLines = 1,
                                                overflow = TextOverflow.Ellipsis
                                            )
                                        }
                                    }
                                    // The calorie is rounded to the nearest whole number for
                                    // display, so 125.6 shows as "126kcal". A null value hides
                                    // this stat the same way as the duration.
                                    val calorieText =
                                        model.calorie?.let { "${it.roundToInt()}kcal" }.orEmpty()
                                    if (calorieText.isNotEmpty()) {
                                        Row(verticalAlignment = Alignment.CenterVertically) {
                                            Image(
                                                painter = painterResource(Res.drawable.icon_calorie),
                                                contentDescription = null,
                                                modifier = Modifier.size(13.dp)
                                            )
                                            Spacer(modifier = Modifier.width(3.dp))
                                            Text(
                                                text = calorieText,
                                                color = Color(0xFF999999),
                                                fontSize = 11.sp,
                                                fontWeight = FontWeight.Medium,
                                                maxLines = 1,
                                                overflow = TextOverflow.Ellipsis
                                            )
                                        }
                                    }
                                }
                            }

                            // The fixed 50dp height matches the image. SpaceBetween puts the time
                            // at the top and the tag at the bottom, and when only one of them is
                            // present it sits at the top.
                            Column(
                                modifier = Modifier
                                    .padding(end = 10.dp)
                                    .height(50.dp),
                                verticalArrangement = Arrangement.SpaceBetween,
                                horizontalAlignment = Alignment.End
                            ) {
                                // The time line is skipped entirely when the record has no time
                                // text.
                                val time = model.trainingTime.orEmpty()
                                if (time.isNotEmpty()) {
                                    Text(
                                        text = time,
                                        color = Color(0xFF333333),
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Medium
                                    )
                                }
                                val tag = model.tag.orEmpty()
                                // isNotBlank also hides tags made only of whitespace, unlike the
                                // isNotEmpty checks used for the other fields.
                                if (tag.isNotBlank()) {
                                    // The Box sizes to its largest child. A long tag plus its
                                    // padding can grow wider than the 57dp badge image, which then
                                    // stays centred behind the text.
                                    Box(contentAlignment = Alignment.Center) {
                                        // FillBounds stretches the badge drawable to exactly 57 by
                                        // 22dp, ignoring its aspect ratio.
                                        Image(
                                            painter = painterResource(Res.drawable.button_purple_record),
                                            contentDescription = null,
                                            modifier = Modifier.size(width = 57.dp, height = 22.dp),
                                            contentScale = ContentScale.FillBounds
                                        )
                                        Text(
                                            text = tag,
                                            modifier = Modifier.padding(
                                                horizontal = 10.dp,
                                                vertical = 4.dp
                                            ),
                                            color = Color(0xFF333333),
                                            fontSize = 11.sp,
                                            fontWeight = FontWeight.Medium
                                        )
                                    }

                                }
                            }
                        }
                    }
                } else {
                    // 空状态
                    CheckInRecordEmptyContent()
                }
            }
        }
    }
}

/**
 * Placeholder shown inside the card when there are no records: a fixed 150dp-tall block with the
 * empty image and the "暂无数据" text centred in it.
 */
@Composable
private fun CheckInRecordEmptyContent() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp)
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // FillWidth scales the image to the 120dp width and derives its height from the drawable's
        // aspect ratio.
        Image(
            painter = painterResource(WidgetRes.drawable.empty_null),
            contentDescription = null,
            modifier = Modifier.width(120.dp),
            contentScale = ContentScale.FillWidth
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = "暂无数据",
            color = Color(0xFF999999),
            fontSize = 14.sp,
        )
    }
}
