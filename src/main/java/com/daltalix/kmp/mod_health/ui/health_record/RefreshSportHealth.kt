/*
 * Refreshes the sport health section, fetching data only when it is enabled for the user.
 */
package com.daltalix.kmp.mod_health.ui.health_record

import kotlinx.coroutines.flow.update

internal suspend fun refreshSportHealth(viewModel: HealthRecordViewModel, userId: String) {
    // When it is disabled, sportHealthState is set to null and nothing is fetched.
    if (!viewModel.repository.isSportHealthEnabled(userId)) {
        viewModel._uiState.update { it.copy(sportHealthState = null) }
        return
    }
    viewModel.repository.fetchSportHealthData().collect(SportHealthDataCollector(viewModel))
}
