/*
 * Renders the medication calendar: a toggle row that switches between a one-week strip and a
 * scrollable month grid, a white card holding whichever grid is active, and a dot legend. The
 * parent owns selectedDate, showWeek and statusMap, and this code only reads them and reports
 * taps, view switches and the visible range through callbacks. Each grid reports its visible range
 * as ISO date strings through onDateRangeChanged, both when it first appears and after a scroll,
 * so the caller can load statuses for that span. Each day cell looks up its dot in statusMap by
 * the date's toString() key. In month view, a snapshotFlow over the layout info follows the month
 * that fills most of the viewport, and that month drives both the toolbar title and the reported
 * range.
 */
package com.daltalix.kmp.mod_medicine.ui.home.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBackIos
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.mod_medicine.bean.MedicationCalendarDot
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.dorvavo.mod_medicine.resources.Res
import com.dorvavo.mod_medicine.resources.button_purple_border
import com.dorvavo.mod_medicine.resources.icon_calendar
import com.kizitonwose.calendar.compose.CalendarLayoutInfo
import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.compose.HorizontalCalendar
import com.kizitonwose.calendar.compose.WeekCalendar
import com.kizitonwose.calendar.compose.rememberCalendarState
import com.kizitonwose.calendar.compose.weekcalendar.rememberWeekCalendarState
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.OutDateStyle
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
import org.jetbrains.compose.resources.painterResource

/**
 * This purple pair is used only by the back-to-today chip in CalendarMonthToolbar.
 */
private val CalendarToolbarPurple = Color(0xFFDB67E8)
private val CalendarToolbarPurpleBg = Color(0xFFFEF1FF)

// 选中日期背景色
private val SelectedDayBackgroundColor = Color(0xFFFEEEFF)

// 圆点颜色映射
private val DotGray = Color(0xFFCCCCCC)   // 有计划但未服用
/**
 * MedicationDayCell's dot mapping and CalendarLegend share these three colors, so a change here
 * updates the cells and the legend together.
 */
private val DotYellow = Color(0xFFFFC107)  // 部分服用
private val DotGreen = Color(0xFFE479EE)   // 全部服用

/**
 * Map keys must match LocalDate.toString(), which gives ISO yyyy-MM-dd, and a missing key shows as
 * NONE with no visible dot. The toggle passes the negation of showWeek to onShowWeekChange, so the
 * parent must store that value for the view to switch.
 */
@Composable
fun MedicationCalendarSection(
    // key = "yyyy-MM-dd"
    statusMap: Map<String, MedicationCalendarDot>,
    selectedDate: LocalDate,
    showWeek: Boolean,
    onShowWeekChange: (Boolean) -> Unit,
    onDateRangeChanged: (startDate: String, endDate: String) -> Unit,
    onDaySelected: (LocalDate) -> Unit,
) {
    // One list feeds both calendar states' firstDayOfWeek and the header labels, so the header
    // columns always line up with the day cells, whatever day the week starts on.
    val daysOfWeek = remember { com.kizitonwose.calendar.core.daysOfWeek() }
    // This value is computed once while the section stays composed. Cells use it for the "今"
    // label, and back-to-today uses it to select a day.
    val today = remember { LocalDate.now() }

    // 日历模块
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 切换按钮
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weighted spacer takes the free width, which pushes the toggle to the right end
            // of the row.
            Spacer(Modifier.weight(1f))
            CalendarViewToggle(
                isWeekView = showWeek,
                onClick = { onShowWeekChange(!showWeek) },
            )
        }

        // 模块卡片
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(Color.White)
                .padding(bottom = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each branch builds its own remembered state, so switching views drops the other
            // view's scroll state. The view that appears is built fresh around selectedDate.
            if (showWeek) {
                // 周历视图
                val weekState = rememberWeekCalendarState(
                    startDate = remember { today.minusDays(500) },
                    endDate = remember { today.plusDays(500) },
                    firstVisibleWeekDate = selectedDate,
                    firstDayOfWeek = daysOfWeek.first(),
                )

                // The effect is keyed on weekState, so one collector runs while week view is
                // shown. snapshotFlow emits the current week at once and then again when the first
                // visible week changes. For example, a week running from the 3rd to the 9th
                // reports those two days as strings.
                LaunchedEffect(weekState) {
                    snapshotFlow { weekState.firstVisibleWeek }
                        .collect { week ->
                            onDateRangeChanged(
                                week.days.first().date.toString(),
                                week.days.last().date.toString(),
                            )
                        }
                }

                Spacer(Modifier.height(12.dp))

                // Every day of the week gets a cell, including days outside the current month, and
                // the header reuses MonthHeader for matching labels.
                WeekCalendar(
                    state = weekState,
                    dayContent = { day ->
                        MedicationDayCell(
                            date = day.date,
                            today = today,
                            selected = day.date == selectedDate,
                            dot = statusMap[day.date.toString()] ?: MedicationCalendarDot.NONE,
                            onClick = onDaySelected,
                        )
                    },
                    weekHeader = {
                        MonthHeader(daysOfWeek = daysOfWeek)
                    },
                )
            } else {
                // 月历视图
                val currentMonth = remember { YearMonth.now() }
                // The scroll bounds are 500 months either side of the current month, not of
                // selectedDate.
                val startMonth = remember { currentMonth.minusMonths(500) }
                val endMonth = remember { currentMonth.plusMonths(500) }
                // This is keyed on selectedDate and gives its YearMonth, which sets the first
                // visible month when the state is created.
                val calendarDefaultSelection = remember(selectedDate) {
                    YearMonth(selectedDate.year, selectedDate.month)
                }
                // With OutDateStyle.EndOfRow, trailing days fill only the last row of the month.
                // Those days, and leading days from the previous month, are drawn as blank spacers
                // in dayContent.
                val monthState = rememberCalendarState(
                    startMonth = startMonth,
                    endMonth = endMonth,
                    firstVisibleMonth = calendarDefaultSelection,
                    firstDayOfWeek = daysOfWeek.first(),
                    outDateStyle = OutDateStyle.EndOfRow
                )
                // Click callbacks are not composable, so they launch the suspending
                // animateScrollToMonth in this scope.
                val coroutineScope = rememberCoroutineScope()
                val visibleMonth = rememberFirstMostVisibleMonth(monthState)
                // This restarts whenever visibleMonth changes. The last day is the first of the
                // next month minus one day. For a 30-day month that is the 30th, and for a
                // leap-year February it is the 29th.
                LaunchedEffect(visibleMonth) {
                    val firstDay = LocalDate(visibleMonth.yearMonth.year, visibleMonth.yearMonth.month.number, 1)
                    val lastDay = firstDay.plus(1, DateTimeUnit.MONTH).minus(1, DateTimeUnit.DAY)
                    onDateRangeChanged(firstDay.toString(), lastDay.toString())
                }
                // The title uses the month number without padding, so March shows as 3. The arrows
                // step from monthState.firstVisibleMonth rather than visibleMonth, so during a
                // partial scroll they step from the month at the leading edge. Back-to-today both
                // scrolls and reports today as selected.
                CalendarMonthToolbar(
                    dateText = "${visibleMonth.yearMonth.year}年${visibleMonth.yearMonth.month.number}月",
                    onPreviousMonth = { coroutineScope.launch { monthState.animateScrollToMonth(monthState.firstVisibleMonth.yearMonth.previous) } },
                    onNextMonth = { coroutineScope.launch { monthState.animateScrollToMonth(monthState.firstVisibleMonth.yearMonth.next) } },
                    onBackToToday = {
                        coroutineScope.launch { monthState.animateScrollToMonth(currentMonth) }
                        onDaySelected(today)
                    },
                )
                HorizontalCalendar(
                    state = monthState,
                    dayContent = { day ->
                        if (day.position == DayPosition.MonthDate) {
                            // Only days that belong to the shown month get a tappable cell and a
                            // dot.
                            MedicationDayCell(
                                date = day.date,
                                today = today,
                                selected = day.date == selectedDate,
                                dot = statusMap[day.date.toString()] ?: MedicationCalendarDot.NONE,
                                onClick = onDaySelected,
                            )
                        } else {
                            // The square spacer gives empty slots the same height as real cells,
                            // which keeps the rows even.
                            Spacer(modifier = Modifier.aspectRatio(1f))
                        }
                    },
                    monthHeader = {
                        MonthHeader(daysOfWeek = daysOfWeek)
                    }
                )
            }

            // 日期底部样式图例
            CalendarLegend(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 16.dp, end = 12.dp),
            )
        }
    }
}

/**
 * This draws a square cell with a date circle over a status dot. A tap only reports the date, and
 * the parent decides what is selected.
 */
@Composable
private fun MedicationDayCell(
    date: LocalDate,
    today: LocalDate,
    selected: Boolean,
    dot: MedicationCalendarDot,
    onClick: (LocalDate) -> Unit
) {
    // 点击不带波纹
    Column(
        modifier = Modifier
            .aspectRatio(1f)
            .clickNoEffects { onClick(date) }
            .padding(vertical = 4.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The selected fill is clipped to a 32dp circle behind the label, and unselected cells
        // stay transparent.
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .background(if (selected) SelectedDayBackgroundColor else Color.Transparent),
            contentAlignment = Alignment.Center,
        ) {
            // 今天显示"今"而非数字
            val label = if (date == today) "今" else date.day.toString()
            // date.day is the day of the month, so the label is a plain number from 1 to 31 unless
            // the date is today.
            Text(
                text = label,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                color = Color(0xFF333333),
                lineHeight = 16.sp,
            )
        }

        Spacer(Modifier.height(4.dp))

        // 状态点颜色
        val dotColor = when (dot) {
            // NONE maps to transparent instead of removing the dot, so the 6dp box always takes
            // space and every cell keeps the same height.
            MedicationCalendarDot.GRAY -> DotGray
            MedicationCalendarDot.YELLOW -> DotYellow
            MedicationCalendarDot.GREEN -> DotGreen
            MedicationCalendarDot.NONE -> Color.Transparent
        }

        Box(
            modifier = Modifier
                .size(6.dp)
                .clip(CircleShape)
                .background(dotColor),
        )
    }
}

/**
 * This lists the three status colors with their labels, in the same order as the dot mapping.
 */
@Composable
private fun CalendarLegend(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LegendItem(DotGray, "有计划但未服用")
        LegendItem(DotYellow, "部分服用")
        LegendItem(DotGreen, "全部服用")
    }
}

/**
 * This uses the same 6dp circle as the cell dot, so the legend looks like the real markers.
 */
@Composable
private fun LegendItem(color: Color, text: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(
            modifier = Modifier
                .size(6.dp)
                .clip(CircleShape)
                .background(color),
        )
        Spacer(Modifier.width(4.dp))
        Text(
            text = text,
            fontSize = 10.sp,
            color = Color(0xFF999999),
        )
    }
}

/**
 * The label names the action rather than the current state: in week view it offers the full
 * calendar, and in month view it offers to collapse it. The bordered background image is stretched
 * with FillBounds to the fixed 96x26dp box.
 */
@Composable
private fun CalendarViewToggle(
    isWeekView: Boolean,
    onClick: () -> Unit
) {
    // 切换按钮
    Box(
        modifier = Modifier
            .size(width = 96.dp, height = 26.dp)
            .clickNoEffects { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // 背景框
        Image(
            painter = painterResource(Res.drawable.button_purple_border),
            contentDescription = null,
            modifier = Modifier.size(width = 96.dp, height = 26.dp),
            contentScale = ContentScale.FillBounds
        )
        // 图标和文字的组合
        Row(verticalAlignment = Alignment.CenterVertically) {
            // 日历 Icon
            Image(
                painter = painterResource(Res.drawable.icon_calendar),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )

            Spacer(modifier = Modifier.width(2.dp))
            // 文字
            Text(
                text = if (isWeekView) "日历视图" else "收起日历",
                color = Color(0xFF666666),
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal,
                maxLines = 1,
            )
        }
    }
}

/**
 * The title and arrows form one group centered in the box, while the chip is aligned on its own to
 * the right. A change in title width therefore never moves the chip, and the chip never pushes the
 * title off center.
 */
@Composable
private fun CalendarMonthToolbar(
    dateText: String,
    onPreviousMonth: () -> Unit,
    onNextMonth: () -> Unit,
    onBackToToday: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // 日期与上下月按钮作为一组整体进行居中。
        Row(
            modifier = Modifier.align(Alignment.Center),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBackIos,
                contentDescription = "上一月",
                modifier = Modifier.size(20.dp).clickNoEffects { onPreviousMonth() },
                tint = Color(0xFF999999),
            )
            Text(
                text = dateText,
                modifier = Modifier.padding(horizontal = 12.dp),
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowForwardIos,
                contentDescription = "下一月",
                modifier = Modifier
                    .size(20.dp)
                    .clickNoEffects { onNextMonth() },
                tint = Color(0xFF999999),
            )
        }

        // 回今日独立锚定到右侧。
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

/**
 * Each label takes weight 1f, which splits the row into equal columns matching the calendar's day
 * cells.
 */
@Composable
private fun MonthHeader(daysOfWeek: List<DayOfWeek>) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        daysOfWeek.forEach { dow ->
            Text(
                text = dow.chineseShortName(),
                modifier = Modifier.weight(1f),
                color = Color(0xFF999999),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Adding one month rolls over the year, so the month after December is January of the next year.
 */
internal val YearMonth.next: YearMonth
    get() = plus(1, DateTimeUnit.MONTH)

/**
 * Subtracting one month rolls back the year, so the month before January is December of the
 * previous year.
 */
internal val YearMonth.previous: YearMonth
    get() = minus(1, DateTimeUnit.MONTH)

/**
 * This starts from the state's first visible month. After that it only changes when the layout has
 * a month that fills 90 percent of the viewport. filterNotNull drops null results, so the previous
 * month stays while no month qualifies.
 */
@Composable
private fun rememberFirstMostVisibleMonth(
    state: CalendarState,
    viewportPercent: Float = 90f,
): CalendarMonth {
    val visibleMonth = remember(state) { mutableStateOf(state.firstVisibleMonth) }
    LaunchedEffect(state) {
        snapshotFlow { state.layoutInfo.firstMostVisibleMonth(viewportPercent) }
            .filterNotNull()
            .collect { visibleMonth.value = it }
    }
    return visibleMonth.value
}

/**
 * The function returns the first laid-out month whose visible extent reaches viewportPercent of
 * the viewport, or null. A month that starts before the viewport counts offset + size, and
 * otherwise size - offset. For example, with a viewport of 1000 and 90 percent, the required space
 * is 900. A month at offset -50 with size 1000 gives 950, so it is chosen. At offset -200 it gives
 * 800, and the next month at offset 800 gives 200, so the result is null.
 */
private fun CalendarLayoutInfo.firstMostVisibleMonth(viewportPercent: Float = 50f): CalendarMonth? {
    return if (visibleMonthsInfo.isEmpty()) {
        null
    } else {
        val viewportSize = viewportEndOffset + viewportStartOffset
        val requiredSpace = viewportSize * viewportPercent / 100f
        visibleMonthsInfo.firstOrNull {
            if (it.offset < 0) {
                it.offset + it.size >= requiredSpace
            } else {
                (it.size - it.offset) >= requiredSpace
            }
        }?.month
    }
}

/**
 * The when covers all seven DayOfWeek values and returns a one-character Chinese label for the
 * header.
 */
private fun DayOfWeek.chineseShortName(): String {
    return when (this) {
        DayOfWeek.MONDAY -> "一"
        DayOfWeek.TUESDAY -> "二"
        DayOfWeek.WEDNESDAY -> "三"
        DayOfWeek.THURSDAY -> "四"
        DayOfWeek.FRIDAY -> "五"
        DayOfWeek.SATURDAY -> "六"
        DayOfWeek.SUNDAY -> "日"
    }
}
