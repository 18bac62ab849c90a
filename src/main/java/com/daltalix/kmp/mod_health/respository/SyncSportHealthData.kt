/*
 * Builds the flow behind HealthRepository.syncSportHealthData using the shared, lazily created
 * sportHealthRepository. It has no flowOn of its own, so it runs on the collector's dispatcher
 * unless the caller adds one, as syncSportHealthData does. Every failure path emits Error with an
 * empty message.
 */
package com.daltalix.kmp.mod_health.respository

import com.daltalix.kmp.healthdata.model.HealthDataSourceEnum
import com.daltalix.kmp.mod_health.bean.SportHealthDataResponse
import com.daltalix.kmp.overseas.bean.ApiResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Uploads the source's data with the token, then fetches it back and emits a single result
fun HealthRepository.requestSyncSportHealthData(
    source: HealthDataSourceEnum?,
    token: String?,
): Flow<ApiResult<SportHealthDataResponse>> = flow {
    // A null source, or a null, empty or whitespace-only token, fails at once with Error, and
    // nothing is uploaded.
    if (source == null || token.isNullOrBlank()) {
        emit(ApiResult.Error(""))
    } else {
        val uploadResult = sportHealthRepository.uploadHealthData(source, token)
        if (uploadResult.isSuccess) {
            val syncResult = sportHealthRepository.fetchHealthData()
            // Unlike fetchSportHealthData, this fetch result is checked; isAuthorized is set to
            // true without asking the server, and no token is put into the response.
            if (syncResult.isSuccess) {
                emit(
                    ApiResult.Success(
                        SportHealthDataResponse(
                            isAuthorized = true,
                            healthDataList = syncResult.data,
                            curSource = source
                        )
                    )
                )
            } else {
                emit(ApiResult.Error(""))
            }
        } else {
            emit(ApiResult.Error(""))
        }
    }
}
