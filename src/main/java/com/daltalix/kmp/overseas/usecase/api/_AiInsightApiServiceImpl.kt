/*
 * Implements the insight call by joining the base URL to the endpoint path and building a GET
 * request lambda. It passes that lambda, together with the response's full generic type, to the
 * converter helper, which runs it on the shared client and decodes the body.
 */
package com.daltalix.kmp.overseas.usecase.api

import com.daltalix.kmp.overseas.net.bean.BaseResponse
import com.daltalix.kmp.overseas.usecase.model.AiInsightData
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo

class _AiInsightApiServiceImpl(
    private val _baseUrl: String,
    private val _httpClient: HttpClient,
    private val _helper: KtorfitConverterHelper,
) : AiInsightApiService {
    public override suspend fun getAiInsight(): BaseResponse<AiInsightData> {
        // Plain concatenation adds no separator, so the base URL must already end with a slash.
        val _literalParts = _baseUrl + "mobile/v1/aiInsight/getAiInsight"
        val _request: HttpRequestBuilder.() -> Unit = {
            this.method = HttpMethod.parse("GET")
            url {
                takeFrom(_literalParts)
            }
        }
        val _typeInfo = typeInfo<BaseResponse<AiInsightData>>()
        // A null result from the helper throws NullPointerException here instead of reaching
        // callers.
        return _helper.suspendRequest(_httpClient, _request, _typeInfo)!!
    }
}
