/*
 * Scrolls back one month from the first visible month, so January scrolls to the previous year's
 * December.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home.widget

import com.kizitonwose.calendar.compose.CalendarState

suspend fun scrollToPreviousMonth(state: CalendarState) {
    val firstMonth = state.firstVisibleMonth.yearMonth
    val month = firstMonth.previous
    state.animateScrollToMonth(month)
}
