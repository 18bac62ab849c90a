/*
 * Wraps the two service calls in cold flows that run on the IO dispatcher and turn each response
 * into an ApiResult. Each flow passes the call to requestApi with success and error callbacks that
 * store the outcome in a local variable. Once requestApi returns, the flow emits that stored
 * value.
 */
package com.daltalix.kmp.mod_baby_growth.repository

import com.daltalix.kmp.mod_baby_growth.bean.GrowthHintModel
import com.daltalix.kmp.mod_baby_growth.bean.GrowthListRequest
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class BabyGrowthRepository(
    private val babyGrowthService: BabyGrowthService
): BaseRepository() {
    fun getGrowthList(type: Int): Flow<ApiResult<List<GrowthHintModel>>> {
        return flow<ApiResult<List<GrowthHintModel>>> {
            var res: ApiResult<List<GrowthHintModel>>? = null
            requestApi(
                request = {
                    babyGrowthService.getGrowthList(GrowthListRequest(type = type))
                },
                onSuccess = { data ->
                    res = ApiResult.Success(data ?: emptyList())
                },
                onError = { _, msg, _ ->
                    res = ApiResult.Error(msg)
                }
            )
            // If neither callback has set res by the time requestApi returns, the flow completes
            // without emitting anything, so collectors must allow for an empty flow.
            res?.let { emit(it) }
        }.flowOn(Dispatchers.IO)
    }

    fun recordTheNumberOfPlays(contentId: Long): Flow<ApiResult<Unit>> {
        return flow<ApiResult<Unit>> {
            var res: ApiResult<Unit>? = null
            requestApi(
                request = {
                    babyGrowthService.recordTheNumberOfPlays(contentId)
                },
                onSuccess = { _ ->
                    res = ApiResult.Success(Unit)
                },
                onError = { _, msg, _ ->
                    res = ApiResult.Error(msg)
                }
            )
            res?.let { emit(it) }
        }.flowOn(Dispatchers.IO)
    }
}
