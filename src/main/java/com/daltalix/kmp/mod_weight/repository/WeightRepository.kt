/*
 * Exposes weight-monitoring operations backed by WeightService. The save, home-page and delete
 * methods each return a cold flow. When collected, that flow runs requestApi on Dispatchers.IO,
 * records the outcome through the success or error callback, and emits at most one ApiResult. The
 * records-page method is a plain suspend call instead, returning a rebuilt BaseResponse whose list
 * is never null.
 */
package com.daltalix.kmp.mod_weight.repository

import com.daltalix.kmp.mod_weight.bean.SaveMonitorRequest
import com.daltalix.kmp.mod_weight.bean.SaveMonitorResult
import com.daltalix.kmp.mod_weight.bean.WeightHomePageData
import com.daltalix.kmp.mod_weight.bean.WeightHomePageRequest
import com.daltalix.kmp.mod_weight.bean.WeightRecordItem
import com.daltalix.kmp.mod_weight.bean.WeightRecordsRequest
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.bean.BaseListEntity
import com.daltalix.kmp.overseas.net.BaseRepository
import com.daltalix.kmp.overseas.net.bean.BaseResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class WeightRepository(
    private val weightService: WeightService
) : BaseRepository() {

    fun saveOrUpdateMonitorData(request: SaveMonitorRequest): Flow<ApiResult<SaveMonitorResult>> {
        return flow {
            // The callbacks only assign this local, and the flow body emits it after requestApi
            // returns rather than emitting from inside the callbacks.
            var result: ApiResult<SaveMonitorResult>? = null
            // The error callback keeps only the message, so callers never see the code or the
            // third argument.
            requestApi(
                request = { weightService.saveOrUpdateMonitorData(request) },
                onSuccess = { result = ApiResult.Success(it) },
                onError = { code, msg, _ -> result = ApiResult.Error(msg) }
            )
            // If requestApi invokes neither callback, result stays null and the flow completes
            // without emitting anything.
            result?.let { emit(it) }
        }.flowOn(Dispatchers.IO)
    }

    fun getWeightHomePageData(
        monitorId: String
    ): Flow<ApiResult<WeightHomePageData>> {
        return flow {
            var result: ApiResult<WeightHomePageData>? = null
            requestApi(
                request = {
                    weightService.getWeightHomePageData(
                        WeightHomePageRequest(businessId = 4, monitorId = monitorId)
                    )
                },
                onSuccess = { result = ApiResult.Success(it) },
                onError = { _, msg, _ -> result = ApiResult.Error(msg) }
            )
            result?.let { emit(it) }
        }.flowOn(Dispatchers.IO)
    }

    fun deleteMonitorData(
        monitorId: String
    ): Flow<ApiResult<Unit>> {
        return flow {
            var result: ApiResult<Unit>? = null
            // On success the service payload is ignored and Unit is emitted.
            requestApi(
                request = { weightService.deleteMonitorData(monitorId) },
                onSuccess = { result = ApiResult.Success(Unit) },
                onError = { _, msg, _ -> result = ApiResult.Error(msg) }
            )
            result?.let { emit(it) }
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getWeightRecordsPage(
        pageNum: Int,
        pageSize: Int,
        searchTime: String
    ): BaseResponse<BaseListEntity<WeightRecordItem>> {
        // This is called directly rather than through requestApi, and nothing here catches, so any
        // exception from the service reaches the caller.
        val response = weightService.getWeightRecords(
            WeightRecordsRequest(
                dateType = 4,
                searchTime = searchTime,
                pageNum = pageNum,
                pageSize = pageSize
            )
        )
        // Missing data or a missing list becomes an empty list, giving totalCount 0 while code and
        // msg are still copied from the service response.
        val list = response.data?.list ?: emptyList()
        // Wraps the records into a page entity; total reflects the size of this page only
        return BaseResponse(
            code = response.code,
            msg = response.msg,
            data = BaseListEntity(
                list = list,
                totalCount = list.size,
                pageSize = pageSize,
                currPage = pageNum
            )
        )
    }
}
