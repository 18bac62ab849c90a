/*
 * Wraps BloodSugarService calls for blood sugar monitoring data in cold flows or a suspend call.
 * Four methods build a flow that runs requestApi from BaseRepository. That call's success or error
 * callback stores an ApiResult in a local variable, and the flow emits the stored value after
 * requestApi returns. Each of these flows runs upstream on Dispatchers.IO. getSugarRecordsPage
 * instead calls the service directly and repackages the page it receives.
 */
package com.daltalix.kmp.mod_blood_sugar.repository

import com.daltalix.kmp.mod_blood_sugar.bean.SaveMonitorRequest
import com.daltalix.kmp.mod_blood_sugar.bean.SaveMonitorResult
import com.daltalix.kmp.mod_blood_sugar.bean.SugarHomePageData
import com.daltalix.kmp.mod_blood_sugar.bean.SugarHomePageRequest
import com.daltalix.kmp.mod_blood_sugar.bean.SugarRecordItem
import com.daltalix.kmp.mod_blood_sugar.bean.SugarRecordsRequest
import com.daltalix.kmp.mod_blood_sugar.bean.SugarType
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.bean.BaseListEntity
import com.daltalix.kmp.overseas.net.BaseRepository
import com.daltalix.kmp.overseas.net.bean.BaseResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class BloodSugarRepository(
    private val service: BloodSugarService
) : BaseRepository() {

    fun saveOrUpdateMonitorData(
        request: SaveMonitorRequest
    ): Flow<ApiResult<SaveMonitorResult>> = flow {
        // Stays null if requestApi returns without invoking either callback, in which case the
        // flow completes without emitting anything; the other three flows follow the same pattern.
        var result: ApiResult<SaveMonitorResult>? = null
        requestApi(
            request = { service.saveOrUpdateMonitorData(request) },
            onSuccess = { data -> result = ApiResult.Success(data) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    fun getSugarHomePageData(
        monitorId: String,
        sugarId: String?
    ): Flow<ApiResult<SugarHomePageData>> = flow {
        var result: ApiResult<SugarHomePageData>? = null
        // A null sugarId is sent as null, and so is a blank or whitespace-only one such as " ".
        requestApi(
            request = 
            {
                service.getSugarHomePageData(
                    SugarHomePageRequest(
                        businessId = 5,
                        monitorId = monitorId,
                        sugarId = sugarId?.takeIf { it.isNotBlank() }
                    )
                )
            },
            onSuccess = { data -> result = ApiResult.Success(data) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    fun getSugarTypes(): Flow<ApiResult<List<SugarType>>> = flow {
        var result: ApiResult<List<SugarType>>? = null
        requestApi(
            request = { service.getSugarTypes() },
            onSuccess = { data -> result = ApiResult.Success(data) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    fun deleteMonitorData(
        monitorId: String,
        sugarId: String?
    ): Flow<ApiResult<Unit>> = flow {
        var result: ApiResult<Unit>? = null
        // Success always carries Unit, so the callback ignores whatever the service returns;
        // sugarId gets the same blank-to-null rule as in getSugarHomePageData.
        requestApi(
            request = { service.deleteMonitorData(monitorId, sugarId?.takeIf { it.isNotBlank() }) },
            onSuccess = { result = ApiResult.Success(Unit) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * Unlike the other methods this is a plain suspend function with no flow, requestApi or
     * dispatcher switch, so it runs in the caller's context and exceptions from the service call
     * reach the caller.
     */
    suspend fun getSugarRecordsPage(
        pageNum: Int,
        pageSize: Int,
        searchTime: String
    ): BaseResponse<BaseListEntity<SugarRecordItem>> {
        val response = service.getSugarRecords(
            SugarRecordsRequest(
                dateType = 5,
                searchTime = searchTime,
                pageNum = pageNum,
                pageSize = pageSize
            )
        )
        // A null data or null list becomes an empty list, so the returned BaseResponse always
        // holds a non-null BaseListEntity.
        val list = response.data?.list ?: emptyList()
        // totalCount is the size of this page, not a figure from the server: with pageSize 20 and
        // 7 items returned it is 7; code and msg pass through unchanged.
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
