/*
 * Sends HomeIntent.RefreshFromEvent to the view model for each MoodDiarySavedEvent received,
 * ignoring the event's contents entirely.
 */
package com.daltalix.kmp.mod_home.ui

import com.daltalix.kmp.overseas.event.MoodDiarySavedEvent

import kotlinx.coroutines.flow.FlowCollector

internal class MoodDiarySavedCollector(
    private val viewModel: HomeViewModel
) : FlowCollector<MoodDiarySavedEvent> {

    override suspend fun emit(value: MoodDiarySavedEvent) {
        viewModel.onIntent(HomeIntent.RefreshFromEvent)
    }
}
