/*
 * Animates the calendar one month back, counted from the first visible month rather than any
 * selected date.
 */
package com.daltalix.kmp.mod_medicine.ui.home.widget

import com.kizitonwose.calendar.compose.CalendarState

internal suspend fun animateToPreviousMonth(state: CalendarState) {
    val targetMonth = state.firstVisibleMonth.yearMonth.previous
    state.animateScrollToMonth(targetMonth)
}
