/*
 * Scrolls the calendar forward one month from its first visible month, so a first visible March
 * scrolls to April.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home.widget

import com.kizitonwose.calendar.compose.CalendarState

suspend fun scrollToNextMonth(state: CalendarState) {
    val firstMonth = state.firstVisibleMonth.yearMonth
    val month = firstMonth.next
    state.animateScrollToMonth(month)
}
