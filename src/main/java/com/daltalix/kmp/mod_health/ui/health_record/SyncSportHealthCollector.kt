/*
 * Only forwards each result to handleSportHealthDataResult and never calls syncSportHealthData,
 * unlike SportHealthDataCollector, so handling here cannot start another sync.
 */
package com.daltalix.kmp.mod_health.ui.health_record

import com.daltalix.kmp.mod_health.bean.SportHealthDataResponse
import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.flow.FlowCollector

internal class SyncSportHealthCollector(private val viewModel: HealthRecordViewModel) :
    FlowCollector<ApiResult<SportHealthDataResponse>> {

    override suspend fun emit(value: ApiResult<SportHealthDataResponse>) {
        viewModel.handleSportHealthDataResult(value)
    }
}
