/*
 * Implements HomeService on Ktor. For each method it builds a request lambda that sets the HTTP
 * method, appends the fixed path to the base URL, and adds non-null query parameters, headers or a
 * body. It then hands that lambda and the expected response type to
 * KtorfitConverterHelper.suspendRequest, which runs it on the shared HttpClient and converts the
 * response. Instances are built from a Ktorfit's base URL and client, by createHomeService or by
 * _HomeServiceProvider. The class holds only those three constructor values and no mutable state.
 */
package com.daltalix.kmp.mod_home.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import com.daltalix.kmp.mod_home.bean.HomeFieldListBean
import com.daltalix.kmp.mod_home.bean.HomeSaveSportDietRequest
import com.daltalix.kmp.mod_home.bean.OnGetHomeCheckRemindCardData
import com.daltalix.kmp.mod_home.bean.RecommendKnowledgeBean
import com.daltalix.kmp.mod_home.bean.SaveUserMonitorCardConfigBean
import com.daltalix.kmp.mod_home.bean.TopicCourseDetailBean
import com.daltalix.kmp.mod_home.bean.UpdateContractResult
import com.daltalix.kmp.mod_home.bean.UserHomeInfoBean
import com.daltalix.kmp.mod_home.bean.UserMonitorCardConfigBean
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo

/**
 * Creates the implementation of [HomeService]
 */
internal fun Ktorfit.createHomeService(): HomeService = _HomeServiceImpl(this.baseUrl, this.httpClient, KtorfitConverterHelper(this))

/**
 * _baseUrl is joined to each path by plain string concatenation, so it needs a trailing slash: a
 * base ending in "/api/" gives "/api/mobile/v1/...", while one ending in "/api" would give
 * "/apimobile/v1/...".
 */
public class _HomeServiceImpl(
    private val _baseUrl: String,
    private val _httpClient: HttpClient,
    private val _helper: KtorfitConverterHelper,
) : HomeService {
  // The api-version header is appended unconditionally because its parameter is non-null; the
  // interface default "2.0.0" applies when callers leave it out.
  public override suspend fun getUserHomeInfoByHosIdV2(orgnationId: String?, apiVersion: String): BaseResponse<UserHomeInfoBean> {
    // The lambda only describes the request; nothing is sent until suspendRequest applies it to a
    // request builder.
    val _request: HttpRequestBuilder.() -> Unit = {
      method = HttpMethod.parse("GET")
      url {
        // takeFrom replaces the builder's URL with the parsed base-plus-path string, so it has to
        // run before the parameter calls below; query parameters set earlier would be overwritten.
        this.takeFrom(_baseUrl + "mobile/v1/columnContent/getUserHomeInfoByHosIdV2")
        if (orgnationId != null) {
          parameter("orgnationId", orgnationId)
        }
      }
      headers {
        append("api-version", apiVersion)
      }
    }
    // typeInfo keeps the full generic type, including the bean inside BaseResponse, so the
    // converter can deserialize the nested payload instead of working from an erased BaseResponse.
    val _typeInfo = typeInfo<BaseResponse<UserHomeInfoBean>>()
    // The !! turns a null result from the helper into a NullPointerException here, so callers get
    // either a BaseResponse or an exception, never null.
    return _helper.suspendRequest(_httpClient, _request, _typeInfo)!!
  }

  public override suspend fun getHomeCheckRemindCardData(pregnantId: String?, userId: String?): BaseResponse<OnGetHomeCheckRemindCardData>
      {
    val _request: HttpRequestBuilder.() -> Unit = {
      method = HttpMethod.parse("GET")
      url {
        this.takeFrom(_baseUrl + "mobile/v1/vipObstetricRound/getHomeCheckRemindCard")
        if (pregnantId != null) {
          parameter("pregnantId", pregnantId)
        }
      }
      headers {
        // A null userId means no userId header is added at all, rather than a header with an empty
        // value.
        if (userId != null) {
          append("userId", userId)
        }
      }
    }
    val _typeInfo = typeInfo<BaseResponse<OnGetHomeCheckRemindCardData>>()
    return _helper.suspendRequest(_httpClient, _request, _typeInfo)!!
  }

  // reservationId is sent in the query of a POST with no body.
  public override suspend fun confirmMdtReservation(reservationId: String): BaseResponse<Any> {
    val _request: HttpRequestBuilder.() -> Unit = {
      method = HttpMethod.parse("POST")
      url {
        this.takeFrom(_baseUrl + "mobile/v1/multiDisciplinary/confirmMdtReservation")
        if (reservationId != null) {
          parameter("reservationId", reservationId)
        }
      }
    }
    val _typeInfo = typeInfo<BaseResponse<Any?>>()
    return _helper.suspendRequest(_httpClient, _request, _typeInfo)!!
  }

  public override suspend fun confirmReproReservation(reservationId: String): BaseResponse<Any> {
    val _request: HttpRequestBuilder.() -> Unit = {
      method = HttpMethod.parse("POST")
      url {
        this.takeFrom(_baseUrl + "mobile/v1/reproReservation/confirm")
        if (reservationId != null) {
          parameter("reservationId", reservationId)
        }
      }
    }
    val _typeInfo = typeInfo<BaseResponse<Any?>>()
    return _helper.suspendRequest(_httpClient, _request, _typeInfo)!!
  }

  public override suspend fun getListByHosIdAndCodeV2(
    code: String,
    liveStreamingMerge: Boolean,
    newVersion: Boolean,
    orgnationId: String?): BaseResponse<List<HomeFieldListBean>> {
    val _request: HttpRequestBuilder.() -> Unit = {
      method = HttpMethod.parse("GET")
      url {
        this.takeFrom(_baseUrl + "mobile/v1/columnContent/getListByHosIdAndCodeV2")
        if (code != null) {
          parameter("code", code)
        }
        // Booleans are added through their text form, so the default false still appears in the
        // URL as liveStreamingMerge=false and is not omitted.
        parameter("liveStreamingMerge", liveStreamingMerge)
        parameter("newVersion", newVersion)
        if (orgnationId != null) {
          parameter("orgnationId", orgnationId)
        }
      }
    }
    val _typeInfo = typeInfo<BaseResponse<List<HomeFieldListBean>?>>()
    return _helper.suspendRequest(_httpClient, _request, _typeInfo)!!
  }

  public override suspend fun getUserKnowledgeRecommendList(
    pageNum: Int?,
    pageSize: Int?,
    field: String?,
    order: String?): BaseResponse<List<RecommendKnowledgeBean>> {
    val _request: HttpRequestBuilder.() -> Unit = {
      method = HttpMethod.parse("GET")
      url {
        this.takeFrom(_baseUrl + "mobile/v1/columnContent/getUserKnowledgeRecommendList")
        // Each paging and sorting argument is added only when non-null; for example, pageNum=1
        // with pageSize=null produces only pageNum=1 in the query.
        if (pageNum != null) {
          parameter("pageNum", pageNum)
        }
        if (pageSize != null) {
          parameter("pageSize", pageSize)
        }
        if (field != null) {
          parameter("field", field)
        }
        if (order != null) {
          parameter("order", order)
        }
      }
    }
    val _typeInfo = typeInfo<BaseResponse<List<RecommendKnowledgeBean>?>>()
    return _helper.suspendRequest(_httpClient, _request, _typeInfo)!!
  }

  public override suspend fun getTopicCourseDetailList(topicId: String): BaseResponse<TopicCourseDetailBean> {
    val _request: HttpRequestBuilder.() -> Unit = {
      method = HttpMethod.parse("GET")
      url {
        this.takeFrom(_baseUrl + "mobile/v1/topicDetails/getTopicCourseDetailList")
        if (topicId != null) {
          parameter("topicId", topicId)
        }
      }
    }
    val _typeInfo = typeInfo<BaseResponse<TopicCourseDetailBean?>>()
    return _helper.suspendRequest(_httpClient, _request, _typeInfo)!!
  }

  // The id is placed in the query string of a bodiless POST, and the response is converted to
  // BaseResponse of Boolean.
  public override suspend fun completeRExecutableRecordById(id: String): BaseResponse<Boolean> {
    val _request: HttpRequestBuilder.() -> Unit = {
      method = HttpMethod.parse("POST")
      url {
        this.takeFrom(_baseUrl + "mobile/v1/rExecutableRecord/completeById")
        if (id != null) {
          parameter("id", id)
        }
      }
    }
    val _typeInfo = typeInfo<BaseResponse<Boolean?>>()
    return _helper.suspendRequest(_httpClient, _request, _typeInfo)!!
  }

  // No query parameters are set here; the whole request object goes into the body through setBody,
  // which depends on a content converter installed on the client.
  public override suspend fun saveSportDietData(request: HomeSaveSportDietRequest): BaseResponse<String>
      {
    val _request: HttpRequestBuilder.() -> Unit = {
      method = HttpMethod.parse("POST")
      url {
        this.takeFrom(_baseUrl + "mobile/v1/sportDiet/saveSportDietData")
      }
      setBody(request)
    }
    val _typeInfo = typeInfo<BaseResponse<String>>()
    return _helper.suspendRequest(_httpClient, _request, _typeInfo)!!
  }

  public override suspend fun getContractById(contractId: String): BaseResponse<UpdateContractResult>
      {
    val _request: HttpRequestBuilder.() -> Unit = {
      method = HttpMethod.parse("GET")
      url {
        this.takeFrom(_baseUrl + "mobile/v1/contract/getContractById")
        if (contractId != null) {
          parameter("contractId", contractId)
        }
      }
    }
    val _typeInfo = typeInfo<BaseResponse<UpdateContractResult>>()
    return _helper.suspendRequest(_httpClient, _request, _typeInfo)!!
  }

  public override suspend fun getUserMonitorCardConfig(
    hospitalId: String,
    pregnancyStatus: Int,
    userId: String): BaseResponse<UserMonitorCardConfigBean> {
    val _request: HttpRequestBuilder.() -> Unit = {
      method = HttpMethod.parse("GET")
      url {
        this.takeFrom(_baseUrl + "mobile/v1/userMonitorCardConfig/getUserMonitorCardConfig")
        if (hospitalId != null) {
          parameter("hospitalId", hospitalId)
        }
        // pregnancyStatus is always sent as decimal text; for example, 2 becomes
        // pregnancyStatus=2.
        parameter("pregnancyStatus", pregnancyStatus)
        if (userId != null) {
          parameter("userId", userId)
        }
      }
    }
    val _typeInfo = typeInfo<BaseResponse<UserMonitorCardConfigBean>>()
    return _helper.suspendRequest(_httpClient, _request, _typeInfo)!!
  }

  public override suspend
      // Same body-only POST pattern as saveSportDietData, with the config object as the serialized
      // body.
      fun saveUserMonitorCardConfig(params: SaveUserMonitorCardConfigBean): BaseResponse<String> {
    val _request: HttpRequestBuilder.() -> Unit = {
      method = HttpMethod.parse("POST")
      url {
        this.takeFrom(_baseUrl + "mobile/v1/userMonitorCardConfig/saveUserMonitorCardConfig")
      }
      setBody(params)
    }
    val _typeInfo = typeInfo<BaseResponse<String>>()
    return _helper.suspendRequest(_httpClient, _request, _typeInfo)!!
  }
}
