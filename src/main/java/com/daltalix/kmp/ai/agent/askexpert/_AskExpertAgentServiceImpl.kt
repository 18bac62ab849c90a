/*
 * Implements AskExpertAgentService on top of a Ktor HttpClient. Each method builds a lambda that
 * sets the HTTP method, URL and headers or query parameters, plus a TypeInfo naming the expected
 * response type. It then passes both to KtorfitConverterHelper.suspendRequest, which runs the call
 * and converts the body. Both methods share the base URL, client and helper fixed at construction.
 */
package com.daltalix.kmp.ai.agent.askexpert

import com.daltalix.kmp.ai.repository.AiAgentService

import com.daltalix.kmp.ai.bean.httprequest.BaseAIResponse
import com.daltalix.kmp.ai.bean.httprequest.OnAgentHealthReportStatusBean
import com.daltalix.kmp.ai.bean.httprequest.OnGetHomeFloorListBean
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.typeOf

@JvmSuppressWildcards
internal class _AskExpertAgentServiceImpl(
    private val _baseUrl: String,
    private val _httpClient: HttpClient,
    private val _helper: KtorfitConverterHelper,
) : AskExpertAgentService {
  override suspend fun getUserHealthReportStatus(url: String, token: String):
      BaseAIResponse<OnAgentHealthReportStatusBean?> {
    // The lambda only captures the arguments here; the helper applies it to the request builder
    // when it sends the call.
    val _request: HttpRequestBuilder.() -> Unit = {
      method = HttpMethod.parse(method = "GET")
      url {
        // Absolute URLs are used as given, without the base URL
        var _urlStr = _baseUrl
        if (url.startsWith("http")) {
          _urlStr = ""
        }
        takeFrom("$_urlStr$url")
      }
      headers { append("satoken", token) }
    }

    @Suppress("UNCHECKED_CAST")
    val _bodyTypeInfo: TypeInfo = TypeInfo(
      type = BaseAIResponse::class,
      kotlinType = try {
        // The full generic type lets the converter decode the nested bean; if typeOf fails,
        // kotlinType is null and only the raw class is passed.
        typeOf<BaseAIResponse<OnAgentHealthReportStatusBean?>>()
      } catch (_: Throwable) {
        null
      },
    )
    // The !! throws if the helper yields null instead of a response.
    return _helper.suspendRequest(_httpClient, _request, _bodyTypeInfo)!!
  }

  override suspend fun getHomeFloorListByHosIdAndCode(
    id: String,
    newVersion: String,
    liveStreamingMerge: String,
    code: String): BaseResponse<List<OnGetHomeFloorListBean>> {
    val _request: HttpRequestBuilder.() -> Unit = {
      method = HttpMethod.parse(method = "GET")
      url {
        val _urlStr = _baseUrl
        takeFrom("${_urlStr}mobile/v1/columnContent/getHomeFloorListByHosIdAndCode")
        if (id != null) {
          // The id argument is sent under the query key orgnationId.
          parameter(key = "orgnationId", id.toString()) 
        }
        if (newVersion != null) {
          parameter(key = "newVersion", newVersion.toString()) 
        }
        if (liveStreamingMerge != null) {
          parameter(key = "liveStreamingMerge", liveStreamingMerge.toString()) 
        }
        if (code != null) {
          parameter(key = "code", code.toString()) 
        }
      }
    }

    @Suppress("UNCHECKED_CAST")
    val _bodyTypeInfo: TypeInfo = TypeInfo(
      type = BaseResponse::class,
      kotlinType = try {
        typeOf<BaseResponse<List<OnGetHomeFloorListBean>>>()
      } catch (_: Throwable) {
        null
      },
    )
    return _helper.suspendRequest(_httpClient, _request, _bodyTypeInfo)!!
  }
}
