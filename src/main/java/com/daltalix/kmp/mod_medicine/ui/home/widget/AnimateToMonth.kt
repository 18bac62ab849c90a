/*
 * Suspends until the calendar finishes animating to the given month, so call it from a coroutine.
 */
package com.daltalix.kmp.mod_medicine.ui.home.widget

import com.kizitonwose.calendar.compose.CalendarState
import kotlinx.datetime.YearMonth

internal suspend fun animateToMonth(
    state: CalendarState,
    currentMonth: YearMonth,
) {
    state.animateScrollToMonth(currentMonth)
}
