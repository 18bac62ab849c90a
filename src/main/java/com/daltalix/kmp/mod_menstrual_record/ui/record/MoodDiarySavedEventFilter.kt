/*
 * Passes only MoodDiarySavedEvent values from an untyped stream to the downstream collector;
 * anything else, including null, is silently dropped.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.record

import com.daltalix.kmp.overseas.event.MoodDiarySavedEvent

import kotlinx.coroutines.flow.FlowCollector

class MoodDiarySavedEventFilter(
    private val downstream: FlowCollector<MoodDiarySavedEvent>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is MoodDiarySavedEvent) downstream.emit(value)
    }
}
