/*
 * Animates the calendar one month forward, counted from the first visible month and suspending
 * until the scroll ends.
 */
package com.daltalix.kmp.mod_medicine.ui.home.widget

import com.kizitonwose.calendar.compose.CalendarState

internal suspend fun animateToNextMonth(state: CalendarState) {
    val targetMonth = state.firstVisibleMonth.yearMonth.next
    state.animateScrollToMonth(targetMonth)
}
