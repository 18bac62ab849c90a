/*
 * Maps the repository's like-state response stream to a single ApiResult, emitted only after the
 * upstream flow completes.
 */
package com.daltalix.kmp.ai.usecase

import com.daltalix.kmp.ai.repository.AiRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LikeChatMessageUseCase(
    private val repository: AiRepository
) {
    operator fun invoke(
        token: String,
        messageId: String,
        liked: Boolean?
    ): Flow<ApiResult<Unit>> = flow {
        var result: ApiResult<Unit>? = null
        // Each response overwrites result, so only the last one is reported; liked is passed
        // through as given, null included.
        repository.setChatMessageLiked(token, messageId, liked).collect { response ->
            result = if (response.success) {
                ApiResult.Success(Unit)
            } else {
                ApiResult.Error(response.msg)
            }
        }
        // If the repository flow emits nothing, this flow completes empty.
        result?.let { emit(it) }
    }
}
