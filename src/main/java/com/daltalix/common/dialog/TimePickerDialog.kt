/*
 * Shows a bottom-sheet dialog where the user picks a date and time by scrolling up to six wheel
 * columns, each limited to a minimum/maximum range. Builder calls write into one MutableStateFlow
 * of Config, and the Compose content collects it, so settings made after the dialog is shown still
 * reach the UI. Content turns the config into clamped bounds and a starting time, then asks
 * LimitHelper for each column's allowed values based on the columns to its left. Each WheelPicker
 * reports the centered value back into Content's state, which rebuilds the lists to its right and
 * re-clamps the selections.
 */
package com.daltalix.common.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update

/**
 * Uses a translucent, title-less theme so the window styling set in onCreate decides how the sheet
 * looks.
 */
class TimePickerDialog(private val mContext: Context) : ComponentDialog(mContext, android.R.style.Theme_Translucent_NoTitleBar) {

    /**
     * Holds month as 1 to 12, unlike Calendar's zero-based month, and converts at both Calendar
     * boundaries.
     */
    data class PickerTime(
        val year: Int,
        val month: Int,
        val day: Int,
        val hour: Int,
        val minute: Int,
        val second: Int,
    ) : Comparable<PickerTime> {

        companion object {
            fun now(): PickerTime = fromCalendar(Calendar.getInstance())

            /**
             * Adds 1 to Calendar.MONTH so that January becomes 1.
             */
            fun fromCalendar(cal: Calendar): PickerTime = PickerTime(
                year = cal.get(Calendar.YEAR),
                month = cal.get(Calendar.MONTH) + 1,
                day = cal.get(Calendar.DAY_OF_MONTH),
                hour = cal.get(Calendar.HOUR_OF_DAY),
                minute = cal.get(Calendar.MINUTE),
                second = cal.get(Calendar.SECOND),
            )

            fun fromDate(date: Date): PickerTime = fromCalendar(Calendar.getInstance().also { it.time = date })
        }

        /**
         * Subtracts 1 from month to go back to Calendar's zero-based months; set also accepts
         * out-of-range fields and lets the calendar carry them over.
         */
        fun toCalendar(): Calendar = Calendar.getInstance().apply {
            set(year, month - 1, day, hour, minute, second)
        }

        /**
         * Orders times field by field from year down to second, so the first field that differs
         * decides the result.
         */
        override fun compareTo(other: PickerTime): Int {
            if (year != other.year) return year.compareTo(other.year)
            if (month != other.month) return month.compareTo(other.month)
            if (day != other.day) return day.compareTo(other.day)
            if (hour != other.hour) return hour.compareTo(other.hour)
            if (minute != other.minute) return minute.compareTo(other.minute)
            return second.compareTo(other.second)
        }

        /**
         * Moves minute to the closest multiple of interval; a remainder equal to half the interval
         * or more rounds up. With interval 5, minute 7 has remainder 2, which is below 2.5, so it
         * becomes 5, and minute 8 has remainder 3 and becomes 10.
         */
        fun roundToNearestInterval(interval: Int): PickerTime {
            if (interval <= 1 || minute % interval == 0) return this
            val diff = minute % interval
            val adjust = if (diff >= interval / 2f) interval - diff else -diff
            // Adds the change through Calendar so overflow carries into the hour, day and so on;
            // with interval 5, 10:58 becomes 11:00.
            val cal = toCalendar().apply { add(Calendar.MINUTE, adjust) }
            return fromCalendar(cal)
        }

        /**
         * Always rounds up to the next multiple; with interval 15, minute 7 gets +8 and becomes
         * 15, and minute 50 becomes the next hour's :05 after Calendar carries.
         */
        fun ceilToNearestInterval(interval: Int): PickerTime {
            if (interval <= 1 || minute % interval == 0) return this
            val adjust = interval - (minute % interval)
            val cal = toCalendar().apply { add(Calendar.MINUTE, adjust) }
            return fromCalendar(cal)
        }
    }

    /**
     * The default range reaches 10 years before and 10 years after the moment the Config is
     * created, and the initial time is that same moment.
     */
    data class Config(
        val title: String = "",
        val minTime: PickerTime = PickerTime.fromCalendar(Calendar.getInstance().apply { add(Calendar.YEAR, -10) }),
        val maxTime: PickerTime = PickerTime.fromCalendar(Calendar.getInstance().apply { add(Calendar.YEAR, 10) }),
        val initialTime: PickerTime = PickerTime.now(),

        val showYear: Boolean = true,
        val showMonth: Boolean = true,
        val showDay: Boolean = true,
        val showHour: Boolean = true,
        val showMinute: Boolean = true,
        val showSecond: Boolean = false,
        val minuteInterval: Int = 1,

        val onConfirmClick: ((TimePickerDialog, PickerTime) -> Unit)? = null,
    )

    /**
     * Single source of settings, shared by the builder methods and the composable content.
     */
    private val options = MutableStateFlow(Config())

    fun getMContext() = mContext

    /**
     * Each builder method copies the current Config with one change and returns the dialog, so
     * calls can be chained.
     */
    fun title(title: String): TimePickerDialog {
        options.update { it.copy(title = title) }
        return this
    }

    fun minTime(time: PickerTime): TimePickerDialog {
        options.update { it.copy(minTime = time) }
        return this
    }

    fun maxTime(time: PickerTime): TimePickerDialog {
        options.update { it.copy(maxTime = time) }
        return this
    }

    fun initialTime(time: PickerTime): TimePickerDialog {
        options.update { it.copy(initialTime = time) }
        return this
    }

    fun minuteInterval(interval: Int): TimePickerDialog {
        options.update { it.copy(minuteInterval = interval) }
        return this
    }

    fun displayTypes(
        showYear: Boolean = true,
        showMonth: Boolean = true,
        showDay: Boolean = true,
        showHour: Boolean = true,
        showMinute: Boolean = true,
        showSecond: Boolean = false,
    ): TimePickerDialog {
        options.update {
            it.copy(
                showYear = showYear,
                showMonth = showMonth,
                showDay = showDay,
                showHour = showHour,
                showMinute = showMinute,
                showSecond = showSecond,
            )
        }
        return this
    }

    /**
     * The listener receives the dialog together with the chosen time; dismissal happens right
     * after it returns.
     */
    fun onConfirm(listener: (TimePickerDialog, PickerTime) -> Unit): TimePickerDialog {
        options.update { it.copy(onConfirmClick = listener) }
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lays the window out at full width along the bottom edge, with a transparent background
        // and a half-strength dim behind it.
        window?.let { w ->
            w.setGravity(Gravity.BOTTOM)
            w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            w.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            w.setDimAmount(0.5f)
            w.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // Lets content draw behind the system bars; the sheet then pads itself with
            // navigationBarsPadding.
            WindowCompat.setDecorFitsSystemWindows(w, false)
            // Display-cutout mode needs API 28 (P) or later, so older versions skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                w.attributes = w.attributes.apply {
                    layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            }
        }

        // Tapping the dimmed area outside the sheet cancels the dialog.
        setCanceledOnTouchOutside(true)
        val composeView = ComposeView(mContext).apply { setContent { PickerMainContent() } }
        setContentView(composeView)
    }

    @Composable
    private fun PickerMainContent() {
        // Recomposes whenever a builder method changes the Config.
        val config by options.collectAsStateWithLifecycle()
        // Confirm first calls the user's listener with this dialog and the time, then dismisses;
        // cancel only dismisses.
        Content(
            config = config,
            onCancel = { dismiss() },
            onConfirm = {
                config.onConfirmClick?.invoke(this, it)
                dismiss()
            },
        )
    }

    object LimitHelper {
        /**
         * Uses the Gregorian leap rule, so 2000 gets 29 days in February and 1900 gets 28.
         */
        private fun getDaysInMonth(year: Int, month: Int): Int {
            val isLeap = (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)
            return when (month) {
                2 -> if (isLeap) 29 else 28
                4, 6, 9, 11 -> 30
                else -> 31
            }
        }

        fun getYears(min: PickerTime, max: PickerTime): List<Int> = (min.year..max.year).toList()

        /**
         * A bound only narrows a column when every column to its left matches that bound. With min
         * 2020-03-15, year 2020 gives months 3 to 12, and any later year gives 1 to 12.
         */
        fun getMonths(y: Int, min: PickerTime, max: PickerTime): List<Int> {
            val start = if (y == min.year) min.month else 1
            val end = if (y == max.year) max.month else 12
            return (start..end).toList()
        }

        /**
         * With min 2020-03-15, 2020-03 gives days 15 to 31 and 2020-04 gives 1 to 30.
         */
        fun getDays(y: Int, m: Int, min: PickerTime, max: PickerTime): List<Int> {
            val start = if (y == min.year && m == min.month) min.day else 1
            val end = if (y == max.year && m == max.month) max.day else getDaysInMonth(y, m)
            return (start..end).toList()
        }

        fun getHours(y: Int, m: Int, d: Int, min: PickerTime, max: PickerTime): List<Int> {
            val start = if (y == min.year && m == min.month && d == min.day) min.hour else 0
            val end = if (y == max.year && m == max.month && d == max.day) max.hour else 23
            return (start..end).toList()
        }

        fun getMinutes(y: Int, m: Int, d: Int, h: Int, min: PickerTime, max: PickerTime, step: Int): List<Int> {
            val start = if (y == min.year && m == min.month && d == min.day && h == min.hour) min.minute else 0
            val end = if (y == max.year && m == max.month && d == max.day && h == max.hour) max.minute else 59
            // Keeps only multiples of step, so 0 to 59 with step 15 gives 0, 15, 30, 45; a max
            // minute that is not a multiple drops out of the list.
            return (start..end).filter { it % step == 0 }
        }

        fun getSeconds(y: Int, m: Int, d: Int, h: Int, minute: Int, min: PickerTime, max: PickerTime): List<Int> {
            val start =
                if (y == min.year && m == min.month && d == min.day && h == min.hour && minute == min.minute) min.second else 0
            val end =
                if (y == max.year && m == max.month && d == max.day && h == max.hour && minute == max.minute) max.second else 59
            return (start..end).toList()
        }
    }

    /**
     * Holds the selected fields in local state; the value lists are derived from them and feed the
     * wheels, and the wheels write back into the fields.
     */
    @Composable
    fun Content(config: Config, onCancel: () -> Unit, onConfirm: (PickerTime) -> Unit) {

        // Ceils the minimum to the interval so the first listed minute is itself a multiple of the
        // step.
        val actualMinTime = remember(config.minTime, config.minuteInterval) { config.minTime.ceilToNearestInterval(config.minuteInterval) }
        // If max falls before the adjusted min, it is raised to match, which keeps every range
        // non-empty.
        val actualMaxTime = remember(config.maxTime) { config.maxTime }.let { if (it < actualMinTime) actualMinTime else it }

        // Rounds the initial time to the interval first, then clamps it into the range.
        val initialCoerced = remember(config.initialTime) {
            val rounded = config.initialTime.roundToNearestInterval(config.minuteInterval)
            if (rounded < actualMinTime) actualMinTime else if (rounded > actualMaxTime) actualMaxTime else rounded
        }

        // Keyed on initialCoerced, so a new initial time resets every field at once.
        var year by remember(initialCoerced) { mutableIntStateOf(initialCoerced.year) }
        var month by remember(initialCoerced) { mutableIntStateOf(initialCoerced.month) }
        var day by remember(initialCoerced) { mutableIntStateOf(initialCoerced.day) }
        var hour by remember(initialCoerced) { mutableIntStateOf(initialCoerced.hour) }
        var minute by remember(initialCoerced) { mutableIntStateOf(initialCoerced.minute) }
        var second by remember(initialCoerced) { mutableIntStateOf(initialCoerced.second) }

        val years = remember(actualMinTime, actualMaxTime) { LimitHelper.getYears(actualMinTime, actualMaxTime) }
        // Each list is recomputed only when the fields to its left change.
        val months = remember(year) { LimitHelper.getMonths(year, actualMinTime, actualMaxTime) }
        val days = remember(year, month) { LimitHelper.getDays(year, month, actualMinTime, actualMaxTime) }
        val hours = remember(year, month, day) { LimitHelper.getHours(year, month, day, actualMinTime, actualMaxTime) }
        val minutes = remember(year, month, day, hour) {
            LimitHelper.getMinutes(year, month, day, hour, actualMinTime, actualMaxTime, config.minuteInterval)
        }
        val seconds = remember(year, month, day, hour, minute) {
            LimitHelper.getSeconds(year, month, day, hour, minute, actualMinTime, actualMaxTime)
        }

        // When the lists change, pulls each field back inside its new first/last bounds. Changing
        // the year from 2021 to 2020 with min 2020-03 gives months 3 to 12, so month 1 becomes 3.
        LaunchedEffect(months, days, hours, minutes, seconds) {
            month = month.coerceIn(months.first(), months.last())
            day = day.coerceIn(days.first(), days.last())
            hour = hour.coerceIn(hours.first(), hours.last())
            minute = minute.coerceIn(minutes.first(), minutes.last())
            second = second.coerceIn(seconds.first(), seconds.last())
        }

        // Rounds only the top corners, so the sheet looks attached to the bottom edge.
        val rootModifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .clip(RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp))
            .background(Color.White)
        Column(modifier = rootModifier) {
            Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp)) {
                // The start-side label cancels, the centered title shows only when it is
                // non-empty, and the end-side label confirms.
                Text("取消", color = Color.Gray, modifier = Modifier.align(Alignment.CenterStart).clickable { onCancel() })
                if (config.title.isNotEmpty()) {
                    Text(
                        config.title,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.align(Alignment.Center),
                    )
                }
                Text(
                    "确定",
                    color = Color(0xFFFF406F),
                    modifier = Modifier.align(Alignment.CenterEnd).clickable {
                        // Builds the result from all six fields, including the ones whose columns
                        // are hidden, which then keep their initial or clamped values.
                        onConfirm(
                            PickerTime(
                                year = year,
                                month = month,
                                day = day,
                                hour = hour,
                                minute = minute,
                                second = second,
                            ),
                        )
                    },
                )
            }
            HorizontalDivider(thickness = 0.5.dp, color = Color(0xFFEEEEEE))
            Box(
                modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Draws a 40 dp band between two dividers, the same height as one wheel row.
                Column(modifier = Modifier.fillMaxWidth().height(40.dp)) {
                    HorizontalDivider(color = Color(0xFFEEEEEE))
                    Spacer(Modifier.weight(1f))
                    HorizontalDivider(color = Color(0xFFEEEEEE))
                }
            }
            // Every shown column gets the same weight, so visible wheels share the width equally.
            Row(modifier = Modifier.fillMaxWidth()) {
                if (config.showYear) WheelPicker(years, year, { year = it }, { "${it}年" }, Modifier.weight(1f))
                if (config.showMonth) WheelPicker(months, month, { month = it }, { "${it}月" }, Modifier.weight(1f))
                if (config.showDay) WheelPicker(days, day, { day = it }, { "${it}日" }, Modifier.weight(1f))
                if (config.showHour) WheelPicker(hours, hour, { hour = it }, { "${it}时" }, Modifier.weight(1f))
                if (config.showMinute) WheelPicker(minutes, minute, { minute = it }, { "${it}分" }, Modifier.weight(1f))
                if (config.showSecond) WheelPicker(seconds, second, { second = it }, { "${it}秒" }, Modifier.weight(1f))
            }
        }
    }

    @Composable
    private fun <T> WheelPicker(
        values: List<T>,
        selected: T,
        onSelect: (T) -> Unit,
        format: (T) -> String,
        modifier: Modifier,
    ) {
        // An empty list draws no wheel, which also avoids reading an index in it.
        if (values.isEmpty()) return
        // A value missing from the list maps to index -1, which is raised to the first item.
        val listState = rememberLazyListState(initialFirstVisibleItemIndex = values.indexOf(selected).coerceAtLeast(0))

        // Restarts whenever the list or the selection changes, cancelling any pending scroll, and
        // after 40 ms puts the selected item's index first in view.
        LaunchedEffect(values, selected) {
            val index = values.indexOf(selected).coerceAtLeast(0)
            kotlinx.coroutines.delay(40)
            listState.scrollToItem(index)
        }

        // Runs each time scrolling starts or stops, and only reads the position once it has
        // stopped.
        LaunchedEffect(listState.isScrollInProgress) {
            if (!listState.isScrollInProgress) {
                // Takes one reading of the first visible index and reports the matching value; it
                // skips equal values so repeated writes of the same state are avoided.
                snapshotFlow { listState.firstVisibleItemIndex }.take(1).collect { firstIndex ->
                    values.getOrNull(firstIndex)?.let { if (it != selected) onSelect(it) }
                }
            }
        }

        // Snapping makes a fling stop on a row edge, so the first visible index lines up with a
        // whole row.
        val flingBehavior = rememberSnapFlingBehavior(lazyListState = listState)
        // A height of 200 dp shows five 40 dp rows, so the middle row is the third one.
        LazyColumn(
            state = listState,
            modifier = modifier.height(200.dp),
            flingBehavior = flingBehavior,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Two leading spacers offset the list. When the first visible index is k, the rows in
            // view are k to k+4, and the middle row k+2 is value k. The first and last values can
            // therefore reach the center.
            items(2) { Spacer(modifier = Modifier.height(40.dp)) }

            items(values.size) { index ->
                val item = values[index]
                // Following the offset above, value index equal to the first visible index is the
                // row in the center, so it is drawn larger and bold.
                val isSelected = listState.firstVisibleItemIndex == index
                Box(modifier = Modifier.height(40.dp), contentAlignment = Alignment.Center) {
                    Text(
                        text = format(item),
                        color = if (isSelected) Color.Black else Color.Gray,
                        fontSize = if (isSelected) 18.sp else 14.sp,
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                    )
                }
            }

            // Two trailing spacers let the last value scroll up to the center row.
            items(2) { Spacer(modifier = Modifier.height(40.dp)) }
        }
    }
}
