/*
 * Implements MainService over Ktor: its one call sends a bodiless POST to a fixed path under the
 * base URL and has the Ktorfit converter helper decode the reply as BaseResponse<JsonElement>.
 */
package com.daltalix.kmp.overseas.config

import com.daltalix.kmp.overseas.net.bean.BaseResponse

import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.util.reflect.TypeInfo

import kotlinx.serialization.json.JsonElement

import kotlin.reflect.typeOf

internal class _MainServiceImpl(
  private val
      _baseUrl: String,
  private val _httpClient: HttpClient,
  private val _helper: KtorfitConverterHelper,
) : MainService {
  override suspend fun
      getPasswordLogin(): BaseResponse<JsonElement> {
    val _info = TypeInfo(BaseResponse::class, typeOf<BaseResponse<JsonElement>>())

    return _helper.suspendRequest(httpClient = _httpClient, requestBuilder =
        fun
        HttpRequestBuilder.() {
          this.method = HttpMethod.parse("POST")

          url {
            // This is a plain string join, so the base URL must end in a slash or the path fuses
            // onto its last segment.
            takeFrom(_baseUrl + "v1/dictionary/getDictionaryByParentId")
          }
        }
        , typeInfo = _info)!!
  }
}
