/*
 * Wraps BloodPressureService calls for blood-pressure monitor records. Three methods return cold
 * Flows that run BaseRepository.requestApi on the IO dispatcher. Each captures the success or
 * error callback into a local ApiResult and emits it once. If neither callback sets it, the flow
 * completes without emitting. The paging method instead calls the service directly and rebuilds
 * the response around the requested page.
 */
package com.daltalix.kmp.mod_blood_pressure.repository

import com.daltalix.kmp.mod_blood_pressure.bean.PressureHomePageData
import com.daltalix.kmp.mod_blood_pressure.bean.PressureHomePageRequest
import com.daltalix.kmp.mod_blood_pressure.bean.PressureRecordItem
import com.daltalix.kmp.mod_blood_pressure.bean.PressureRecordsRequest
import com.daltalix.kmp.mod_blood_pressure.bean.SaveMonitorRequest
import com.daltalix.kmp.mod_blood_pressure.bean.SaveMonitorResult
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.bean.BaseListEntity
import com.daltalix.kmp.overseas.net.BaseRepository
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class BloodPressureRepository(
    private val service: BloodPressureService
) : BaseRepository() {

    fun saveOrUpdateMonitorData(request: SaveMonitorRequest): Flow<ApiResult<SaveMonitorResult>> = flow {
        var result: ApiResult<SaveMonitorResult>? = null
        requestApi(
            request = { service.saveOrUpdateMonitorData(request) },
            onSuccess = { data -> result = ApiResult.Success(data) },
            onError = { code, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    fun getPressureHomePageData(monitorId: String): Flow<ApiResult<PressureHomePageData>> = flow {
        var result: ApiResult<PressureHomePageData>? = null
        requestApi(
            request = { service.getPressureHomePageData(PressureHomePageRequest(2, monitorId)) },
            onSuccess = { data -> result = ApiResult.Success(data) },
            onError = { code, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    fun deleteMonitorData(monitorId: String): Flow<ApiResult<Unit>> = flow {
        var result: ApiResult<Unit>? = null
        requestApi(
            request = { service.deleteMonitorData(monitorId) },
            onSuccess = { result = ApiResult.Success(Unit) },
            onError = { code, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    suspend fun getPressureRecordsPage(
        pageNum: Int,
        pageSize: Int,
        searchTime: String
    ): BaseResponse<BaseListEntity<PressureRecordItem>> {
        // This call is not wrapped in requestApi, so any exception it throws reaches the caller.
        val response = service.getPressureRecords(
            PressureRecordsRequest(2, searchTime, pageNum, pageSize)
        )
        // A null data or list becomes an empty page rather than a failure.
        val listData = response.data?.list ?: emptyList()
        return BaseResponse(
            code = response.code,
            msg = response.msg,
            data = BaseListEntity(
                list = listData,
                totalCount = listData.size,
                pageSize = pageSize,
                currPage = pageNum
            )
        )
    }
}
