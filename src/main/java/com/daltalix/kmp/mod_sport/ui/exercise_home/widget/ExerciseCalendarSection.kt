/*
 * Renders a training calendar section that switches between a scrollable week strip and a
 * scrollable month grid, and reports the visible date range and tapped days back to the caller.
 * The caller owns selectedDate and showWeek; the section only reads them and asks for changes
 * through onShowWeekChange and onDaySelected. Whenever the visible week or month changes,
 * onDateRangeChanged receives a start and an end timestamp string plus a WEEK or MONTH tag, so the
 * caller can load data and pass it back as map. Each cell is drawn by Day, which looks up its
 * entry in map by ISO date string to draw clock-in highlights, the selection ring and a rest-day
 * icon.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBackIos
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.painterResource
import com.daltalix.kmp.mod_sport.ui.exercise_home.ExerciseCalendarDateModel
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.dorvavo.mod_sport.resources.Res
import com.dorvavo.mod_sport.resources.button_purple_border
import com.dorvavo.mod_sport.resources.icon_calendar
import com.dorvavo.mod_sport.resources.icon_day_selected
import com.dorvavo.mod_sport.resources.icon_header_indicator
import com.dorvavo.mod_sport.resources.icon_rest_day
import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.compose.HorizontalCalendar
import com.kizitonwose.calendar.compose.CalendarLayoutInfo
import com.kizitonwose.calendar.compose.WeekCalendar
import com.kizitonwose.calendar.compose.rememberCalendarState
import com.kizitonwose.calendar.compose.weekcalendar.rememberWeekCalendarState
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.OutDateStyle
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.core.minusDays
import com.kizitonwose.calendar.core.minusMonths
import com.kizitonwose.calendar.core.now
import com.kizitonwose.calendar.core.plusDays
import com.kizitonwose.calendar.core.plusMonths
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.YearMonth
import kotlinx.datetime.minus
import kotlinx.datetime.number
import kotlinx.datetime.plus

private val DayTextFontSize = 14.sp
private val DayTextLineHeight = 16.sp

private val RestDayIconSize = 14.dp
private val RestDayBottomHeight = 18.dp

/**
 * The clock-in circle, the connecting band height and the corner radius all use 40.dp, so bands
 * between consecutive days line up with the circles at both ends of a streak.
 */
private val ClockInBackgroundSize = 40.dp
private val ClockInBackgroundShape = RoundedCornerShape(40.dp)
private val ClockInBackgroundColor = Color(0xFFFEEEFF)

/**
 * One dp smaller than the clock-in circle, so the selection ring sits just inside the circle when
 * both are drawn.
 */
private val DaySelectedRingSize = 39.dp

@Composable
fun ExerciseCalendarSection(
    map: Map<String, ExerciseCalendarDateModel>,
    selectedDate: LocalDate,
    showWeek: Boolean,
    onShowWeekChange: (Boolean) -> Unit,
    onDateRangeChanged: (String, String, String) -> Unit = { _, _, _ -> },
    onDaySelected: (String) -> Unit = {},
) {
    // Remembered once and shared by both views; its first element becomes firstDayOfWeek for the
    // week and month states, so the weekday header order and the day columns always agree.
    val daysOfWeek = remember { daysOfWeek() }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp)
    ) {
        // Calendar title row
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(Res.drawable.icon_header_indicator),
                contentDescription = null,
                modifier = Modifier.size(3.dp, 13.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = "训练日历",
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(modifier = Modifier.weight(1f))
            CalendarViewToggle(
                isWeekView = showWeek,
                onClick = { onShowWeekChange(!showWeek) }
            )
        }

        // Only one branch is composed at a time, so flipping showWeek drops every remembered value
        // of the other branch and its calendar state is built again on the next switch.
        if (showWeek) {
            val today = remember { LocalDate.now() }
            // The scrollable range is fixed at creation to 500 days on each side of today, roughly
            // 71 weeks each way.
            val startDate = remember { today.minusDays(500) }
            val endDate = remember { today.plusDays(500) }
            val firstDayOfWeek = daysOfWeek.first()
            val state = rememberWeekCalendarState(
                startDate = startDate,
                endDate = endDate,
                firstVisibleWeekDate = selectedDate,
                firstDayOfWeek = firstDayOfWeek
            )
            // Keyed on state, so the collector lives as long as this week state; snapshotFlow
            // emits the first visible week once at start and again each time scrolling changes it.
            LaunchedEffect(state) {
                snapshotFlow { state.firstVisibleWeek }
                    .collect { week ->
                        val weekStart = week.days.first().date
                        val weekEnd = week.days.last().date
                        // LocalDate.toString gives ISO yyyy-MM-dd, so the range is the whole
                        // visible week as strings such as "yyyy-MM-dd 00:00:00" to "yyyy-MM-dd
                        // 23:59:59", tagged WEEK.
                        onDateRangeChanged("$weekStart 00:00:00", "$weekEnd 23:59:59", "WEEK")
                    }
            }
            Box(modifier = Modifier.fillMaxWidth()) {
                // Shadow layer: matchParentSize takes the size of the white card drawn after it,
                // and the 2.dp/3.dp offset leaves a faint edge visible below and to the right.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .offset(x = 2.dp, y = 3.dp)
                        .background(Color(0x0D999999), RoundedCornerShape(8.dp))
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(8.dp))
                ) {
                    Spacer(modifier = Modifier.height(12.dp))
                    WeekCalendar(
                        state = state,
                        dayContent = { day ->
                            Day(
                                date = day.date,
                                map = map,
                                isSelected = day.date == selectedDate
                            ) { clickedDate ->
                                onDaySelected(clickedDate.toString())
                            }
                        },
                        weekHeader = { MonthHeader(daysOfWeek = daysOfWeek) },
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
        } else {
            val currentMonth = remember { YearMonth.now() }
            // Month range is 500 months on each side of the current month, computed once when this
            // branch is first composed.
            val startMonth = remember { currentMonth.minusMonths(500) }
            val endMonth = remember { currentMonth.plusMonths(500) }
            val apiRangeCache = remember { mutableStateListOf<String>() }
            // Open on the month containing the selected date.
            val initialMonth = remember(selectedDate) {
                // Only year and month of the selected date are kept, so any day in a month opens
                // that same month.
                YearMonth(selectedDate.year, selectedDate.month)
            }
            val firstDayOfWeek = daysOfWeek.first()
            val state = rememberCalendarState(
                startMonth = startMonth,
                endMonth = endMonth,
                firstVisibleMonth = initialMonth,
                firstDayOfWeek = firstDayOfWeek,
                outDateStyle = OutDateStyle.EndOfRow,
            )
            val coroutineScope = rememberCoroutineScope()
            // A month only counts as current once it covers the 90 percent threshold computed in
            // firstMostVisibleMonth; while neither neighbour reaches it, the previous value is
            // kept, so header text and range reports do not flicker mid-swipe.
            val month = rememberFirstMostVisibleMonth(state, 90f)
            // Re-runs each time the settled month changes, including the first composition, and
            // reports that month's full span tagged MONTH.
            LaunchedEffect(month) {
                val yearMonth = month.yearMonth
                val startDate = LocalDate(yearMonth.year, yearMonth.month.number, 1)
                // Day one plus one month minus one day gives the month's last day; for month 4
                // that is day 1 plus one month, day 1 of month 5, minus one day, day 30, and leap
                // years are handled by kotlinx-datetime arithmetic.
                val tempEndDate = startDate.plus(1, DateTimeUnit.MONTH).minus(1, DateTimeUnit.DAY)
                val startTime = "$startDate 00:00:00"
                val endTime = "$tempEndDate 23:59:59"
                onDateRangeChanged(startTime, endTime, "MONTH")
            }
            Box(modifier = Modifier.fillMaxWidth()) {
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .offset(x = 2.dp, y = 3.dp)
                        .background(Color(0x0D999999), RoundedCornerShape(8.dp))
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(8.dp))
                ) {
                    // Month number has no leading zero, so month 3 shows as the year followed by
                    // the year mark, then 3 and the month mark.
                    CalendarMonthToolbar(
                        dateText = "${month.yearMonth.year}年${month.yearMonth.month.number}月",
                        onPreviousMonth = {
                            coroutineScope.launch {
                                // Steps from state.firstVisibleMonth rather than the 90 percent
                                // month above, so during a partial scroll the base can be the
                                // month that is only partly shown.
                                state.animateScrollToMonth(state.firstVisibleMonth.yearMonth.previous)
                            }
                        },
                        onNextMonth = {
                            coroutineScope.launch {
                                state.animateScrollToMonth(state.firstVisibleMonth.yearMonth.next)
                            }
                        },
                        onBackToToday = {
                            coroutineScope.launch { state.animateScrollToMonth(currentMonth) }
                            onDaySelected(LocalDate.now().toString())
                        }
                    )
                    HorizontalCalendar(
                        state = state,
                        dayContent = { day ->
                            if (day.position == DayPosition.MonthDate) {
                                Day(
                                    date = day.date,
                                    map = map,
                                    isSelected = day.date == selectedDate
                                ) { clickedDate ->
                                    onDaySelected(clickedDate.toString())
                                }
                            } else {
                                Spacer(modifier = Modifier.aspectRatio(1f))
                            }
                        },
                        monthHeader = { MonthHeader(daysOfWeek = daysOfWeek) },
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
        } // end else (month view)
    }
}

@Composable
private fun Day(
    date: LocalDate,
    map: Map<String, ExerciseCalendarDateModel>,
    isSelected: Boolean = false,
    onClick: (LocalDate) -> Unit,
) {
    // Keys must be ISO date strings as produced by LocalDate.toString; a date with no entry gets
    // false for every flag and is drawn as a plain day.
    val item = map[date.toString()]
    val hasClockInPrevious = item?.continuousWithPrevious ?: false
    val hasClockIn = item?.clocked ?: false
    val hasClockInNext = item?.continuousWithNext ?: false
    // For a streak of three clocked days, the first has no previous link but a next one and is a
    // start day, the second has both links and is a middle day, and the third has only a previous
    // link and is an end day. A lone clocked day matches none of the three and only gets the
    // circle drawn below.
    val isStartClockInDay = !hasClockInPrevious && hasClockInNext && hasClockIn
    val isEndClockInDay = hasClockInPrevious && !hasClockInNext && hasClockIn
    val isContinuousClockInMiddleDay = hasClockInPrevious && hasClockInNext && hasClockIn
    val isToday = item?.today ?: false
    val isRestDay = item?.restDay ?: false
    // Today's cell shows a single-character label instead of its day of month; whether a cell is
    // today comes from map, not from the clock.
    val dayText = if (isToday) "今" else date.day.toString()

    // Square cell tagged MonthDay in both views; the whole cell, including the rest-day strip,
    // forwards taps with its date.
    Column(
        modifier = Modifier
            .aspectRatio(1f)
            .testTag("MonthDay")
            .clickNoEffects { onClick(date) },
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // Band layer behind the circle: middle days get a full-width band, start days the
            // right half and end days the left half, so a streak reads as one pill across
            // neighbouring cells.
            when {
                isContinuousClockInMiddleDay -> {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(ClockInBackgroundSize)
                            .background(ClockInBackgroundColor)
                    )
                }

                isStartClockInDay -> {
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .fillMaxWidth(0.5f)
                            .height(ClockInBackgroundSize)
                            .background(ClockInBackgroundColor)
                    )
                }

                isEndClockInDay -> {
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .fillMaxWidth(0.5f)
                            .height(ClockInBackgroundSize)
                            .background(ClockInBackgroundColor)
                    )
                }
            }
            // Square of the upper area's full height, centring circle, ring and text; children are
            // drawn in order, so the label ends up on top.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .aspectRatio(1f),
                contentAlignment = Alignment.Center
            ) {
                when {
                    // 打卡日显示圆形背景
                    isStartClockInDay || isEndClockInDay || hasClockIn -> {
                        Box(
                            modifier = Modifier
                                .size(ClockInBackgroundSize)
                                .background(ClockInBackgroundColor, ClockInBackgroundShape)
                        )
                    }
                }
                if (isSelected) {
                    Image(
                        painter = painterResource(Res.drawable.icon_day_selected),
                        contentDescription = null,
                        modifier = Modifier.size(DaySelectedRingSize),
                        contentScale = ContentScale.Fit
                    )
                }
                Text(
                    text = dayText,
                    color = Color(0xFF333333),
                    fontSize = DayTextFontSize,
                    fontWeight = FontWeight.Medium,
                    lineHeight = DayTextLineHeight
                )
            }
        }
        // The 18.dp strip is always reserved, so days with and without the rest icon keep the same
        // text position.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(RestDayBottomHeight),
            contentAlignment = Alignment.Center
        ) {
            if (isRestDay) {
                Image(
                    painter = painterResource(Res.drawable.icon_rest_day),
                    contentDescription = null,
                    modifier = Modifier.size(RestDayIconSize),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}

/**
 * Month arithmetic from kotlinx-datetime rolls the year over, so month 12's next is month 1 of the
 * following year and month 1's previous is month 12 of the prior year.
 */
val YearMonth.next: YearMonth get() = plus(1, DateTimeUnit.MONTH)
val YearMonth.previous: YearMonth get() = minus(1, DateTimeUnit.MONTH)

/**
 * Exposes the settled month of a month calendar as a value that recomposes its caller when it
 * changes; it starts from firstVisibleMonth and then follows firstMostVisibleMonth for the given
 * percentage.
 */
@Composable
fun rememberFirstMostVisibleMonth(state: CalendarState, viewportPercent: Float = 50f): CalendarMonth {
    val visibleMonth = remember(state) {
        mutableStateOf(state.firstVisibleMonth)
    }
    // Only take non-null values as null will be produced when the
    // list is scrolled but no longer has any item
    LaunchedEffect(state) {
        // Re-evaluated whenever layoutInfo changes while scrolling; a null result leaves the last
        // month in place.
        snapshotFlow { firstMostVisibleMonth(state.layoutInfo, viewportPercent = viewportPercent) }
            .filterNotNull()
            .collect { month -> visibleMonth.value = month }
    }
    return visibleMonth.value
}

/**
 * Returns the first visible month that covers the threshold, or null when none does.
 */
private fun firstMostVisibleMonth(
    layoutInfo: CalendarLayoutInfo,
    viewportPercent: Float = 50f,
): CalendarMonth? {
    if (layoutInfo.visibleMonthsInfo.isEmpty()) return null
    // With viewportStartOffset 0 this is viewportPercent of the viewport end, for example 90
    // percent of a 400 px viewport gives 360 px.
    val halfViewport = (layoutInfo.viewportEndOffset + layoutInfo.viewportStartOffset) * viewportPercent / 100f
    // A month scrolled partly off the start counts by its remaining size, offset plus size; one
    // starting inside the viewport counts by size minus offset. With a 360 threshold, a 400 px
    // month at offset -30 keeps 370 and wins; at offset -50 it keeps 350, and the next month at
    // offset 350 gives 50, so the result is null.
    return layoutInfo.visibleMonthsInfo.firstOrNull { itemInfo ->
        if (itemInfo.offset < 0) itemInfo.offset + itemInfo.size >= halfViewport
        else itemInfo.size - itemInfo.offset >= halfViewport
    }?.month
}

/**
 * Fixed 96x26 button whose label depends on isWeekView; it does not change the view itself, only
 * calls onClick, and the caller flips showWeek.
 */
@Composable
private fun CalendarViewToggle(isWeekView: Boolean, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(96.dp, 26.dp)
            .clickNoEffects { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // FillBounds stretches the border image to the button size regardless of its own aspect
        // ratio.
        Image(
            painter = painterResource(Res.drawable.button_purple_border),
            contentDescription = null,
            modifier = Modifier.size(96.dp, 26.dp),
            contentScale = ContentScale.FillBounds
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(Res.drawable.icon_calendar),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
            Spacer(modifier = Modifier.width(2.dp))
            Text(
                text = if (isWeekView) "日历视图" else "收起日历",
                color = Color(0xFF666666),
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal,
                maxLines = 1
            )
        }
    }
}

private val CalendarToolbarPurple = Color(0xFFDB67E8)
private val CalendarToolbarPurpleBg = Color(0xFFFEF1FF)

@Composable
private fun CalendarMonthToolbar(
    dateText: String,
    onPreviousMonth: () -> Unit,
    onNextMonth: () -> Unit,
    onBackToToday: () -> Unit,
) {
    // Both the centred month switcher and the right-hand button sit in one Box, so the switcher
    // stays centred on the full width whatever the button's size.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 16.dp)
    ) {
        // 居中的 月份切换
        Row(
            modifier = Modifier.align(Alignment.Center),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The icons themselves carry the tap handlers, so only the 20.dp icon areas switch
            // months, not the month text between them.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBackIos,
                contentDescription = "上一月",
                modifier = Modifier
                    .size(20.dp)
                    .clickNoEffects { onPreviousMonth() },
                tint = Color(0xFF999999),
            )
            Text(
                modifier = Modifier.padding(horizontal = 12.dp),
                text = dateText,
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
            Icon(
                modifier = Modifier
                    .size(20.dp)
                    .clickNoEffects { onNextMonth() },
                imageVector = Icons.AutoMirrored.Filled.ArrowForwardIos,
                contentDescription = "下一月",
                tint = Color(0xFF999999),
            )
        }
        // 右侧 回今日 按钮
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .clip(RoundedCornerShape(16.dp))
                .background(CalendarToolbarPurpleBg)
                .clickNoEffects { onBackToToday() }
                .padding(horizontal = 12.dp, vertical = 6.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "回今日",
                color = CalendarToolbarPurple,
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}

@Composable
private fun MonthHeader(daysOfWeek: List<DayOfWeek>) {
    // Used as the week header in the week view and as the month header in the month view, so both
    // show the same weekday row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("MonthHeader"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        for (dayOfWeek in daysOfWeek) {
            val title = chineseShortName(dayOfWeek)
            // Equal weights give seven equal columns that line up with the day cells below, in the
            // order of the list passed in, which starts at firstDayOfWeek.
            Text(
                modifier = Modifier
                    .weight(1f),
                text = title,
                color = Color(0xFF999999),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * The when covers all seven DayOfWeek values, so no else branch is needed and each weekday maps to
 * one character.
 */
private fun chineseShortName(dayOfWeek: DayOfWeek): String = when (dayOfWeek) {
    DayOfWeek.MONDAY -> "一"
    DayOfWeek.TUESDAY -> "二"
    DayOfWeek.WEDNESDAY -> "三"
    DayOfWeek.THURSDAY -> "四"
    DayOfWeek.FRIDAY -> "五"
    DayOfWeek.SATURDAY -> "六"
    DayOfWeek.SUNDAY -> "日"
}
