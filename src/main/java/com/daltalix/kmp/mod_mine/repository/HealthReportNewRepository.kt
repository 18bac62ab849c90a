/*
 * Wraps the report page request in a cold Flow that runs on the IO dispatcher and turns the
 * service's reply into ApiResult.Success or ApiResult.Error through BaseRepository.requestApi.
 */
package com.daltalix.kmp.mod_mine.repository

import com.daltalix.kmp.mod_mine.bean.HealthReportNewPage
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 体检报告（新）Repository - 使用 ktorfit + BaseRepository
 */
class HealthReportNewRepository(
    private val service: HealthReportNewService
) : BaseRepository() {

    fun getReportPage(
        pageNum: Int,
        pageSize: Int,
        userId: String
    ): Flow<ApiResult<HealthReportNewPage>> = flow {
        // Holds the value set by whichever callback requestApi invokes; if neither callback runs,
        // result stays null and the flow completes without emitting.
        var result: ApiResult<HealthReportNewPage>? = null
        requestApi(
            request = { service.getReportPage(pageNum, pageSize, userId) },
            onSuccess = { data -> result = ApiResult.Success(data) },
            onError = { _, errMsg, _ -> result = ApiResult.Error(errMsg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)
}
