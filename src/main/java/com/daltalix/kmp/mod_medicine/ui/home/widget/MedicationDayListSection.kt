/*
 * Renders one day's medication list as a white card with a header and a vertical timeline of time
 * groups. MedicationDayListSection draws a gradient rail behind the groups and hands each group to
 * TimelineGroupBlock. That block sorts its label into a period through resolveTimelinePeriod and
 * renders one MedicationTimelineCard per item. Each item's isTaken() result sets its card
 * background, border, check icon, whether the medicine area is clickable, and, across a whole
 * group, whether the node is a ring. No state is held here; both clicks pass the tapped item back
 * to the caller.
 */
package com.daltalix.kmp.mod_medicine.ui.home.widget

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.daltalix.kmp.mod_medicine.bean.PharmacyRecordItemBo
import com.daltalix.kmp.mod_medicine.bean.PharmacyTimeGroupBo
import com.daltalix.kmp.mod_medicine.bean.isTaken
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.dorvavo.mod_medicine.resources.Res
import com.dorvavo.mod_medicine.resources.icon_default_medication
import com.dorvavo.mod_medicine.resources.icon_header_indicator
import com.dorvavo.mod_medicine.resources.icon_periodic_review_radio_selected
import com.dorvavo.mod_medicine.resources.icon_periodic_review_radio_unselected
import com.dorvavo.mod_medicine.resources.medication_timeline_node_ring
import com.dorvavo.mod_medicine.resources.medication_timeline_node_solid
import kotlinx.datetime.LocalDate
import kotlinx.datetime.number
import org.jetbrains.compose.resources.painterResource

/**
 * Only UNTIMED changes how a group label looks in TimelineGroupBlock. The other three are told
 * apart by the hour thresholds in resolveTimelinePeriod.
 */
private enum class TimelinePeriod {
    UNTIMED,
    MORNING,
    NOON,
    NIGHT,
}

/**
 * Top and bottom colours of the rail's vertical gradient, drawn by TimelineRail.
 */
private val TimelineRailStart = Color(0xFFF1C2F3)
private val TimelineRailEnd = Color(0xFFFA92CF)

private val MedicationLightPurple = Color(0xFFE479EE)

/**
 * The card colours come in pairs chosen by the taken state. The checked background is a Brush
 * rather than a Color, so it goes through the Brush overload of background.
 */
private val CardBgUnchecked = Color(0xFFFAFAFA)
private val CardBgChecked = Brush.verticalGradient(
    colors = listOf(Color(0xFFFFFCFE), Color.White),
)
private val CardBorderUnchecked = Color(0xFFEAEAEA)
private val CardBorderChecked = Color(0xFFFFDBED)

internal val BadgeUntimed = Color(0xFFEEF1F5)
internal val BadgeMorning = Color(0xFFE8F8EF)
internal val BadgeNoon = Color(0xFFFFF4E5)
internal val BadgeNight = Color(0xFFECE8FF)

/**
 * totalCount is shown in the header exactly as passed. It is not counted from groups, so the
 * caller keeps the two consistent.
 */
@Composable
fun MedicationDayListSection(
    selectedDate: LocalDate,
    today: LocalDate,
    totalCount: Int,
    groups: List<PharmacyTimeGroupBo>,
    onItemClick: (PharmacyRecordItemBo) -> Unit,
    onCheckInClick: (PharmacyRecordItemBo) -> Unit,
) {
    // The first padding leaves a 12dp outer margin before the clip. The padding after background
    // insets the content inside the white rounded card, so swapping the order changes which area
    // is white.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .padding(horizontal = 12.dp, vertical = 14.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(Res.drawable.icon_header_indicator),
                contentDescription = null,
                modifier = Modifier.size(width = 3.dp, height = 13.dp),
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = listTitle(selectedDate, today),
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // The weighted spacer takes all leftover width, pushing the item count to the right
            // edge.
            Spacer(Modifier.weight(1f))
            Text(
                text = "$totalCount 项",
                color = Color(0xFF999999),
                fontSize = 13.sp,
            )
        }

        Spacer(Modifier.height(14.dp))

        // IntrinsicSize.Min makes this Box as tall as the groups column needs, so the rail's
        // fillMaxHeight spans exactly the list instead of an unbounded height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
        ) {
            if (groups.isNotEmpty()) {
                // The 40dp width matches the 40dp node box in TimelineGroupBlock, so the centred
                // 1dp line passes through every dot. The 20dp vertical padding is half that box,
                // so the rail starts at the first node's centre and stops 20dp above the bottom of
                // the list.
                Box(
                    modifier = Modifier
                        .width(40.dp)
                        .fillMaxHeight()
                        .padding(vertical = 20.dp)
                        .align(Alignment.TopStart),
                    contentAlignment = Alignment.TopCenter,
                ) {
                    TimelineRail(modifier = Modifier.width(1.dp).fillMaxHeight())
                }
            }

            Column(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // isLast removes the bottom gap after the final group, so the card's own padding
                // ends the list.
                groups.forEachIndexed { index, group ->
                    TimelineGroupBlock(
                        group = group,
                        isLast = index == groups.lastIndex,
                        onItemClick = onItemClick,
                        onCheckInClick = onCheckInClick,
                    )
                }
            }
        }
    }
}

@Composable
private fun TimelineGroupBlock(
    group: PharmacyTimeGroupBo,
    isLast: Boolean,
    onItemClick: (PharmacyRecordItemBo) -> Unit,
    onCheckInClick: (PharmacyRecordItemBo) -> Unit,
) {
    // A null or blank label becomes "无固定时刻", which resolveTimelinePeriod then maps to UNTIMED
    // through its "无固定" check.
    val timeLabel = group.timeLabel.orEmpty().ifBlank { "无固定时刻" }
    val period = resolveTimelinePeriod(timeLabel)
    val items = group.items.orEmpty()
    // An empty group counts as not all taken, so it shows the solid dot rather than the ring.
    val allTaken = items.isNotEmpty() && items.all { it.isTaken() }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = if (isLast) 0.dp else 16.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The fixed 40dp box keeps the dot centred on the rail whether it is the 8dp solid dot
            // or the 14dp ring.
            Box(
                modifier = Modifier.size(40.dp),
                contentAlignment = Alignment.Center,
            ) {
                TimelineNodeDot(allTaken = allTaken)
            }
            Spacer(Modifier.width(10.dp))
            Text(
                text = timeLabel,
                color = if (period == TimelinePeriod.UNTIMED) {
                    Color(0xFF8B91A1)
                } else {
                    Color(0xFF3A3F4B)
                },
                fontSize = if (period == TimelinePeriod.UNTIMED) 13.sp else 16.sp,
                fontWeight = FontWeight.Bold,
            )
        }

        Spacer(Modifier.height(10.dp))

        // The 50dp start padding equals the 40dp node box plus the 10dp spacer, so the cards line
        // up with the time label's left edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 50.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items.forEach { item ->
                MedicationTimelineCard(
                    item = item,
                    onItemClick = { onItemClick(item) },
                    onCheckInClick = { onCheckInClick(item) },
                )
            }
        }
    }
}

@Composable
private fun MedicationTimelineCard(
    item: PharmacyRecordItemBo,
    onItemClick: () -> Unit,
    onCheckInClick: () -> Unit,
) {
    val taken = item.isTaken()
    val shape = RoundedCornerShape(14.dp)

    // Clipping before background rounds the fill. The border uses the same shape so the outline
    // follows the clipped corners.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .then(
                if (taken) Modifier.background(CardBgChecked) else Modifier.background(CardBgUnchecked),
            )
            .border(
                width = 1.dp,
                color = if (taken) CardBorderChecked else CardBorderUnchecked,
                shape = shape,
            )
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The medicine area responds to taps only when the item is taken. An untaken card reacts
        // only to the check-in icon.
        Row(
            modifier = Modifier
                .weight(1f)
                .then(
                    if (taken) Modifier.clickNoEffects(click = onItemClick) else Modifier,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            MedicineThumb(url = item.imgSmallUrl)
            Spacer(Modifier.width(10.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = item.medicineName.orEmpty(),
                    color = Color(0xFF1E1F24),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(Modifier.height(3.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // doseDisplay is preferred. Otherwise the code joins quantity plus unit and
                    // usageMethod, skipping nulls: quantity 2, unit "片" and usageMethod "口服" give
                    // "2片 · 口服". A null quantity leaves just the usage method, and if both are
                    // null the line is empty.
                    val doseLine = item.doseDisplay.orEmpty().ifBlank {
                        listOfNotNull(
                            item.doseQuantity?.let { "$it${item.doseUnitName.orEmpty()}" },
                            item.usageMethod,
                        ).joinToString(" · ")
                    }
                    // Weighted children are measured last, so the actual-time text gets its width
                    // first. The dose text fills what remains and is ellipsized when too long.
                    Text(
                        text = doseLine,
                        color = Color(0xFF8B91A1),
                        fontSize = 12.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(1f),
                    )
                    // The actual time appears only for taken items with a non-blank value,
                    // prefixed by " · ".
                    if (taken && !item.actualTime.isNullOrBlank()) {
                        Text(
                            text = " · 实际 ${item.actualTime}",
                            color = MedicationLightPurple,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            maxLines = 1,
                        )
                    }
                }
            }
        }

        Spacer(Modifier.width(8.dp))

        // The 28dp tap box around the 22dp icon stays active in both states, so check-in can be
        // tapped whether the item is taken or not.
        Box(
            modifier = Modifier
                .size(28.dp)
                .clickNoEffects(click = onCheckInClick),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(
                    if (taken) {
                        Res.drawable.icon_periodic_review_radio_selected
                    } else {
                        Res.drawable.icon_periodic_review_radio_unselected
                    },
                ),
                contentDescription = if (taken) "已服用" else "未服用",
                modifier = Modifier.size(22.dp),
                contentScale = ContentScale.Fit,
            )
        }
    }
}

@Composable
private fun TimelineNodeDot(allTaken: Boolean) {
    // A fully taken group shows the 14dp ring; any other group, including an empty one, shows the
    // 8dp solid dot.
    if (allTaken) {
        Image(
            painter = painterResource(Res.drawable.medication_timeline_node_ring),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
        )
    } else {
        Image(
            painter = painterResource(Res.drawable.medication_timeline_node_solid),
            contentDescription = null,
            modifier = Modifier.size(8.dp),
        )
    }
}

@Composable
private fun TimelineRail(modifier: Modifier = Modifier) {
    Canvas(modifier = modifier) {
        // The line is drawn down the horizontal centre of the canvas. Its stroke width is the
        // canvas width, but never less than one pixel, so the 1dp rail stays visible on
        // low-density screens.
        val w = size.width
        val h = size.height
        drawLine(
            brush = Brush.verticalGradient(
                colors = listOf(TimelineRailStart, TimelineRailEnd),
            ),
            start = Offset(w / 2f, 0f),
            end = Offset(w / 2f, h),
            strokeWidth = w.coerceAtLeast(1f),
        )
    }
}

@Composable
private fun MedicineThumb(url: String?) {
    // The same fallback painter serves as placeholder while loading, as the error image, and as
    // the only image when the URL is null or blank.
    val fallback = painterResource(Res.drawable.icon_default_medication)
    val modifier = Modifier.size(30.dp)
    if (!url.isNullOrBlank()) {
        AsyncImage(
            model = url,
            contentDescription = null,
            modifier = modifier,
            placeholder = fallback,
            error = fallback,
            contentScale = ContentScale.Fit,
        )
    } else {
        Image(
            painter = fallback,
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.Fit,
        )
    }
}

// Picks the period from the hour before ":"; labels without a parsable hour are untimed.
private fun resolveTimelinePeriod(timeLabel: String): TimelinePeriod {
    val label = timeLabel.trim()
    // The "无固定" check catches the default label set by TimelineGroupBlock, along with any label
    // containing that text.
    if (label.isBlank() || label.contains("无固定")) return TimelinePeriod.UNTIMED
    // substringBefore returns the whole string when there is no colon. So "8" parses to hour 8,
    // but "8点" fails to parse and gives UNTIMED.
    val hour = label.substringBefore(":").toIntOrNull() ?: return TimelinePeriod.UNTIMED
    // "08:30" gives MORNING, "12:00" gives NOON and "18:00" gives NIGHT. Hours are not
    // range-checked, so "25:00" also lands in NIGHT.
    return when {
        hour < 12 -> TimelinePeriod.MORNING
        hour < 18 -> TimelinePeriod.NOON
        else -> TimelinePeriod.NIGHT
    }
}

/**
 * The selected date is compared to today by value. On any other day, month 3, day 5 gives
 * "3月5日用药", with no zero padding.
 */
private fun listTitle(selectedDate: LocalDate, today: LocalDate): String =
    if (selectedDate == today) {
        "今日用药"
    } else {
        "${selectedDate.month.number}月${selectedDate.day}日用药"
    }
