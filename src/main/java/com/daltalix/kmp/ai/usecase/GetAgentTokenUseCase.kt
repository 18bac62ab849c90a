/*
 * Turns the repository's token response into a single ApiResult, which is Success with an
 * AgentTokenSnapshot only when the call succeeded and the data converted, and otherwise Error with
 * the response message.
 */
package com.daltalix.kmp.ai.usecase

import com.daltalix.kmp.ai.repository.AgentTokenSnapshot
import com.daltalix.kmp.ai.repository.AiRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetAgentTokenUseCase(private val repository: AiRepository) {
    operator fun invoke(): Flow<ApiResult<AgentTokenSnapshot>> = flow {
        var result: ApiResult<AgentTokenSnapshot>? = null
        repository.getTokenWithMeta().collect { response ->
            val snapshot = response.data?.let { AgentTokenSnapshot.from(it) }
            result = if (response.success && snapshot != null) {
                ApiResult.Success(snapshot)
            } else {
                ApiResult.Error(response.msg)
            }
        }
        // Only the last collected response is emitted, once the upstream flow completes; if it
        // produced nothing, this flow emits nothing.
        result?.let { emit(it) }
    }
}
