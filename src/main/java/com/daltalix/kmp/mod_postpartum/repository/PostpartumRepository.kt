/*
 * Wraps the pelvic scheme history request in a cold Flow that emits at most one ApiResult, with
 * the work run on the IO dispatcher.
 */
package com.daltalix.kmp.mod_postpartum.repository

import com.daltalix.kmp.mod_postpartum.bean.PelvicSchemeHistoryBean
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 产后恢复 Repository。
 * 封装 Ktorfit API 调用，通过 requestApi 透传 biz error。
 */
class PostpartumRepository(
    private val postpartumService: PostpartumService,
) : BaseRepository() {

    fun getHomePelvicSchemeHistory(): Flow<ApiResult<List<PelvicSchemeHistoryBean>>> = flow {
        var result: ApiResult<List<PelvicSchemeHistoryBean>>? = null
        // A null success list becomes an empty list, and on error only the message is kept.
        requestApi(
            request = { postpartumService.getHomePelvicSchemeHistory() },
            onSuccess = { list -> result = ApiResult.Success(list ?: emptyList()) },
            onError = { _, message, _ -> result = ApiResult.Error(message = message) },
        )
        // If neither callback ran, the flow completes without emitting.
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)
}
