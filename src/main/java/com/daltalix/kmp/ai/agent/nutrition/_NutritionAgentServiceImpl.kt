/*
 * Performs the nutrition daily status GET request on the given HTTP client and leaves decoding of
 * the response body to the Ktorfit converter helper.
 */
package com.daltalix.kmp.ai.agent.nutrition

import com.daltalix.kmp.ai.bean.httprequest.OnGetNutritionDailyStatusBean
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo

public class _NutritionAgentServiceImpl(
    private val _baseUrl: String,
    private val _httpClient: HttpClient,
    private val _helper: KtorfitConverterHelper,
) : NutritionAgentService {
    public override suspend fun getNutritionDailyStatus(): BaseResponse<OnGetNutritionDailyStatusBean> {
        val _builder: HttpRequestBuilder.() -> Unit = {
            method = HttpMethod.parse("""GET""")
            url.takeFrom("""$_baseUrl""" + """mobile/v1/nutrition/dailyStatus""")
        }

        // The non-null assertion throws if the helper returns null.
        return _helper.suspendRequest(`_httpClient`,
            _builder, typeInfo<BaseResponse<OnGetNutritionDailyStatusBean?>>())!!
    }
}
