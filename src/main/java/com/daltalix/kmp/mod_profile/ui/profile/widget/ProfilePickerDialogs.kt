/*
 * Provides bottom-aligned picker dialogs for the profile screens: a multi-column wheel, a date
 * wheel and a date-time wheel. Each public dialog returns early when not visible, keeps the
 * current selection in remembered state, and hands it to onConfirm only when the confirm text is
 * tapped, while cancel or a tap on the mask calls onDismiss. All three share ProfileDialogCard for
 * the mask, card and title row. Date values travel as text: they are parsed, clamped into a min to
 * max range and formatted back, and the date-time dialog uses parseDateTime and formatDateTime for
 * its HH:mm part.
 */
package com.daltalix.kmp.mod_profile.ui.profile.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.daltalix.kmp.mod_profile.ui.theme.ProfileColors
import com.daltalix.kmp.mod_profile.ui.theme.ProfileDimens
import com.daltalix.kmp.mod_profile.util.ProfileDateUtils
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.picker.ScrollWheelPicker
import dev.darkokoa.datetimewheelpicker.WheelDatePicker
import dev.darkokoa.datetimewheelpicker.WheelDateTimePicker
import dev.darkokoa.datetimewheelpicker.core.WheelPickerDefaults
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.number

/**
 * 底部对齐的卡片式弹窗：标题居中，左取消右确定。
 */
@Composable
private fun ProfileDialogCard(
    title: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    widthFraction: Float = ProfileDimens.DAY_DIALOG_WIDTH_FRACTION,
    horizontalPadding: Dp = ProfileDimens.dialogCardHorizontal,
    bottomPadding: Dp = ProfileDimens.dialogCardBottom,
    content: @Composable () -> Unit,
) {
    // The platform default width is turned off so the full-screen mask below can cover the window,
    // and the card's width comes from widthFraction instead.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // Uses the same dim amount as ProfileCenterDialog, so bottom and centred dialogs dim the
        // window alike.
        LockDialogWindowDim(ProfileDimens.DIALOG_DIM_AMOUNT)
        // The mask fills the dialog and dismisses it on tap; the card is anchored to the bottom
        // centre.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ProfileColors.mask)
                .clickNoEffects(click = onDismiss),
            contentAlignment = Alignment.BottomCenter,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(widthFraction)
                    .padding(horizontal = horizontalPadding)
                    .padding(bottom = bottomPadding)
                    .background(ProfileColors.white, RoundedCornerShape(ProfileDimens.dialogCardRadius))
                    // Taps inside the card must not reach the mask behind it.
                    .clickNoEffects(click = {}),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Cancel and confirm keep their natural widths while the title takes the remaining
                // space through weight(1f), so a long title is confined to the gap between the
                // buttons.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = ProfileDimens.dialogTitleTop, start = 20.dp, end = 20.dp)
                        .height(ProfileDimens.dialogButtonRowHeight),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "取消",
                        color = ProfileColors.dialogCancel,
                        fontSize = ProfileDimens.dialogButtonSize,
                        modifier = Modifier.clickNoEffects(click = onDismiss),
                    )
                    Text(
                        text = title,
                        color = ProfileColors.dialogTitle,
                        fontSize = ProfileDimens.dialogTitleSize,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier.weight(1f),
                        textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                    )
                    // Confirm only calls onConfirm; closing the dialog is left to the caller,
                    // which owns visible.
                    Text(
                        text = "确定",
                        color = ProfileColors.primary,
                        fontSize = ProfileDimens.dialogButtonSize,
                        modifier = Modifier.clickNoEffects(click = onConfirm),
                    )
                }
                // Fixed spacing above and below the content, so every picker gets the same margins
                // inside the card.
                Spacer(Modifier.height(ProfileDimens.wheelTop))
                content()
                Spacer(Modifier.height(ProfileDimens.wheelBottom))
            }
        }
    }
}

/**
 * 多列滚轮弹窗；确定时按列回传各列选中的下标。
 */
@Composable
fun ProfileWheelDialog(
    visible: Boolean,
    title: String,
    columns: List<WheelColumn>,
    onConfirm: (List<Int>) -> Unit,
    onDismiss: () -> Unit,
    widthFraction: Float = ProfileDimens.DAY_DIALOG_WIDTH_FRACTION,
    horizontalPadding: Dp = ProfileDimens.dialogCardHorizontal,
    bottomPadding: Dp = ProfileDimens.dialogCardBottom,
) {
    // Returning before any remember call means a hidden dialog keeps no state, so each time it is
    // shown again the selection restarts from initialIndex.
    if (!visible) return
    // Keyed on columns: a columns list that is not equal to the previous one resets every
    // selection.
    val selected = remember(columns) {
        mutableStateListOf<Int>().apply {
            // Each initialIndex is clamped into its column's valid range, and an empty column
            // yields 0. For example, 3 items with initialIndex 7 gives 2, and 0 items with
            // initialIndex 5 gives 0.
            addAll(columns.map { it.initialIndex.coerceIn(0, (it.items.size - 1).coerceAtLeast(0)) })
        }
    }
    ProfileDialogCard(
        title = title,
        onDismiss = onDismiss,
        onConfirm = { onConfirm(selected.toList()) },
        widthFraction = widthFraction,
        horizontalPadding = horizontalPadding,
        bottomPadding = bottomPadding,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(ProfileDimens.wheelHeight)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // selected holds one slot per column because it is rebuilt whenever columns changes,
            // so columnIndex always addresses an existing entry.
            columns.forEachIndexed { columnIndex, column ->
                ScrollWheelPicker(
                    items = column.items,
                    selectedIndex = selected[columnIndex],
                    onSelectedIndexChanged = { selected[columnIndex] = it },
                    modifier = Modifier.weight(1f),
                    itemHeight = ProfileDimens.wheelItemHeight,
                    visibleItemsCount = ProfileDimens.WHEEL_VISIBLE_COUNT,
                    centerTextStyle = TextStyle(fontSize = ProfileDimens.wheelTextSize, fontWeight = FontWeight.Medium),
                    adjacentTextStyle = TextStyle(fontSize = ProfileDimens.wheelTextSize),
                    outerTextStyle = TextStyle(fontSize = ProfileDimens.wheelTextSize),
                    textColor = ProfileColors.wheelCenter,
                    selectorLineColor = ProfileColors.divider,
                )
                // A column's title is drawn right after its wheel, as a unit label beside it; an
                // empty title adds nothing.
                if (column.title.isNotEmpty()) {
                    Text(
                        text = column.title,
                        color = ProfileColors.wheelCenter,
                        fontSize = ProfileDimens.wheelTextSize,
                    )
                }
            }
        }
    }
}

/**
 * 日期选择弹窗；日期均为 yyyy-MM-dd，确定时回传选中的日期文本。
 */
@Composable
fun ProfileDatePickerDialog(
    visible: Boolean,
    title: String,
    initialValue: String?,
    minDate: String?,
    maxDate: String?,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    if (!visible) return
    // When parse yields null, the bounds fall back to the fixed 1900 start date and to two years
    // after today.
    val min = ProfileDateUtils.parse(minDate) ?: LocalDate(1900, 1, 1)
    val max = ProfileDateUtils.parse(maxDate) ?: ProfileDateUtils.plusYears(ProfileDateUtils.today(), 2)
    // The initial date is clamped into range; for example, an initial value before min starts the
    // wheel at min.
    val start = (ProfileDateUtils.parse(initialValue) ?: ProfileDateUtils.today()).coerceIn(min, max)
    // Keyed on start, so a different initial value or range resets the picked date; until the
    // wheel snaps, confirm sends start.
    var picked by remember(start) { mutableStateOf(start) }
    ProfileDialogCard(
        title = title,
        onDismiss = onDismiss,
        onConfirm = { onConfirm(ProfileDateUtils.format(picked)) },
    ) {
        WheelDatePicker(
            startDate = start,
            minDate = min,
            maxDate = max,
            size = DpSize(300.dp, ProfileDimens.dateWheelHeight),
            rowCount = ProfileDimens.DATE_WHEEL_VISIBLE_COUNT,
            textStyle = TextStyle(fontSize = ProfileDimens.dateWheelTextSize, fontWeight = FontWeight.Medium),
            textColor = ProfileColors.wheelCenter,
            selectorProperties = WheelPickerDefaults.selectorProperties(enabled = false),
            onSnappedDate = { picked = it },
        )
    }
}

/**
 * 日期时间选择弹窗；取值格式 yyyy-MM-dd HH:mm，起止时间可只含日期。
 */
@Composable
fun ProfileDateTimePickerDialog(
    visible: Boolean,
    title: String,
    value: String,
    startTime: String,
    endTime: String,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    if (!visible) return
    // An unparsable start falls back to the fixed 1900 start at 00:00.
    val min = parseDateTime(startTime) ?: LocalDateTime(1900, 1, 1, 0, 0)
    // An end given as a date only (ten characters or fewer after trimming) is widened to 23:59 of
    // that day so the whole day stays selectable, while an end carrying 08:15 keeps 08:15. A
    // missing end means 23:59 today.
    val max = parseDateTime(endTime)?.let { if (endTime.trim().length <= 10) LocalDateTime(it.date, LocalTime(23, 59)) else it }
        ?: LocalDateTime(ProfileDateUtils.today(), LocalTime(23, 59))
    // An unparsable value starts at max rather than at today, and the result is then clamped into
    // min to max.
    val start = (parseDateTime(value) ?: max).let { if (it < min) min else if (it > max) max else it }
    var picked by remember(start) { mutableStateOf(start) }
    ProfileDialogCard(
        title = title,
        onDismiss = onDismiss,
        onConfirm = { onConfirm(formatDateTime(picked)) },
    ) {
        WheelDateTimePicker(
            startDateTime = start,
            minDateTime = min,
            maxDateTime = max,
            size = DpSize(340.dp, ProfileDimens.dateWheelHeight),
            rowCount = ProfileDimens.DATE_WHEEL_VISIBLE_COUNT,
            textStyle = TextStyle(fontSize = ProfileDimens.dateWheelTextSize, fontWeight = FontWeight.Medium),
            textColor = ProfileColors.wheelCenter,
            selectorProperties = WheelPickerDefaults.selectorProperties(enabled = false),
            onSnappedDateTime = { picked = it },
        )
    }
}

/** "yyyy-MM-dd" 或 "yyyy-MM-dd HH:mm[:ss]"，无法解析时为 null。 */
private fun parseDateTime(text: String?): LocalDateTime? {
    // The date comes from ProfileDateUtils.parse on the whole text; when that yields null, the
    // whole result is null.
    val date = ProfileDateUtils.parse(text) ?: return null
    // The time is whatever follows the first space, split on colons. With no space the empty
    // default gives no numbers, so the time is 00:00, and any seconds are ignored; a tail of
    // 08:15:30 gives hour 8 and minute 15.
    val time = text?.trim()?.substringAfter(' ', "")?.split(":")
    val hour = time?.getOrNull(0)?.toIntOrNull() ?: 0
    val minute = time?.getOrNull(1)?.toIntOrNull() ?: 0
    // LocalTime rejects out-of-range parts such as hour 25, and runCatching turns that rejection
    // into null instead of a crash.
    return runCatching { LocalDateTime(date, LocalTime(hour, minute)) }.getOrNull()
}

/**
 * Pads both parts to two digits, so 7:05 becomes "07:05" and the output matches the HH:mm form
 * that parseDateTime reads back.
 */
private fun formatDateTime(value: LocalDateTime): String {
    val hour = value.hour.toString().padStart(2, '0')
    val minute = value.minute.toString().padStart(2, '0')
    return "${ProfileDateUtils.format(value.date)} $hour:$minute"
}

/**
 * Inclusive clamp used for the date dialog's start: min when the date is earlier, max when it is
 * later, otherwise unchanged.
 */
private fun LocalDate.coerceIn(min: LocalDate, max: LocalDate): LocalDate =
    if (this < min) min else if (this > max) max else this
