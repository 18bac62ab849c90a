/*
 * Collects a flow of calendar months by writing each one into a shared Compose state.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home.widget

import androidx.compose.runtime.MutableState
import com.kizitonwose.calendar.core.CalendarMonth
import kotlinx.coroutines.flow.FlowCollector

class FirstMostVisibleMonthCollector<T>(val visibleMonth: MutableState<CalendarMonth>) : FlowCollector<CalendarMonth> {
    override suspend fun emit(value: CalendarMonth) {
        // Each emission replaces the stored month outright.
        visibleMonth.value = value
    }

}
