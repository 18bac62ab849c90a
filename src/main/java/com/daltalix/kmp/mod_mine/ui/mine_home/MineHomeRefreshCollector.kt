/*
 * Turns each RefreshMineDataEvent it receives into a Refresh intent on the view model, ignoring
 * the event's contents.
 */
package com.daltalix.kmp.mod_mine.ui.mine_home

import com.daltalix.kmp.overseas.event.RefreshMineDataEvent
import kotlinx.coroutines.flow.FlowCollector

internal class MineHomeRefreshCollector(
    private val viewModel: MineHomeViewModel
) : FlowCollector<RefreshMineDataEvent> {
    override suspend fun emit(value: RefreshMineDataEvent) {
        viewModel.onIntent(MineHomeIntent.Refresh)
    }
}
