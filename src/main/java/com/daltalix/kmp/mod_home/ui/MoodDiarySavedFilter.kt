/*
 * Lets a MoodDiarySavedEvent collector accept values of any type: non-matching values are silently
 * dropped and matching ones are forwarded downstream.
 */
package com.daltalix.kmp.mod_home.ui

import com.daltalix.kmp.overseas.event.MoodDiarySavedEvent

import kotlinx.coroutines.flow.FlowCollector

internal class MoodDiarySavedFilter(
    private val downstream: FlowCollector<MoodDiarySavedEvent>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (value is MoodDiarySavedEvent) {
            downstream.emit(value)
        }
    }
}
