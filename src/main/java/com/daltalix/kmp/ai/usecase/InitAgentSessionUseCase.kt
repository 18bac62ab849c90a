/*
 * Builds a one-shot flow that gets a token from the caller's provider, calls createSession with it
 * and sorts the response by code, emitting the conversation id with a history flag on success.
 */
package com.daltalix.kmp.ai.usecase

import com.daltalix.kmp.ai.repository.AiRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 初始化 AI 客服会话。
 *
 * 设计要点：
 * - token 由外部 [tokenProvider] 提供，可主动强制刷新，也可复用登录缓存 token。
 * - 遇到 4001/4002 时会 force token + 重建 session，最多重试 [MAX_TOKEN_RETRY] 次。
 * - 获取 token 失败时直接返回错误。
 */
class InitAgentSessionUseCase(private val repository: AiRepository) {
    operator fun invoke(
        tokenProvider: suspend (forceRefresh: Boolean) -> String,
        businessId: String?,
        businessName: String?
    ): Flow<ApiResult<Pair<String, Boolean>>> = flow {
        // The first attempt passes false, so a cached token may be reused; only later attempts
        // force a fresh one.
        var forceTokenNow = false
        var attempt = 0

        while (true) {
            val token = tokenProvider(forceTokenNow)
            if (token.isNullOrEmpty()) {
                emit(ApiResult.Error("获取token失败"))
                return@flow
            }

            var conversationId: String? = null
            var hasHistory = false
            var needRefreshToken = false
            var apiError: String? = null

            // State accumulates across every collected response, and a conversation id from any
            // 200 response outranks error codes seen before or after it.
            repository.createSession(token, businessId, businessName).collect { response ->
                when (response.code) {
                    "200" -> {
                        conversationId = response.result?.first
                        hasHistory = response.result?.second == true
                    }

                    "4001", "4002" -> {
                        needRefreshToken = true
                    }

                    else -> {
                        apiError = response.message
                    }
                }
            }

            if (conversationId != null) {
                emit(ApiResult.Success(Pair(conversationId ?: "", hasHistory)))
                return@flow
            }

            // With MAX_TOKEN_RETRY at 2, createSession runs at most three times: once with the
            // first token, then twice with forced tokens.
            if (needRefreshToken && attempt < MAX_TOKEN_RETRY) {
                attempt += 1
                forceTokenNow = true
                continue
            }

            // Once the token retries run out, the re-login message is used even if another
            // response also set apiError.
            val error = if (needRefreshToken) {
                "登录状态已失效，请重试"
            } else {
                apiError ?: "创建会话失败"
            }
            emit(ApiResult.Error(error))
            return@flow
        }
    }

    companion object {
        private const val MAX_TOKEN_RETRY = 2
    }
}
