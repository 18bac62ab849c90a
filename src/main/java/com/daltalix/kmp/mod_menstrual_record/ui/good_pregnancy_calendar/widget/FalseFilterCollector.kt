/*
 * Wraps a downstream collector: true emissions are discarded, and false ones are passed through
 * and awaited before the next one arrives.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.good_pregnancy_calendar.widget

import kotlinx.coroutines.flow.FlowCollector

// Forwards only false values downstream.
internal class FalseFilterCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (!value) {
            collector.emit(value)
        }
    }
}
