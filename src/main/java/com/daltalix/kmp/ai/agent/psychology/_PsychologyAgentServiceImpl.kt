/*
 * Performs the psychology agent's HTTP calls with Ktor. Each method fills an HttpRequestBuilder
 * lambda with the HTTP method, the URL and a query parameter or body. It then passes that lambda,
 * with the expected response type, to the converter helper's suspendRequest. The three constructor
 * values are the only shared state. Paths are appended straight to the base URL, so the base URL
 * must end with a slash.
 */
package com.daltalix.kmp.ai.agent.psychology

import com.daltalix.kmp.ai.bean.OnCheckUserPsychologyCountBean
import com.daltalix.kmp.ai.bean.httprequest.MoodDiaryRecordBean
import com.daltalix.kmp.ai.bean.httprequest.SaveMoodDiaryRecordRequestBean
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import io.ktor.client.HttpClient
import io.ktor.client.request.parameter
import io.ktor.http.takeFrom
import io.ktor.utils.io.InternalAPI

class _PsychologyAgentServiceImpl(
  private val _baseUrl: String,
  private val _httpClient: HttpClient,
  private val _helper: KtorfitConverterHelper,
) : PsychologyAgentService {
  @OptIn(InternalAPI::class)
  override suspend fun checkUserPsychologyCount(type: Int): BaseResponse<OnCheckUserPsychologyCountBean> {
    val _function: io.ktor.client.request.HttpRequestBuilder.() -> kotlin.Unit = {
        this.method = io.ktor.http.HttpMethod.Companion.parse("GET")
        this.url {
            // takeFrom replaces the whole URL with this string; with type 2 the request then gains
            // the query parameter type=2.
            takeFrom("${_baseUrl}mobile/v1/vipPsychology/checkUserPsychologyCount")
        }
        parameter("type", "$type")
    }
    // The !! turns a null result from the helper into a NullPointerException.
    return _helper.suspendRequest(_httpClient, _function, io.ktor.util.reflect.typeInfo<BaseResponse<OnCheckUserPsychologyCountBean?>>(), )!!
  }

  @OptIn(InternalAPI::class)
  override suspend fun saveMoodDiaryRecord(request: SaveMoodDiaryRecordRequestBean): BaseResponse<MoodDiaryRecordBean> {
    val _function: io.ktor.client.request.HttpRequestBuilder.() -> kotlin.Unit = {
        this.method = io.ktor.http.HttpMethod.Companion.parse("POST")
        this.url {
            takeFrom("${_baseUrl}mobile/v1/moodDiaryRecord/saveMoodDiaryRecord")
        }
        if (request == null) {
          this.bodyType = io.ktor.util.reflect.typeInfo<SaveMoodDiaryRecordRequestBean>()
          this.body = io.ktor.http.content.NullBody
        } else if (request is io.ktor.http.content.OutgoingContent) {
          this.body = request
          this.bodyType = null
        } else {
          // Otherwise bodyType names the bean type so the client's serializer can encode it.
          this.bodyType = io.ktor.util.reflect.typeInfo<SaveMoodDiaryRecordRequestBean>()
          this.body = request
        }
    }
    return _helper.suspendRequest(_httpClient, _function, io.ktor.util.reflect.typeInfo<BaseResponse<MoodDiaryRecordBean>>(), )!!
  }
}
