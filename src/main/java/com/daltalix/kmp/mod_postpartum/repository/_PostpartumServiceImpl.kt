/*
 * Implements PostpartumService by building a GET request for Ktor's HttpClient and passing it to
 * KtorfitConverterHelper, which runs it and converts the response to the requested type.
 */
package com.daltalix.kmp.mod_postpartum.repository

import com.daltalix.kmp.mod_postpartum.bean.PelvicSchemeHistoryBean
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import io.ktor.client.HttpClient
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo

class _PostpartumServiceImpl(
    private val _baseUrl: String,
    private val _httpClient: HttpClient,
    private val _helper: KtorfitConverterHelper
) : PostpartumService {
  override suspend fun getHomePelvicSchemeHistory(): BaseResponse<List<PelvicSchemeHistoryBean>?> {
    // Keeps the full generic type so the body converts into BaseResponse of a nullable list.
    val _typeInfo = typeInfo<BaseResponse<List<PelvicSchemeHistoryBean>?>>()

    val _request: BaseResponse<List<PelvicSchemeHistoryBean>?>? = _helper.suspendRequest(_httpClient,
        {
      this.method = HttpMethod.parse(method = "GET")
      // Plain concatenation, so _baseUrl needs a trailing slash.
      this.url(block = {
        takeFrom(this@_PostpartumServiceImpl._baseUrl + "mobile/v1/userPlan/getHomePelvicSchemeHistory")
      })
    }, _typeInfo)!!

    return _request!!
  }
}
