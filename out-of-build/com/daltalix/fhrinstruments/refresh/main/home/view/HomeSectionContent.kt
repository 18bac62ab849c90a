/*
 * Draws one cell of the home staggered grid. The index picks a HomeSection from items, and that
 * section's composable is called with the section's own state. Where a section needs them, it also
 * gets the shared view model or screen-wide state.
 */
package com.daltalix.fhrinstruments.refresh.main.home.view

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable

import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.HomeUiState
import com.daltalix.fhrinstruments.refresh.main.home.view.section.monitor.HealthMonitoringSection
import com.daltalix.fhrinstruments.refresh.main.home.view.section.morefunction.MoreFunctionSection
import com.daltalix.fhrinstruments.refresh.main.home.view.section.pregnancyinfo.PregnancyInfoSection
import com.daltalix.fhrinstruments.refresh.main.home.view.section.prenatal.PrenatalCheckupSection
import com.daltalix.fhrinstruments.refresh.main.home.view.section.todo.TodoNoticeSection
import com.daltalix.fhrinstruments.refresh.main.home.viewmodel.HomeViewModel

internal class HomeSectionContent(
    private val items: List<HomeSection>,
    private val state: HomeUiState,
    private val viewModel: HomeViewModel,
) {
    @Composable
    operator fun LazyStaggeredGridItemScope.invoke(index: Int) {
        // Indexing throws when index is outside items, and any subtype not matched below draws
        // nothing.
        when (val item = items[index]) {
            is HomeSection.Fertility -> {
                // Only this branch reads screen-level state, taking the AI insight bean from state
                // instead of from item.
                PregnancyInfoSection(state = item.state, aiInsightBean = state.aiInsightBean)
            }

            is HomeSection.Prenatal -> PrenatalCheckupSection(state = item.state)
            is HomeSection.Todo -> TodoNoticeSection(state = item.state)
            is HomeSection.Monitor -> HealthMonitoringSection(viewModel = viewModel, state = item.state)
            is HomeSection.MoreFunction -> MoreFunctionSection(viewModel = viewModel, state = item.state)
            else -> Unit
        }
    }
}
