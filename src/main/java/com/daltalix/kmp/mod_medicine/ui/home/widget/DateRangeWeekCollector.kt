/*
 * Turns each emitted week into its first and last dates as ISO strings and passes both to the
 * callback.
 */
package com.daltalix.kmp.mod_medicine.ui.home.widget

import com.kizitonwose.calendar.core.Week
import com.kizitonwose.calendar.core.WeekDay
import kotlinx.coroutines.flow.FlowCollector

internal class DateRangeWeekCollector(
    private val onDateRangeChanged: (String, String) -> Unit
) : FlowCollector<Week> {
    override suspend fun emit(value: Week) {
        val dates = value.days
        // The range includes both ends, and first() or last() throws if a week has no days.
        onDateRangeChanged(dates.first().date.toString(), dates.last().date.toString())
    }
}
