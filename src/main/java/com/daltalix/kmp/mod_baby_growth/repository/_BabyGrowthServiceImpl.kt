/*
 * Implements the service contract on a Ktor HttpClient, building each request by hand.
 * KtorfitConverterHelper sends the request and converts the response into the declared type. The
 * extension at the end builds an implementation from a Ktorfit instance's base URL, client and
 * helper.
 */
package com.daltalix.kmp.mod_baby_growth.repository

import com.daltalix.kmp.mod_baby_growth.bean.GrowthHintModel
import com.daltalix.kmp.mod_baby_growth.bean.GrowthListRequest
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import io.ktor.client.HttpClient
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo
import de.jensklingenberg.ktorfit.Ktorfit

class _BabyGrowthServiceImpl(
    private val _baseUrl: String,
    private val _httpClient: HttpClient,
    private val _helper: KtorfitConverterHelper,
) : BabyGrowthService {
    override suspend fun getGrowthList(request: GrowthListRequest): BaseResponse<List<GrowthHintModel>> {
        return _helper.suspendRequest(
            httpClient = _httpClient,
            requestBuilder = {
                this.method = HttpMethod.parse("POST")
                this.url {
                    // The base URL and the path are joined by plain concatenation, so the base URL
                    // must end with a slash for the path to land correctly.
                    takeFrom(_baseUrl + "mobile/v1/growth/getGrowthList")
                }
                setBody(request)
            },
            typeInfo = typeInfo<BaseResponse<List<GrowthHintModel>>>(),
        )!!
    }

    override suspend fun recordTheNumberOfPlays(contentId: Long): BaseResponse<Unit> {
        return _helper.suspendRequest(
            httpClient = _httpClient,
            requestBuilder = {
                this.method = HttpMethod.parse("GET")
                this.url {
                    takeFrom(_baseUrl + "mobile/v1/media/recordTheNumberOfPlays")
                    // The Long id is sent as its decimal text; for example, 42 becomes
                    // contentId=42 in the query string.
                    parameter(key = "contentId", value = contentId.toString())
                }
            },
            typeInfo = typeInfo<BaseResponse<Unit>>(),
        )!!
    }

}

/**
 * Each call creates a new implementation and a new converter helper around this Ktorfit instance.
 */
public fun Ktorfit.createBabyGrowthService(): BabyGrowthService = _BabyGrowthServiceImpl(
    _baseUrl = this.baseUrl,
    _httpClient = this.httpClient,
    _helper = KtorfitConverterHelper(this)
)
