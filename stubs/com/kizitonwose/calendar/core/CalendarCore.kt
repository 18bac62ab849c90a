// Stand-in for kizitonwose calendar core (com.kizitonwose.calendar.core, multiplatform 2.8+ API on
// kotlinx-datetime), whose Android build is not served: the month and week models, built from real
// dates.
package com.kizitonwose.calendar.core

import androidx.compose.runtime.Immutable
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.YearMonth
import kotlinx.datetime.isoDayNumber
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toKotlinLocalDate
import java.time.temporal.WeekFields
import java.util.Locale

/** Where a day of a month grid stands: before the month, in it, or after it. */
enum class DayPosition { InDate, MonthDate, OutDate }

/** How the last row of a month grid is filled: to the end of that row, or to six rows in all. */
enum class OutDateStyle { EndOfRow, EndOfGrid }

@Immutable
data class CalendarDay(val date: LocalDate, val position: DayPosition)

/** One month as rows of seven days, the first row starting on the calendar's first day of week. */
@Immutable
data class CalendarMonth(val yearMonth: YearMonth, val weekDays: List<List<CalendarDay>>)

/**
 * Only the date is held here, while the library's WeekDay also carries a WeekDayPosition that
 * tells the days inside the calendar's range from those outside it.
 */
@Immutable
data class WeekDay(val date: LocalDate)

/** Seven consecutive days starting on the calendar's first day of week. */
@Immutable
data class Week(val days: List<WeekDay>)

/** The seven days of the week, starting with [firstDayOfWeek] (by default the one of the locale). */
fun daysOfWeek(firstDayOfWeek: DayOfWeek = firstDayOfWeekFromLocale()): List<DayOfWeek> =
    List(7) { DayOfWeek((firstDayOfWeek.isoDayNumber - 1 + it) % 7 + 1) }

fun firstDayOfWeekFromLocale(): DayOfWeek =
    DayOfWeek(WeekFields.of(Locale.getDefault()).firstDayOfWeek.value)

/** Today in the device's time zone. */
fun LocalDate.Companion.now(): LocalDate = java.time.LocalDate.now().toKotlinLocalDate()

fun YearMonth.Companion.now(): YearMonth = LocalDate.now().let { YearMonth(it.year, it.month) }

fun YearMonth.plusMonths(value: Int): YearMonth = plus(value, DateTimeUnit.MONTH)

fun YearMonth.minusMonths(value: Int): YearMonth = minus(value, DateTimeUnit.MONTH)

fun LocalDate.plusDays(value: Int): LocalDate = plus(value, DateTimeUnit.DAY)

fun LocalDate.minusDays(value: Int): LocalDate = minus(value, DateTimeUnit.DAY)

/** Days from [firstDayOfWeek] back to this date's day of week (0 to 6). */
internal fun LocalDate.daysFromWeekStart(firstDayOfWeek: DayOfWeek): Int =
    (dayOfWeek.isoDayNumber - firstDayOfWeek.isoDayNumber + 7) % 7

/** Lays [yearMonth] out as full weeks: the days of the month with the neighbours' days around them. */
internal fun calendarMonth(yearMonth: YearMonth, firstDayOfWeek: DayOfWeek, outDateStyle: OutDateStyle): CalendarMonth {
    val firstDay = yearMonth.firstDay
    val gridStart = firstDay.minusDays(firstDay.daysFromWeekStart(firstDayOfWeek))
    val inAndMonthDays = firstDay.daysFromWeekStart(firstDayOfWeek) + yearMonth.numberOfDays
    val rows = when (outDateStyle) {
        OutDateStyle.EndOfRow -> (inAndMonthDays + 6) / 7
        OutDateStyle.EndOfGrid -> 6
    }
    val weeks = List(rows) { row ->
        List(7) { column ->
            val date = gridStart.plusDays(row * 7 + column)
            val position = when {
                date < firstDay -> DayPosition.InDate
                date > yearMonth.lastDay -> DayPosition.OutDate
                else -> DayPosition.MonthDate
            }
            CalendarDay(date, position)
        }
    }
    return CalendarMonth(yearMonth, weeks)
}

/** The week that starts on [weekStart]. */
internal fun week(weekStart: LocalDate): Week = Week(List(7) { WeekDay(weekStart.plusDays(it)) })
