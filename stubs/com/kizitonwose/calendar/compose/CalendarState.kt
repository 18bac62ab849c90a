// Stand-in for kizitonwose calendar compose (com.kizitonwose.calendar.compose, multiplatform 2.8+ API),
// whose Android build is not served: the month pager's state over a LazyListState.
package com.kizitonwose.calendar.compose

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.OutDateStyle
import com.kizitonwose.calendar.core.calendarMonth
import com.kizitonwose.calendar.core.firstDayOfWeekFromLocale
import com.kizitonwose.calendar.core.now
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.YearMonth
import kotlinx.datetime.monthsUntil
import kotlinx.datetime.plus

/**
 * The months from [startMonth] to [endMonth], one page each. The state is made once per range, first
 * day of week and out-date style; [firstVisibleMonth] is read only then.
 */
@Composable
fun rememberCalendarState(
    startMonth: YearMonth = YearMonth.now(),
    endMonth: YearMonth = startMonth,
    firstVisibleMonth: YearMonth = startMonth,
    firstDayOfWeek: DayOfWeek = firstDayOfWeekFromLocale(),
    outDateStyle: OutDateStyle = OutDateStyle.EndOfRow,
): CalendarState = remember(startMonth, endMonth, firstDayOfWeek, outDateStyle) {
    // Made with remember, so the scroll position is lost on a configuration change, unlike the
    // library's state, which is saved with rememberSaveable.
    CalendarState(startMonth, endMonth, firstVisibleMonth, firstDayOfWeek, outDateStyle)
}

/**
 * The range, first day of week and out-date style are fixed here, where the library's
 * CalendarState exposes them as settable properties.
 */
@Stable
class CalendarState internal constructor(
    private val startMonth: YearMonth,
    endMonth: YearMonth,
    firstVisibleMonth: YearMonth,
    private val firstDayOfWeek: DayOfWeek,
    private val outDateStyle: OutDateStyle,
) {
    /**
     * An endMonth before startMonth still gives one page here, where the library rejects such a
     * range with an exception.
     */
    internal val monthCount: Int = startMonth.monthsUntil(endMonth).coerceAtLeast(0) + 1

    internal val listState = LazyListState(firstVisibleItemIndex = indexOf(firstVisibleMonth))

    private val months = HashMap<Int, CalendarMonth>()

    /** The month of the first page that is (partly) shown. */
    val firstVisibleMonth: CalendarMonth by derivedStateOf { monthAt(listState.firstVisibleItemIndex) }

    /** The pager's layout, with the month of each page that is laid out. */
    val layoutInfo: CalendarLayoutInfo
        get() = CalendarLayoutInfo(listState.layoutInfo, ::monthAt)

    /** Scrolls to [month], clamped to the calendar's range. */
    suspend fun animateScrollToMonth(month: YearMonth) {
        listState.animateScrollToItem(indexOf(month))
    }

    suspend fun scrollToMonth(month: YearMonth) {
        listState.scrollToItem(indexOf(month))
    }

    private fun indexOf(month: YearMonth): Int = startMonth.monthsUntil(month).coerceIn(0, monthCount - 1)

    internal fun monthAt(index: Int): CalendarMonth = synchronized(months) {
        months.getOrPut(index) {
            calendarMonth(startMonth.plus(index, DateTimeUnit.MONTH), firstDayOfWeek, outDateStyle)
        }
    }
}

/** The pager's [LazyListLayoutInfo], with [visibleMonthsInfo] naming the month of each laid-out page. */
class CalendarLayoutInfo internal constructor(
    info: LazyListLayoutInfo,
    private val month: (Int) -> CalendarMonth,
) : LazyListLayoutInfo by info {
    val visibleMonthsInfo: List<CalendarItemInfo> =
        info.visibleItemsInfo.map { CalendarItemInfo(it, month(it.index)) }
}

class CalendarItemInfo internal constructor(info: LazyListItemInfo, val month: CalendarMonth) :
    LazyListItemInfo by info
