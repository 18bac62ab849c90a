/*
 * Converts each emitted week into whole-day start and end strings, passed on with a WEEK label.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home.widget

import com.kizitonwose.calendar.core.Week
import kotlinx.coroutines.flow.FlowCollector

class WeekRangeCollector<T>(
    val onDateRangeChanged: (String, String, String) -> Unit
) : FlowCollector<Week> {

    override
    suspend fun emit(value: Week) {
        val start = value.days.first().date.toString() + " 00:00:00"
        // End includes the last day's final second.
        val end = value.days.last().date.toString() + " 23:59:59"
        onDateRangeChanged(start, end, "WEEK")
    }

}
