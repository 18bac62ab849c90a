/*
 * Sends HomeIntent.RefreshFromEvent to the view model for each RefreshHomeDataEvent received,
 * ignoring the event's contents entirely.
 */
package com.daltalix.kmp.mod_home.ui

import com.daltalix.kmp.overseas.event.RefreshHomeDataEvent

import kotlinx.coroutines.flow.FlowCollector

internal class RefreshHomeDataCollector(
    private val viewModel: HomeViewModel
) : FlowCollector<RefreshHomeDataEvent> {

    override suspend fun emit(value: RefreshHomeDataEvent) {
        viewModel.onIntent(HomeIntent.RefreshFromEvent)
    }
}
