// Stand-in for kizitonwose calendar compose (com.kizitonwose.calendar.compose.weekcalendar), whose
// Android build is not served: the week pager's state over a LazyListState.
package com.kizitonwose.calendar.compose.weekcalendar

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.kizitonwose.calendar.core.Week
import com.kizitonwose.calendar.core.daysFromWeekStart
import com.kizitonwose.calendar.core.firstDayOfWeekFromLocale
import com.kizitonwose.calendar.core.minusDays
import com.kizitonwose.calendar.core.now
import com.kizitonwose.calendar.core.plusDays
import com.kizitonwose.calendar.core.week
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.daysUntil

/**
 * The weeks from the one holding [startDate] to the one holding [endDate], one page each. The state
 * is made once per range and first day of week; [firstVisibleWeekDate] is read only then.
 */
@Composable
fun rememberWeekCalendarState(
    startDate: LocalDate = LocalDate.now(),
    endDate: LocalDate = startDate,
    firstVisibleWeekDate: LocalDate = LocalDate.now(),
    firstDayOfWeek: DayOfWeek = firstDayOfWeekFromLocale(),
): WeekCalendarState = remember(startDate, endDate, firstDayOfWeek) {
    // Kept with remember rather than rememberSaveable as in the library, so the shown week resets
    // on a configuration change.
    WeekCalendarState(startDate, endDate, firstVisibleWeekDate, firstDayOfWeek)
}

@Stable
class WeekCalendarState internal constructor(
    startDate: LocalDate,
    endDate: LocalDate,
    firstVisibleWeekDate: LocalDate,
    private val firstDayOfWeek: DayOfWeek,
) {
    private val firstWeekStart = weekStart(startDate)

    /**
     * An endDate before startDate gives one page here, where the library throws for such a range.
     */
    internal val weekCount: Int = firstWeekStart.daysUntil(weekStart(endDate)).coerceAtLeast(0) / 7 + 1

    internal val listState = LazyListState(firstVisibleItemIndex = indexOf(firstVisibleWeekDate))

    /** The week of the first page that is (partly) shown. */
    val firstVisibleWeek: Week by derivedStateOf { weekAt(listState.firstVisibleItemIndex) }

    suspend fun animateScrollToWeek(date: LocalDate) {
        listState.animateScrollToItem(indexOf(date))
    }

    private fun weekStart(date: LocalDate): LocalDate = date.minusDays(date.daysFromWeekStart(firstDayOfWeek))

    private fun indexOf(date: LocalDate): Int =
        (firstWeekStart.daysUntil(weekStart(date)) / 7).coerceIn(0, weekCount - 1)

    internal fun weekAt(index: Int): Week = week(firstWeekStart.plusDays(index * 7))
}
