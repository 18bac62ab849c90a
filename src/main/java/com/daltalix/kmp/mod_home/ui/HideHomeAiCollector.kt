/*
 * Turns every hide-AI event from a flow into a HideAi intent sent to the home view model.
 */
package com.daltalix.kmp.mod_home.ui

import com.daltalix.kmp.overseas.event.HideHomeAiEvent

import kotlinx.coroutines.flow.FlowCollector

internal class HideHomeAiCollector(private val viewModel: HomeViewModel) :
    FlowCollector<HideHomeAiEvent> {
    override suspend fun emit(event: HideHomeAiEvent) {
        viewModel.onIntent(HomeIntent.HideAi)
    }
}
