/*
 * Copies each emitted calendar month into a Compose MutableState, so composables that read it
 * recompose whenever the visible month changes.
 */
package com.daltalix.kmp.mod_medicine.ui.home.widget

import androidx.compose.runtime.MutableState
import com.kizitonwose.calendar.core.CalendarMonth
import kotlinx.coroutines.flow.FlowCollector

internal class MonthVisibilityCollector(
    private val visibleMonth: MutableState<CalendarMonth>
) : FlowCollector<CalendarMonth> {
    override suspend fun emit(value: CalendarMonth) {
        visibleMonth.value = value
    }
}
