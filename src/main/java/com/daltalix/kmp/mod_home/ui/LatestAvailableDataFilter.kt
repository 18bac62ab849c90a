/*
 * Wraps a flow of API results and re-emits only Success and Cache values in upstream order,
 * dropping Error and any other result kind.
 */
package com.daltalix.kmp.mod_home.ui

import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only [ApiResult.Success] / [ApiResult.Cache] (no [ApiResult.Error]).
 */
class LatestAvailableDataFilter(
    private val upstream: Flow<ApiResult<*>>
) : Flow<ApiResult<*>> {
    override suspend fun collect(collector: FlowCollector<ApiResult<*>>) {
        // Each call to collect collects the upstream again.
        upstream.collect { result ->
            if (result is ApiResult.Success || result is ApiResult.Cache) {
                collector.emit(result)
            }
        }
    }
}
