/*
 * Collects tab indices from a flow and passes each one, in order, to the view model's changeTab.
 */
package com.daltalix.kmp.ai.home

import com.daltalix.kmp.ai.agent.askexpert.AiHomeViewModel

import kotlinx.coroutines.flow.FlowCollector

private class TabChangeCollector(
    private val viewModel: AiHomeViewModel
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        viewModel.changeTab(value)
    }
}
