/*
 * Implements HealthDataApi by describing each call as a Ktor request builder and passing it to
 * KtorfitConverterHelper.suspendRequest. That call runs the request on the shared HttpClient and
 * decodes the response into the BaseResponse type given by typeInfo. GET calls send no body. POST
 * calls attach their request bean so a converter can serialize it.
 */
package com.daltalix.kmp.healthdata.api

import com.daltalix.kmp.healthdata.model.OnGetSportHealthCardDataBean
import com.daltalix.kmp.healthdata.model.OnGetSyncTypePageBean
import com.daltalix.kmp.healthdata.model.OnListWithSyncStatusItemBean
import com.daltalix.kmp.healthdata.model.SaveHealthDataRequestBean
import com.daltalix.kmp.healthdata.model.SaveOrUpdateCurrentDataSourceRequestBean
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import io.ktor.client.HttpClient
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo
import kotlinx.serialization.json.JsonElement

/**
 * Every method shares this base URL, client and converter helper. A new helper is built per
 * instance from the Ktorfit it came from.
 */
class _HealthDataApiImpl(
    private val `_baseUrl`: String,
    private val `_httpClient`: HttpClient,
    private val `_helper`: KtorfitConverterHelper
) : HealthDataApi {
  public override suspend fun getSyncTypePage(): BaseResponse<OnGetSyncTypePageBean> {
   // The `!!` turns a null result from suspendRequest into a NullPointerException, so callers
   // always get a non-null BaseResponse or an exception.
   return _helper.suspendRequest(
    httpClient = _httpClient,
    requestBuilder = {
      method = HttpMethod.parse(method="GET")
      url {
        // The path is joined by plain string concatenation, so _baseUrl must end with "/". A base
        // ending in "api" would yield "apimobile/v1/...".
        takeFrom(_baseUrl+"mobile/v1/thirdPartyHealth/getSyncTypePage")
      }
    },
    typeInfo = typeInfo<BaseResponse<OnGetSyncTypePageBean>>(),
   )!!
  }

  public override suspend fun getSportHealthCardData(): BaseResponse<OnGetSportHealthCardDataBean> {
   return _helper.suspendRequest(
    httpClient = _httpClient,
    requestBuilder = {
      method = HttpMethod.parse(method="GET")
      url {
        takeFrom(_baseUrl+"mobile/v1/monitor/getSportHealthCardData")
      }
    },
    typeInfo = typeInfo<BaseResponse<OnGetSportHealthCardDataBean>>(),
   )!!
  }

  public override suspend fun listWithSyncStatus(): BaseResponse<List<OnListWithSyncStatusItemBean>> {
   return _helper.suspendRequest(
    httpClient = _httpClient,
    requestBuilder = {
      method = HttpMethod.parse(method="GET")
      url {
        takeFrom(_baseUrl+"mobile/v1/thirdPartyHealth/listWithSyncStatus")
      }
    },
    typeInfo = typeInfo<BaseResponse<List<OnListWithSyncStatusItemBean>>>(),
   )!!
  }

  public override suspend fun saveHealthData(requestBody: SaveHealthDataRequestBean):
      BaseResponse<JsonElement> {
   return _helper.suspendRequest(
    httpClient = _httpClient,
    requestBuilder = {
      method = HttpMethod.parse(method="POST")
      url {
        takeFrom(_baseUrl+"mobile/v1/thirdPartyHealth/saveHealthData")
      }
      if (requestBody == null) {
        body = NullBody
        bodyType = typeInfo<SaveHealthDataRequestBean>()
      } else {
        // Content that is already encoded is sent unchanged with a null bodyType, so no serializer
        // runs. Any other body gets its bean type so the client's content negotiation can encode
        // it.
        if (requestBody is OutgoingContent) {
          body = requestBody
          bodyType = null
        } else {
          body = requestBody
          bodyType = typeInfo<SaveHealthDataRequestBean>()
        }
      }
    },
    typeInfo = typeInfo<BaseResponse<JsonElement>>(),
   )!!
  }

  public override suspend
      fun saveOrUpdateCurrentDataSource(requestBody: SaveOrUpdateCurrentDataSourceRequestBean):
      BaseResponse<Any> {
   return _helper.suspendRequest(
    httpClient = _httpClient,
    requestBuilder = {
      method = HttpMethod.parse(method="POST")
      url {
        takeFrom(_baseUrl+"mobile/v1/thirdPartyHealth/saveOrUpdateCurrentDataSource")
      }
      if (requestBody == null) {
        body = NullBody
        bodyType = typeInfo<SaveOrUpdateCurrentDataSourceRequestBean>()
      } else {
        if (requestBody is OutgoingContent) {
          body = requestBody
          bodyType = null
        } else {
          body = requestBody
          bodyType = typeInfo<SaveOrUpdateCurrentDataSourceRequestBean>()
        }
      }
    },
    typeInfo = typeInfo<BaseResponse<Any>>(),
   )!!
  }
}

/**
 * Builds the same implementation that _HealthDataApiProvider creates, as a direct extension on a
 * configured Ktorfit.
 */
public fun Ktorfit.createHealthDataApi(): HealthDataApi{
    return _HealthDataApiImpl(
        _baseUrl = this.baseUrl,
        _httpClient = this.httpClient,
        _helper = KtorfitConverterHelper(this),
    
    )
}
