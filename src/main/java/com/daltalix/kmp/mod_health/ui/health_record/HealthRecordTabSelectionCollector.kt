/*
 * Forwards settled pager positions to the view model as tab selections, dropping pages seen while
 * scrolling, out-of-range indices and the tab already active.
 */
package com.daltalix.kmp.mod_health.ui.health_record

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

private class HealthRecordTabSelectionCollector(
    private val tabs: List<RecordTab>,
    private val viewModel: HealthRecordViewModel,
    private val uiState: State<HealthRecordUiState>
) : FlowCollector<Pair<Int, Boolean>> {

    override suspend fun emit(value: Pair<Int, Boolean>) {
        val (page, scrolling) = value
        // With three tabs, (3,false) and (1,true) are dropped, while (1,false) selects tabs[1].
        if (!scrolling && page in tabs.indices) {
            val target = tabs[page]
            // Avoids re-sending an intent for the current tab.
            if (target != uiState.value.activeTab) {
                viewModel.onIntent(HealthRecordIntent.SetActiveTab(target))
            }
        }
    }
}
