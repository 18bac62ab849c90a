/*
 * Exposes an untyped event stream as a flow of MoodDiarySavedEvent. Each collection collects the
 * upstream once, wrapping the collector in MoodDiarySavedEventFilter.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.record

import com.daltalix.kmp.overseas.event.MoodDiarySavedEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MoodDiarySavedEventFlow(
    private val upstream: Flow<Any?>,
) : Flow<MoodDiarySavedEvent> {
    override suspend fun collect(collector: FlowCollector<MoodDiarySavedEvent>) {
        upstream.collect(MoodDiarySavedEventFilter(collector))
    }
}
