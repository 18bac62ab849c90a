// Stand-in for kizitonwose calendar compose (com.kizitonwose.calendar.compose), whose Android build is
// not served: month and week pagers that lay out real dates and hand each day to the caller's cell.
package com.kizitonwose.calendar.compose

import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import com.kizitonwose.calendar.compose.weekcalendar.WeekCalendarState
import com.kizitonwose.calendar.compose.weekcalendar.rememberWeekCalendarState
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.Week
import com.kizitonwose.calendar.core.WeekDay

/**
 * A horizontal pager of months. Each page is the optional [monthHeader] above the month's rows of
 * seven days; every day, in or out of the month, goes to [dayContent] in a cell a seventh wide.
 */
@Composable
fun HorizontalCalendar(
    modifier: Modifier = Modifier,
    state: CalendarState = rememberCalendarState(),
    userScrollEnabled: Boolean = true,
    dayContent: @Composable BoxScope.(CalendarDay) -> Unit,
    monthHeader: (@Composable ColumnScope.(CalendarMonth) -> Unit)? = null,
) {
    // Pages always snap to their start here, while the library's HorizontalCalendar takes
    // calendarScrollPaged to choose between paged and free scrolling.
    LazyRow(
        modifier = modifier,
        state = state.listState,
        flingBehavior = rememberSnapFlingBehavior(state.listState, SnapPosition.Start),
        userScrollEnabled = userScrollEnabled,
    ) {
        items(count = state.monthCount, key = { it }) { index ->
            val month = state.monthAt(index)
            Column(Modifier.fillParentMaxWidth()) {
                monthHeader?.invoke(this, month)
                month.weekDays.forEach { week ->
                    Row(Modifier.fillMaxWidth()) {
                        week.forEach { day ->
                            Box(Modifier.weight(1f).clipToBounds()) { dayContent(day) }
                        }
                    }
                }
            }
        }
    }
}

/** A horizontal pager of weeks: the optional [weekHeader] above one row of seven [dayContent] cells. */
@Composable
fun WeekCalendar(
    modifier: Modifier = Modifier,
    state: WeekCalendarState = rememberWeekCalendarState(),
    userScrollEnabled: Boolean = true,
    dayContent: @Composable BoxScope.(WeekDay) -> Unit,
    weekHeader: (@Composable ColumnScope.(Week) -> Unit)? = null,
) {
    // Snapping is fixed here too, where the library's WeekCalendar also offers
    // calendarScrollPaged.
    LazyRow(
        modifier = modifier,
        state = state.listState,
        flingBehavior = rememberSnapFlingBehavior(state.listState, SnapPosition.Start),
        userScrollEnabled = userScrollEnabled,
    ) {
        items(count = state.weekCount, key = { it }) { index ->
            val week = state.weekAt(index)
            Column(Modifier.fillParentMaxWidth()) {
                weekHeader?.invoke(this, week)
                Row(Modifier.fillMaxWidth()) {
                    week.days.forEach { day ->
                        Box(Modifier.weight(1f).clipToBounds()) { dayContent(day) }
                    }
                }
            }
        }
    }
}
