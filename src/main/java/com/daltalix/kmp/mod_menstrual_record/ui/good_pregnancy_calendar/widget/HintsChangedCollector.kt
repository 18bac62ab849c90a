/*
 * Invokes the callback held in the State for each pair, reading the State on every emission so a
 * replaced lambda applies without restarting collection.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.good_pregnancy_calendar.widget

import androidx.compose.runtime.State

import kotlinx.coroutines.flow.FlowCollector

internal class HintsChangedCollector(
    private val currentOnHintsChanged: State<(Boolean, Boolean) -> Unit>,
) : FlowCollector<Pair<Boolean, Boolean>> {

    override suspend fun emit(value: Pair<Boolean, Boolean>) {
        currentOnHintsChanged.value.invoke(value.first, value.second)
    }
}
