/*
 * Fetches one page of a conversation's history details and reduces the repository's response
 * stream to one ApiResult. The result is emitted only after collection ends, so when several
 * responses arrive only the last is reported.
 */
package com.daltalix.kmp.ai.usecase

import com.daltalix.kmp.ai.bean.httprequest.HistorySessionDetailResult
import com.daltalix.kmp.ai.repository.AiRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LoadAgentHistoryUseCase(
    private val repository: AiRepository
) {

    operator fun invoke(
        token: String,
        conversationId: String,
        messageId: String,
        currentPage: Int
    ): Flow<ApiResult<List<HistorySessionDetailResult.HistorySessionDetailBean>>> = flow {
        var result: ApiResult<List<HistorySessionDetailResult.HistorySessionDetailBean>>? = null
        repository.getHistorySessionDetail(
            token,
            conversationId,
            messageId,
            currentPage
        ).collect { response ->
            result = if (response.success) {
                // A successful response with null data becomes Success of an empty list, so
                // callers get a list rather than null.
                ApiResult.Success(response.data ?: emptyList())
            } else {
                ApiResult.Error(response.msg)
            }
        }
        // Nothing is emitted if the repository flow produced no response.
        result?.let { emit(it) }
    }
}
