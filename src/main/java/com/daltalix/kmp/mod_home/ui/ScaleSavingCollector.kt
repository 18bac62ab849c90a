/*
 * Sends HomeIntent.RefreshFromEvent to the view model for each ScaleSavingInformationEvent
 * received, ignoring the event's contents entirely.
 */
package com.daltalix.kmp.mod_home.ui

import com.daltalix.kmp.overseas.event.ScaleSavingInformationEvent

import kotlinx.coroutines.flow.FlowCollector

internal class ScaleSavingCollector(
    private val viewModel: HomeViewModel
) : FlowCollector<ScaleSavingInformationEvent> {

    override suspend fun emit(value: ScaleSavingInformationEvent) {
        viewModel.onIntent(HomeIntent.RefreshFromEvent)
    }
}
