/*
 * Implements BloodSugarService by sending HTTP requests through the given Ktor HttpClient. Each
 * method builds a request-configuration lambda that sets the method, the URL and either a body or
 * query parameters. It then passes that lambda, with the expected response type, to the converter
 * helper, which runs the request and converts the reply. The class holds no mutable state, so
 * calls do not depend on each other's order. Each URL is baseUrl plus a relative path joined
 * without a separator, so baseUrl needs a trailing slash.
 */
package com.daltalix.kmp.mod_blood_sugar.repository

import com.daltalix.kmp.mod_blood_sugar.bean.SaveMonitorRequest
import com.daltalix.kmp.mod_blood_sugar.bean.SaveMonitorResult
import com.daltalix.kmp.mod_blood_sugar.bean.SugarHomePageData
import com.daltalix.kmp.mod_blood_sugar.bean.SugarHomePageRequest
import com.daltalix.kmp.mod_blood_sugar.bean.SugarRecordsData
import com.daltalix.kmp.mod_blood_sugar.bean.SugarRecordsRequest
import com.daltalix.kmp.mod_blood_sugar.bean.SugarType
import com.daltalix.kmp.overseas.net.bean.BaseResponse

import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo

/**
 * All three fields are read-only and shared by every method; the helper applies each method's
 * lambda to httpClient.
 */
internal class `_BloodSugarServiceImpl`(
    private val baseUrl: String,
    private val httpClient: HttpClient,
    private val helper: KtorfitConverterHelper,
) : BloodSugarService {
  
  override suspend fun saveOrUpdateMonitorData(request: SaveMonitorRequest): BaseResponse<SaveMonitorResult> {
    // The lambda is only built here and does not run yet; suspendRequest applies it to the request
    // builder when the call executes.
    val function: HttpRequestBuilder.() -> Unit  = {
      this.method = HttpMethod.parse("POST")
      url {
        takeFrom(this@_BloodSugarServiceImpl.baseUrl + "mobile/v1/monitor/saveOrUpdateMonitorData")
      }
      if (request == null) {
        this.setBody(NullBody)
        this.bodyType = typeInfo<SaveMonitorRequest>()
      } else {
        // Content that is already OutgoingContent is sent as it stands. It gets no bodyType
        // because nothing further needs to be serialized.
        if (request is OutgoingContent) {
          this.setBody(request)
        } else {
          this.setBody(request)
          // Without bodyType the client cannot pick a serializer for the request object. It keeps
          // the static type SaveMonitorRequest.
          this.bodyType = typeInfo<SaveMonitorRequest>()
        }
      }
    }
    // The full generic typeInfo tells the converter to decode the reply as
    // BaseResponse<SaveMonitorResult>. The !! throws NullPointerException if the helper returns
    // null.
    val ktorfitRequestResult: BaseResponse<SaveMonitorResult> =
        this@_BloodSugarServiceImpl.helper.suspendRequest(this@_BloodSugarServiceImpl.httpClient,
        function, typeInfo<BaseResponse<SaveMonitorResult>>())!!
    return ktorfitRequestResult
  }

  override suspend fun getSugarHomePageData(request: SugarHomePageRequest): BaseResponse<SugarHomePageData> {
    val function: HttpRequestBuilder.() -> Unit  = {
      this.method = HttpMethod.parse("POST")
      url {
        // The request object is serialized into the POST body the same way as in
        // saveOrUpdateMonitorData.
        takeFrom(this@_BloodSugarServiceImpl.baseUrl + "mobile/v1/monitor/getSugarHomePageData")
      }
      if (request == null) {
        this.setBody(NullBody)
        this.bodyType = typeInfo<SugarHomePageRequest>()
      } else {
        if (request is OutgoingContent) {
          this.setBody(request)
        } else {
          this.setBody(request)
          this.bodyType = typeInfo<SugarHomePageRequest>()
        }
      }
    }
    val ktorfitRequestResult: BaseResponse<SugarHomePageData> =
        this@_BloodSugarServiceImpl.helper.suspendRequest(this@_BloodSugarServiceImpl.httpClient, function,
        typeInfo<BaseResponse<SugarHomePageData>>())!!
    return ktorfitRequestResult
  }

  /**
   * This POST carries no body, so the server receives an empty request aimed only at the path.
   */
  override suspend fun getSugarTypes(): BaseResponse<List<SugarType>> {
    val function: HttpRequestBuilder.() -> Unit  = {
      this.method = HttpMethod.parse("POST")
      url {
        takeFrom(this@_BloodSugarServiceImpl.baseUrl + "mobile/v1/monitor/getSugarTypes")
      }
    }
    val ktorfitRequestResult: BaseResponse<List<SugarType>> =
        this@_BloodSugarServiceImpl.helper.suspendRequest(this@_BloodSugarServiceImpl.httpClient, function,
        typeInfo<BaseResponse<List<SugarType>>>())!!
    return ktorfitRequestResult
  }

  /**
   * The IDs go in the query string rather than a body. For example, monitorId "7" with a null
   * sugarId gives …/delMonitorDataByMonitorId?monitorId=7.
   */
  override suspend fun deleteMonitorData(monitorId: String, sugarId: String?): BaseResponse<Unit> {
    val function: HttpRequestBuilder.() -> Unit  = {
      this.method = HttpMethod.parse("DELETE")
      url {
        takeFrom(this@_BloodSugarServiceImpl.baseUrl + "mobile/v1/monitor/delMonitorDataByMonitorId")
        if (monitorId != null) {
          parameter("monitorId", monitorId.toString())
        }
        if (sugarId != null) {
          // The sugarId parameter is left out entirely when it is null, rather than sent as an
          // empty value.
          parameter("sugarId", sugarId.toString())
        }
      }
    }
    // BaseResponse<Unit> means only the response wrapper is decoded, with no payload type.
    val ktorfitRequestResult: BaseResponse<Unit> =
        this@_BloodSugarServiceImpl.helper.suspendRequest(this@_BloodSugarServiceImpl.httpClient,
        function, typeInfo<BaseResponse<Unit>>())!!
    return ktorfitRequestResult
  }

  override suspend fun getSugarRecords(request: SugarRecordsRequest): BaseResponse<SugarRecordsData> {
    val function: HttpRequestBuilder.() -> Unit  = {
      this.method = HttpMethod.parse("POST")
      url {
        // This request body is set with the same OutgoingContent and bodyType rules as the other
        // POST methods.
        takeFrom(this@_BloodSugarServiceImpl.baseUrl + "mobile/v1/monitor/getSugarRecords")
      }
      if (request == null) {
        this.setBody(NullBody)
        this.bodyType = typeInfo<SugarRecordsRequest>()
      } else {
        if (request is OutgoingContent) {
          this.setBody(request)
        } else {
          this.setBody(request)
          this.bodyType = typeInfo<SugarRecordsRequest>()
        }
      }
    }
    val ktorfitRequestResult: BaseResponse<SugarRecordsData> =
        this@_BloodSugarServiceImpl.helper.suspendRequest(this@_BloodSugarServiceImpl.httpClient, function,
        typeInfo<BaseResponse<SugarRecordsData>>())!!
    return ktorfitRequestResult
  }
}
