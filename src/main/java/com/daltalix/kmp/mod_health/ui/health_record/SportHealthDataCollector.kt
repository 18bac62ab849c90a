/*
 * Forwards each sport health result to the view model, and first starts a sync when a successful
 * response carries data marked authorized.
 */
package com.daltalix.kmp.mod_health.ui.health_record

import com.daltalix.kmp.mod_health.bean.SportHealthDataResponse
import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.flow.FlowCollector

internal class SportHealthDataCollector(private val viewModel: HealthRecordViewModel) :
    FlowCollector<ApiResult<SportHealthDataResponse>> {
    override suspend fun emit(value: ApiResult<SportHealthDataResponse>) {
        (value as? ApiResult.Success)?.data?.let { data ->
            if (data.isAuthorized) {
                // The sync starts before the result is handled; results that are not Success, or
                // that have null data, skip it.
                viewModel.syncSportHealthData(data.curSource, data.token)
            }
        }
        viewModel.handleSportHealthDataResult(value)
    }
}
