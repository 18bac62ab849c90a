/*
 * Shows a bottom sheet for re-picking weekly training days, starting from `initialSelectedDays`
 * and reporting the picks through `onConfirm` or abandoning them through `onDismiss`.
 * `UpdateTrainingDaysDialog` keeps the working selection in a snapshot-state set that each
 * `TrainingDayItem` click edits, and it caps additions at `maxFrequency`. `TrainingDayItem` draws
 * one day cell plus an optional "today" badge. It sizes that cell from the dimension constants and
 * styles its text with `centeredDayTextStyle`. `shortLabel` and `buildTrainingFrequencyHint` turn
 * days and frequency bounds into display text.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateSetOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.overseas.ui.dialog.CommonConfirmDialog
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.utils.toast.toast
import com.dorvavo.mod_sport.resources.Res
import com.dorvavo.mod_sport.resources.button_pink_round_corner
import com.dorvavo.mod_sport.resources.icon_training_day_selected
import com.dorvavo.mod_sport.resources.icon_training_day_today_badge
import com.dorvavo.mod_sport.resources.icon_training_day_today_unselected
import com.dorvavo.mod_sport.resources.icon_training_day_unselected
import com.dorvavo.mod_sport.resources.icon_update_training_days_tip
import com.kizitonwose.calendar.core.now

import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate

import org.jetbrains.compose.resources.painterResource

/**
 * Fixes the left-to-right order of the day cells, starting with Monday, independent of which day
 * is today.
 */
private val weekDays = listOf(
    DayOfWeek.MONDAY,
    DayOfWeek.TUESDAY,
    DayOfWeek.WEDNESDAY,
    DayOfWeek.THURSDAY,
    DayOfWeek.FRIDAY,
    DayOfWeek.SATURDAY,
    DayOfWeek.SUNDAY,
)

private val InfoBoxBackground = Color(0xFFF8F8F8)
private val DayCellSize = 40.dp
private val TodayBadgeWidth = 22.dp
private val TodayBadgeHeight = 14.dp
private val TodayBadgeOverlap = 6.dp
private val TodayBadgeRightOverflow = 2.dp
/**
 * With the values above this is 40 + 14 - 6 = 48dp, so each item reserves 8dp above its 40dp cell
 * for the part of the badge that sticks out.
 */
private val TrainingDayItemHeight = DayCellSize + TodayBadgeHeight - TodayBadgeOverlap
/**
 * Nudges the day label up by 2.5dp inside its cell. It works on top of the centering from
 * `centeredDayTextStyle`.
 */
private val DayLabelVerticalOffset = (-2.5).dp
private val TodayBadgeVerticalOffset = 0.dp

@Composable
fun UpdateTrainingDaysDialog(
    show: Boolean,
    initialSelectedDays: Set<DayOfWeek>,
    minFrequency: Int?,
    maxFrequency: Int?,
    onDismiss: () -> Unit,
    onConfirm: (Set<DayOfWeek>) -> Unit,
) {
    // Returning before any `remember` call drops all of this composable's state while hidden. Each
    // reopening therefore starts again from `initialSelectedDays`, with the confirmation closed.
    if (!show) return

    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Copies the caller's set, so toggling never mutates `initialSelectedDays`. The keys rebuild
    // the selection whenever a different (non-equal) initial set arrives; `show` is always true
    // past the early return.
    val selectedDays = remember(show, initialSelectedDays) {
        mutableStateSetOf<DayOfWeek>().apply { addAll(initialSelectedDays) }
    }

    // Remembered without keys, so the weekday is read once and stays fixed while the sheet remains
    // in composition.
    val today = remember { LocalDate.now().dayOfWeek }

    var showConfirm by remember { mutableStateOf(false) }

    // Only the × button routes through this prompt. Cancelling just hides the prompt, while
    // confirming calls `onDismiss` and never `onConfirm`.
    if (showConfirm) {
        CommonConfirmDialog(
            btnConfirmText = "确定",
            btnCancelText = "取消",
            message = "是否放弃更新计划？",
            onDismiss = { showConfirm = false },
            onConfirm = onDismiss,
        )
    }

    // Outside taps are disabled, but any other dismiss request the sheet raises calls `onDismiss`
    // directly, without the abandon prompt.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = Color.White,
        dragHandle = null,
        contentWindowInsets = { WindowInsets.navigationBars },
        properties = ModalBottomSheetProperties(
            shouldDismissOnClickOutside = false,
        ),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 16.dp),
            ) {
                Text(
                    text = "更新训练日",
                    modifier = Modifier.align(Alignment.Center),
                    color = Color(0xFF333333),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                )

                // Opens the abandon prompt instead of closing the sheet.
                Text(
                    text = "×",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .clickNoEffects { showConfirm = true },
                    color = Color(0xFF666666),
                    fontSize = 20.sp,
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(InfoBoxBackground)
                    .padding(horizontal = 12.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Image(
                    painter = painterResource(Res.drawable.icon_update_training_days_tip),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    contentScale = ContentScale.Fit,
                )

                Text(
                    text = "基于您的反馈，系统已为您动态调整了训练动作与负荷。由于新方案的节奏有所变化，请根据您当下的精力状态重新勾选每周训练日。",
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp),
                    color = Color(0xFF333333),
                    fontSize = 13.sp,
                    lineHeight = 20.sp,
                )
            }

            Spacer(modifier = Modifier.height(20.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "选择每周训练日",
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF333333),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                )

                // The hint reflects `minFrequency` and `maxFrequency` as given. The click handler
                // below enforces only the maximum, and the minimum is not checked anywhere in this
                // code.
                Text(
                    text = buildTrainingFrequencyHint(minFrequency, maxFrequency),
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                weekDays.forEach { day ->
                    val label = shortLabel(day)
                    val isToday = day == today
                    // Reading the snapshot-state set here makes each cell recompose when that day
                    // is added or removed.
                    val selected = day in selectedDays

                    TrainingDayItem(
                        label = label,
                        isToday = isToday,
                        selected = selected,
                        onClick = {
                            if (day in selectedDays) {
                                // Deselecting is always allowed, even below `minFrequency` or down
                                // to an empty selection.
                                selectedDays.remove(day)
                                return@TrainingDayItem
                            }
                            val maxValue = maxFrequency
                            if (maxValue != null && selectedDays.size >= maxValue) {
                                // Example: with `maxFrequency` 4 and four days already picked,
                                // tapping a fifth day shows the toast and leaves the set
                                // unchanged. A null maximum means no cap, and a maximum of 0
                                // blocks every addition.
                                toast("最多设置${maxValue}天")
                                return@TrainingDayItem
                            }
                            selectedDays.add(day)
                        },
                    )
                }
            }

            Spacer(modifier = Modifier.height(28.dp))

            // `toSet()` hands the caller a snapshot rather than the live state set. Whatever is
            // selected, including nothing, is passed on unchecked.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 56.dp)
                    .height(44.dp)
                    .clickNoEffects { onConfirm(selectedDays.toSet()) },
            ) {
                HorizontalCapStretchImage(
                    resource = Res.drawable.button_pink_round_corner,
                    modifier = Modifier.fillMaxSize(),
                )
                Text(
                    text = "确认并更新计划",
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    }
}

@Composable
private fun TrainingDayItem(
    label: String,
    isToday: Boolean,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // Bottom-aligning the 40dp cell inside the 48dp item leaves the free strip on top, where the
    // badge can overflow.
    Box(
        modifier = Modifier
            .width(DayCellSize)
            .height(TrainingDayItemHeight)
            .padding(horizontal = 2.dp),
        contentAlignment = Alignment.BottomCenter,
    ) {
        Box(
            modifier = Modifier
                .size(DayCellSize)
                .clickNoEffects(click = onClick),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(
                    when {
                        // A selected day uses the selected art even when it is today; the
                        // today-specific art appears only while today is unselected.
                        selected -> Res.drawable.icon_training_day_selected
                        isToday -> Res.drawable.icon_training_day_today_unselected
                        else -> Res.drawable.icon_training_day_unselected
                    }
                ),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
            )

            Text(
                text = label,
                modifier = Modifier
                    .align(Alignment.Center)
                    .offset(y = DayLabelVerticalOffset),
                style = centeredDayTextStyle(
                    fontSize = 15.sp,
                    color = if (selected) Color.White else Color(0xFF666666),
                ),
            )

            // Aligned to the cell's top end, the badge is shifted up by 48 - 40 = 8dp. Its 14dp
            // height therefore rises 8dp above the cell and overlaps it by 6dp. It also pokes 2dp
            // past the right edge.
            if (isToday) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset(x = TodayBadgeRightOverflow, y = -(TrainingDayItemHeight - DayCellSize))
                        .size(width = TodayBadgeWidth, height = TodayBadgeHeight),
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        painter = painterResource(Res.drawable.icon_training_day_today_badge),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds,
                    )
                    Text(
                        text = "今",
                        modifier = Modifier.offset(y = TodayBadgeVerticalOffset),
                        style = centeredDayTextStyle(
                            fontSize = 7.sp,
                            color = Color.White,
                        ),
                    )
                }
            }
        }
    }
}

/**
 * Maps each weekday to the single character shown in its cell. The `when` covers every `DayOfWeek`
 * value, so no else branch is needed.
 */
private fun shortLabel(day: DayOfWeek): String = when (day) {
    DayOfWeek.MONDAY -> "一"
    DayOfWeek.TUESDAY -> "二"
    DayOfWeek.WEDNESDAY -> "三"
    DayOfWeek.THURSDAY -> "四"
    DayOfWeek.FRIDAY -> "五"
    DayOfWeek.SATURDAY -> "六"
    DayOfWeek.SUNDAY -> "日"
}

/**
 * Picks wording by which bounds exist. For example, min 3 and max 5 give a "3~5 days" range, only
 * min 3 gives "at least 3", and only max 5 gives "at most 5". With neither bound, it falls back to
 * a fixed 3~4 suggestion.
 */
private fun buildTrainingFrequencyHint(
    minFrequency: Int?,
    maxFrequency: Int?,
): String = when {
    minFrequency != null && maxFrequency != null -> "建议每周 $minFrequency~$maxFrequency 天"
    minFrequency != null -> "建议每周至少 $minFrequency 天"
    maxFrequency != null -> "建议每周最多 $maxFrequency 天"
    else -> "建议每周 3~4 天"
}

/**
 * Setting line height equal to font size with centered, untrimmed `LineHeightStyle` keeps the
 * glyphs vertically centered in a line box of exactly that height. The small offsets used for the
 * day label and badge text then start from a predictable position.
 */
private fun centeredDayTextStyle(
    fontSize: TextUnit,
    color: Color = Color.Unspecified,
): TextStyle = TextStyle(
    color = color,
    fontSize = fontSize,
    fontWeight = FontWeight.Medium,
    textAlign = TextAlign.Center,
    lineHeight = fontSize,
    lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.None,
    ),
)
