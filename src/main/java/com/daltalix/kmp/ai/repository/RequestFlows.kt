/*
 * Turns a suspend request into a cold Flow that emits at most one value of type R, built by the
 * success or error callback. Both functions take the same path: the flow body runs on
 * Dispatchers.IO, the request helper gets wrapped callbacks, and the mapped value is stored in a
 * local variable and emitted afterwards.
 */
package com.daltalix.kmp.ai.repository

import com.daltalix.kmp.ai.bean.httprequest.BaseAIResponse
import com.daltalix.kmp.overseas.net.BaseRepository
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

fun <T, R> aiRequestFlow(
    request: suspend () -> BaseAIResponse<T>,
    onSuccess: (T?) -> R,
    onError: (String?, String?, T?) -> R,
): Flow<R> {
    return flow {
        // Starts as null on each collection, since every collector reruns the request; whichever
        // callback runs sets it.
        var result: R? = null
        requestAiApi(
            request = request,
            onSuccess = { result = onSuccess(it) },
            onError = { code, msg, data -> result = onError(code, msg, data) }
        )
        // Nothing is emitted when the callbacks produced no result
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)
}

/**
 * Mirrors aiRequestFlow for BaseResponse and calls requestApi, so it needs a BaseRepository
 * receiver.
 */
fun <T, R> BaseRepository.hostRequestFlow(
    request: suspend () -> BaseResponse<T>,
    onSuccess: (T?) -> R,
    onError: (String?, String?, T?) -> R,
): Flow<R> {
    return flow {
        var result: R? = null
        requestApi(
            request = request,
            onSuccess = { result = onSuccess(it) },
            onError = { code, msg, data -> result = onError(code, msg, data) }
        )
        // Nothing is emitted when the callbacks produced no result
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)
}
