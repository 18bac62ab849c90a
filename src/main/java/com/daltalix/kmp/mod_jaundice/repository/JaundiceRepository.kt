/*
 * Wraps jaundice service calls for callers: three methods return cold flows and one is a suspend
 * call. Each flow method hands a request lambda to the inherited requestApi, records the success
 * or error callback's outcome in a local ApiResult, and emits it at most once on the IO
 * dispatcher. The records method calls the service directly and rebuilds the paging entity from
 * the returned page.
 */
package com.daltalix.kmp.mod_jaundice.repository

import com.daltalix.kmp.mod_jaundice.bean.JaundiceHomePageData
import com.daltalix.kmp.mod_jaundice.bean.JaundiceHomePageRequest
import com.daltalix.kmp.mod_jaundice.bean.JaundiceRecordItem
import com.daltalix.kmp.mod_jaundice.bean.JaundiceRecordsRequest
import com.daltalix.kmp.mod_jaundice.bean.SaveMonitorRequest
import com.daltalix.kmp.mod_jaundice.bean.SaveMonitorResult
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.bean.BaseListEntity
import com.daltalix.kmp.overseas.net.BaseRepository
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The only state is the injected service, so each returned flow is independent and reruns its
 * request every time it is collected.
 */
class JaundiceRepository(private val jaundiceService: JaundiceService) : BaseRepository() {

    fun saveOrUpdateMonitorData(request: SaveMonitorRequest): Flow<ApiResult<SaveMonitorResult>> = flow {
        var res: ApiResult<SaveMonitorResult>? = null
        requestApi(
            request = { jaundiceService.saveOrUpdateMonitorData(request) },
            onSuccess = { res = ApiResult.Success(it) },
            onError = { _, msg, _ -> res = ApiResult.Error(msg) }
        )
        // If requestApi invokes neither callback, res stays null and the flow completes without
        // emitting, so collectors must not rely on receiving a value.
        res?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    fun getJaundiceHomePage(
        monitorId: String?,
        newbornId: String?
    ): Flow<ApiResult<JaundiceHomePageData>> = flow {
        // Both ids are passed through as given, including null.
        var res: ApiResult<JaundiceHomePageData>? = null
        requestApi(
            request = {
                jaundiceService.getJaundiceHomePage(
                    JaundiceHomePageRequest(
                        businessId = 7, // 设备类型固定为 7
                        monitorId = monitorId,
                        newbornId = newbornId
                    )
                )
            },
            onSuccess = { res = ApiResult.Success(it) },
            onError = { _, msg, _ -> res = ApiResult.Error(msg) }
        )
        res?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    fun deleteMonitorData(monitorId: String): Flow<ApiResult<Unit>> = flow {
        // The success value is Unit because the response body is ignored here.
        var res: ApiResult<Unit>? = null
        requestApi(
            request = { jaundiceService.deleteMonitorData(monitorId) },
            onSuccess = { res = ApiResult.Success(Unit) },
            onError = { _, msg, _ -> res = ApiResult.Error(msg) }
        )
        res?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    // 分页查询黄疸历史记录
    suspend fun getJaundiceRecordsPage(
        pageNum: Int,
        pageSize: Int,
        searchTime: String,
        newbornId: String
    ): BaseResponse<BaseListEntity<JaundiceRecordItem>> {
        // A blank newbornId is sent as null, so "" or "  " becomes null and any other id passes
        // unchanged.
        val request = JaundiceRecordsRequest(
            dateType = 7,  // 设备类型固定为 7
            searchTime = searchTime,
            pageNum = pageNum,
            pageSize = pageSize,
            newbornId = newbornId.takeIf { it.isNotBlank() }
        )
        // This call does not go through requestApi, so any exception from the service propagates
        // to the caller.
        val baseResponse = jaundiceService.getJaundiceRecords(request)
        // A null data or null list becomes an empty list, which gives a total of 0.
        val list = baseResponse.data?.list ?: emptyList()
        // 用本页记录组装分页实体
        val fixedEntity = BaseListEntity(
            list = list,
            totalCount = list.size,
            pageSize = pageSize,
            currPage = pageNum
        )
        // Total counts only this page's records, and currPage holds the requested page number;
        // page 3 with 10 records gives total 10, currPage 3.
        return BaseResponse(
            code = baseResponse.code,
            msg = baseResponse.msg,
            data = fixedEntity
        )
    }
}
