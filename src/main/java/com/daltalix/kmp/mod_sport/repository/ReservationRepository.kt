/*
 * Exposes reservation-related network calls as cold Flows, each running on the IO dispatcher via
 * flowOn. Every method follows one pattern. It passes a SportService call to the inherited
 * requestApi helper, records the success or error callback outcome in a local result, and emits
 * that result once requestApi returns. Error results keep only the message argument and drop the
 * other two callback arguments.
 */
package com.daltalix.kmp.mod_sport.repository

import com.daltalix.kmp.mod_sport.bean.RehabTherapist
import com.daltalix.kmp.mod_sport.bean.ReservationSubmitRequest
import com.daltalix.kmp.mod_sport.bean.UserCanReservation
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 预约仓库
 */
class ReservationRepository(
    internal val sportService: SportService,
    private val localRepository: SportLocalRepository
) : BaseRepository() {

    /**
     * 检查用户预约资格
     */
    fun checkUserCanReservation(): Flow<ApiResult<UserCanReservation>> = flow {
        var result: ApiResult<UserCanReservation>? = null
        requestApi(
            request = { sportService.checkUserCanReservation() },
            onSuccess = { data ->
                result = ApiResult.Success(data)
            },
            onError = { _, msg, _ ->
                result = ApiResult.Error(msg)
            }
        )
        // Emits only if a callback has set result; if neither callback ran, the flow completes
        // without emitting any value.
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 获取康复师列表
     */
    fun getRehabTherapistList(): Flow<ApiResult<List<RehabTherapist>>> = flow {
        var result: ApiResult<List<RehabTherapist>>? = null
        requestApi(
            request = { sportService.getRehabTherapistList() },
            onSuccess = { data ->
                result = ApiResult.Success(data)
            },
            onError = { _, msg, _ ->
                result = ApiResult.Error(msg)
            }
        )
        // Emission happens inside the flow builder after requestApi returns, so with flowOn it
        // runs on the IO dispatcher rather than on the collector's dispatcher.
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 获取活跃训练方案ID
     */
    fun getActiveSchemeId(): Flow<ApiResult<String?>> = flow {
        var result: ApiResult<String?>? = null
        // A null model still counts as success: the flow emits Success(null) for the scheme id
        // rather than an Error.
        requestApi(
            request = { sportService.getActiveSchemeNew() },
            onSuccess = { model ->
                result = ApiResult.Success(model?.schemeId)
            },
            onError = { _, msg, _ ->
                result = ApiResult.Error(msg)
            }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 提交预约
     */
    fun submitReservation(request: ReservationSubmitRequest): Flow<ApiResult<Unit>> = flow {
        var result: ApiResult<Unit>? = null
        // The response body is discarded; any successful call maps to Success(Unit).
        requestApi(
            request = { sportService.submitReservation(request) },
            onSuccess = { _ ->
                result = ApiResult.Success(Unit)
            },
            onError = { _, msg, _ ->
                result = ApiResult.Error(msg)
            }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)
}
