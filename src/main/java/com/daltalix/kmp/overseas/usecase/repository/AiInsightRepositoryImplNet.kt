/*
 * Fetches the insight over the network via the inherited requestApi helper, emitting at most one
 * ApiResult.
 */
package com.daltalix.kmp.overseas.usecase.repository

import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseRepository
import com.daltalix.kmp.overseas.usecase.api.AiInsightApiService
import com.daltalix.kmp.overseas.usecase.model.AiInsightData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AiInsightRepositoryImplNet(
    val service: AiInsightApiService
) : BaseRepository(), AiInsightRepository {

    /**
     * Because of the trailing flowOn, everything inside this builder, including the request, runs
     * on Dispatchers.IO.
     */
    override fun fetchAiInsight(userId: String?): Flow<ApiResult<AiInsightData>> = flow {
        // 回调不可挂起，先记录结果，请求结束后再发射
        var result: ApiResult<AiInsightData>? = null
        requestApi(
            request = { service.getAiInsight() },
            onSuccess = { responseData -> result = ApiResult.Success(responseData) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        // If requestApi invoked neither callback, result stays null and the flow completes without
        // emitting anything.
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)
}
