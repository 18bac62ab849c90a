/*
 * Animates the calendar to a chosen month, suspending until the scroll call returns.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home.widget

import com.kizitonwose.calendar.compose.CalendarState
import kotlinx.datetime.YearMonth

suspend fun scrollToMonth(state: CalendarState, month: YearMonth) {
    state.animateScrollToMonth(month)
}
