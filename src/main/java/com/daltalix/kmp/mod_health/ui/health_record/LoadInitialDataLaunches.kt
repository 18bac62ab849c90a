/*
 * Starts the first load of the health record screen as four independent coroutines in the given
 * scope: health archive, AI insight, report type counts and sport health data. They run
 * concurrently with no set order, each feeding its result into a handler that updates the view
 * model's state.
 */
package com.daltalix.kmp.mod_health.ui.health_record

import com.daltalix.kmp.mod_health.bean.SportHealthDataResponse
import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal fun HealthRecordViewModel.launchInitialData(scope: CoroutineScope, userId: String) {
    scope.launch {
        repository.getUserHealthArchive(userId).collect { result ->
            handleHealthArchiveResult(result)
        }
    }
    scope.launch {
        loadAiInsightData(userId)
    }
    scope.launch {
        repository.listReportTypeCount(userId).collect { result ->
            handleReportTypeCountResult(result)
        }
    }
    scope.launch {
        val sportHealthEnabled = repository.isSportHealthEnabled(userId)
        // When sport health is off, its state is set to null and no fetch or sync happens.
        if (!sportHealthEnabled) {
            _uiState.update { it.copy(sportHealthState = null) }
            return@launch
        }
        repository.fetchSportHealthData().collect { result ->
            val sportHealthData = (result as? ApiResult.Success<SportHealthDataResponse>)?.data
            if (sportHealthData?.isAuthorized == true) {
                syncSportHealthData(
                    sourceEnum = sportHealthData.curSource,
                    token = sportHealthData.token,
                )
            }
            handleSportHealthDataResult(result)
        }
    }
}
