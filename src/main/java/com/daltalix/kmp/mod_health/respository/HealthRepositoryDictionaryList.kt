/*
 * Builds a cold flow over the local store and the remote service; each collection reads the cache,
 * then calls the service through requestApi, whose success callback also refreshes the cache.
 */
package com.daltalix.kmp.mod_health.respository

import com.daltalix.kmp.mod_health.bean.DictionaryByParentId
import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Emits the locally cached dictionary first (if any), then the remote result.
fun HealthRepository.requestDictionaryList(
    parentIds: List<String>
): Flow<ApiResult<List<DictionaryByParentId>>> = flow {
    // The ids are joined with commas to form the cache key, so ["a","b"] gives "a,b" while
    // ["b","a"] gives a separate entry.
    val key = parentIds.joinToString(",")
    localRepository.getDictionaryList(key)?.let { cache ->
        emit(ApiResult.Cache(cache))
    }
    var remoteResult: ApiResult<List<DictionaryByParentId>>? = null
    requestApi(
        { service.getDictionaryList(parentIds) },
        { data ->
            localRepository.saveDictionaryList(key, data)
            remoteResult = ApiResult.Success(data)
        },
        { _, msg, _ ->
            remoteResult = ApiResult.Error(msg)
        }
    )
    // This runs only after requestApi returns; if neither callback has set remoteResult by then,
    // the flow ends after the cached value, if there was one.
    remoteResult?.let { emit(it) }
}
