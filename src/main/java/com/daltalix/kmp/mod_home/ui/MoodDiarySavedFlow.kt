/*
 * Narrows a Flow<Any> to MoodDiarySavedEvent: each collect call collects the source anew through a
 * MoodDiarySavedFilter, so only matching items arrive.
 */
package com.daltalix.kmp.mod_home.ui

import com.daltalix.kmp.overseas.event.MoodDiarySavedEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MoodDiarySavedFlow(
    private val source: Flow<Any>
) : Flow<MoodDiarySavedEvent> {

    override suspend fun collect(collector: FlowCollector<MoodDiarySavedEvent>) {
        source.collect(MoodDiarySavedFilter(collector))
    }
}
