/*
 * Implements PreconceptionService by building each Ktor request by hand. A lambda sets the method
 * and URL, plus the body for POST calls. The shared KtorfitConverterHelper then executes the
 * request and converts the response using a captured TypeInfo. The Ktorfit extension and the
 * provider class both construct this same implementation from a Ktorfit instance's base URL and
 * HTTP client. Every method force-unwraps the helper's result, so a null conversion surfaces as a
 * NullPointerException at the call site.
 */
package com.daltalix.kmp.mod_preconception.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import com.daltalix.kmp.mod_preconception.bean.PreconceptionDictionary
import com.daltalix.kmp.mod_preconception.bean.ReproSchemeBean
import com.daltalix.kmp.mod_preconception.bean.ReproductionJourneyNodeDetailBean
import com.daltalix.kmp.mod_preconception.bean.ReproductionJourneyOverviewBean
import com.daltalix.kmp.mod_preconception.bean.ReproductionJourneyTaskCompleteRequest
import com.daltalix.kmp.mod_preconception.bean.ReproductionJourneyTaskCompleteResponse
import com.daltalix.kmp.mod_preconception.bean.UploadVipReportBean
import com.daltalix.kmp.mod_preconception.bean.UploadVipReportResponse
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.takeFrom
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.TypeInfo

/**
 * Creates the generated implementation of [PreconceptionService]
 */
public fun Ktorfit.createPreconceptionService(): PreconceptionService =
    _PreconceptionServiceImpl(this.baseUrl, this.httpClient, KtorfitConverterHelper(this))

/**
 * Holds only its three constructor values and keeps no per-request state.
 */
internal class _PreconceptionServiceImpl(
  private val _baseUrl: String,
  private val _httpClient: HttpClient,
  private val _helper: KtorfitConverterHelper,
) : PreconceptionService {

  public override suspend fun getReproductionJourneyOverview(): BaseResponse<ReproductionJourneyOverviewBean> {
    // URLs are built by plain string concatenation, so the base URL must end with a slash for the
    // path to join correctly.
    val filteredRequestFunction: HttpRequestBuilder.() -> Unit = {
      this.method = io.ktor.http.HttpMethod.parse("GET")
      url(_baseUrl + "mobile/v1/reproductionJourney/overview")
    }
    // TypeInfo keeps the full generic type at runtime, which the converter needs in order to
    // deserialize the bean nested inside BaseResponse.
    val typeInfo: TypeInfo = io.ktor.util.reflect.typeInfo<BaseResponse<ReproductionJourneyOverviewBean?>>()
    return _helper.suspendRequest(_httpClient,
        filteredRequestFunction, typeInfo)!!
  }

  public override suspend fun getReproductionJourneyNodeDetail(
    nodeId: Long?,
    journeyId: Long?,
    stageId: Long?): BaseResponse<ReproductionJourneyNodeDetailBean> {
    val filteredRequestFunction: HttpRequestBuilder.() -> Unit = {
      this.method = io.ktor.http.HttpMethod.parse("GET")
      url {
        // takeFrom parses the concatenated string, so the parameters added below are appended to
        // it.
        takeFrom(_baseUrl + "mobile/v1/reproductionJourney/nodeDetail")
        // Each query parameter is added only when it is non-null. For example, nodeId 5, journeyId
        // null and stageId 3 produce the query nodeId=5&stageId=3.
        nodeId?.let {
          parameter("nodeId", it.toString())
        }
        journeyId?.let {
          parameter("journeyId", it.toString())
        }
        stageId?.let {
          parameter("stageId", it.toString())
        }
      }
    }
    val typeInfo: TypeInfo = io.ktor.util.reflect.typeInfo<BaseResponse<ReproductionJourneyNodeDetailBean?>>()
    return _helper.suspendRequest(_httpClient,
        filteredRequestFunction, typeInfo)!!
  }

  // Follows the overview pattern, with no parameters and no body, only a fixed path.
  public override suspend fun getReproSchemeList(): BaseResponse<List<ReproSchemeBean>> {
    val filteredRequestFunction: HttpRequestBuilder.() -> Unit = {
      this.method = io.ktor.http.HttpMethod.parse("GET")
      url(_baseUrl + "mobile/v1/reproScheme/list")
    }
    val typeInfo: TypeInfo = io.ktor.util.reflect.typeInfo<BaseResponse<List<ReproSchemeBean>?>>()
    return _helper.suspendRequest(_httpClient,
        filteredRequestFunction, typeInfo)!!
  }

  // The POST goes to a fixed path with no query parameters, so all input travels in the body.
  public override suspend
      fun completeReproductionJourneyTask(request: ReproductionJourneyTaskCompleteRequest):
      BaseResponse<ReproductionJourneyTaskCompleteResponse> {
    // Three cases decide the body. A null request becomes an empty NullBody. Ready-made
    // OutgoingContent is sent untouched, with bodyType cleared so no converter touches it. Any
    // other object is set along with its TypeInfo so the client's serializer can encode it.
    val filteredRequestFunction: HttpRequestBuilder.() -> Unit = {
      this.method = io.ktor.http.HttpMethod.parse("POST")
      url(_baseUrl + "mobile/v1/reproductionJourney/taskComplete")
      if (request == null) {
        setBody(io.ktor.http.content.NullBody)
        bodyType = io.ktor.util.reflect.typeInfo<ReproductionJourneyTaskCompleteRequest>()
      } else if (request is OutgoingContent) {
        bodyType = null
        setBody(request)
      } else {
        setBody(request)
        bodyType = io.ktor.util.reflect.typeInfo<ReproductionJourneyTaskCompleteRequest>()
      }
    }
    val typeInfo: TypeInfo = io.ktor.util.reflect.typeInfo<BaseResponse<ReproductionJourneyTaskCompleteResponse?>>()
    return _helper.suspendRequest(_httpClient,
        filteredRequestFunction, typeInfo)!!
  }

  // Applies the same three body rules as completeReproductionJourneyTask, here to the report
  // upload bean.
  public override suspend fun uploadVipReport(request: UploadVipReportBean):
      BaseResponse<UploadVipReportResponse> {
    val filteredRequestFunction: HttpRequestBuilder.() -> Unit = {
      this.method = io.ktor.http.HttpMethod.parse("POST")
      url(_baseUrl + "mobile/v1/vipReportInfo/uploadVipReport")
      if (request == null) {
        setBody(io.ktor.http.content.NullBody)
        bodyType = io.ktor.util.reflect.typeInfo<UploadVipReportBean>()
      } else if (request is OutgoingContent) {
        bodyType = null
        setBody(request)
      } else {
        setBody(request)
        bodyType = io.ktor.util.reflect.typeInfo<UploadVipReportBean>()
      }
    }
    val typeInfo: TypeInfo = io.ktor.util.reflect.typeInfo<BaseResponse<UploadVipReportResponse?>>()
    return _helper.suspendRequest(_httpClient,
        filteredRequestFunction, typeInfo)!!
  }

  // Sends the list of strings itself as the POST body, under the same three body rules.
  public override suspend fun getDictionaryList(list: List<String>):
      BaseResponse<List<PreconceptionDictionary>> {
    val filteredRequestFunction: HttpRequestBuilder.() -> Unit = {
      this.method = io.ktor.http.HttpMethod.parse("POST")
      url(_baseUrl + "mobile/v1/dictionary/getDictionaryByParentId")
      if (list == null) {
        setBody(io.ktor.http.content.NullBody)
        bodyType = io.ktor.util.reflect.typeInfo<List<String>>()
      } else if (list is OutgoingContent) {
        bodyType = null
        setBody(list)
      } else {
        setBody(list)
        bodyType = io.ktor.util.reflect.typeInfo<List<String>>()
      }
    }
    val typeInfo: TypeInfo = io.ktor.util.reflect.typeInfo<BaseResponse<List<PreconceptionDictionary>>>()
    return _helper.suspendRequest(_httpClient,
        filteredRequestFunction, typeInfo)!!
  }
}
