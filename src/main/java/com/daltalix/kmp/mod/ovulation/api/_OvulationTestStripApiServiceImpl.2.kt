package com.daltalix.kmp.mod.ovulation.api

import com.daltalix.kmp.mod.ovulation.model.OvulationAiTrendBean
import com.daltalix.kmp.mod.ovulation.model.OvulationTestStripRecordsBean
import com.daltalix.kmp.mod.ovulation.model.SaveUserStripPeriodRequestBean
import com.daltalix.kmp.mod.ovulation.model.UserMenstrualCyclePeriodBean
import com.daltalix.kmp.mod.ovulation.model.UserStripPeriodBean
import com.daltalix.kmp.mod.ovulation.model.UserStripRecordBean
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo
import io.ktor.utils.io.InternalAPI

/**
 * 排卵试纸 Ktorfit 接口实现
 */
@OptIn(InternalAPI::class)
@Suppress("FunctionName", "RemoveRedundantQualifierName", "UNUSED_ANONYMOUS_PARAMETER")
internal class _OvulationTestStripApiServiceImpl(
  private val _baseUrl: String,
  private val _httpClient: HttpClient,
  private val _helper: KtorfitConverterHelper
) : OvulationTestStripApiService {

  override suspend fun listUserMenstrualCyclePeriod(): BaseResponse<List<UserMenstrualCyclePeriodBean>> {
    // This lambda runs only when the helper builds the request. It reads the arguments captured
    // here at that time.
    val requestConfig: (HttpRequestBuilder.() -> Unit) = {
      this.method = HttpMethod.parse(method="GET")
      url {
      // _baseUrl is joined by plain string concatenation, so it must end with "/" or the path will
      // run into its last segment.
      takeFrom(_baseUrl + "mobile/v1/ovulationTestStripRecord/listUserMenstrualCyclePeriod")
      }
                        }
    val resultTypeInfo = typeInfo<BaseResponse<List<UserMenstrualCyclePeriodBean>?>>()

    val __result = _helper.suspendRequest<BaseResponse<List<UserMenstrualCyclePeriodBean>>, BaseResponse<List<UserMenstrualCyclePeriodBean>>>(_httpClient, requestConfig, resultTypeInfo)
    // The !! throws NullPointerException if the helper yields null, so callers never get a null
    // response object. Only the inner payload may be null, as resultTypeInfo declares it nullable
    // even though the return type does not.
    return __result!!
  }

  override suspend fun listRecordGroupByDate(cycleEndDate: String?, cycleStartDate: String?): BaseResponse<List<OvulationTestStripRecordsBean>> {
    val requestConfig: (HttpRequestBuilder.() -> Unit) = {
      this.method = HttpMethod.parse(method="GET")
      url {
      takeFrom(_baseUrl + "mobile/v1/ovulationTestStripRecord/listRecordGroupByDate")
      // A null argument adds no query parameter at all rather than an empty one. With both null,
      // the request carries no cycle bounds.
      cycleEndDate?.let { parameter("cycleEndDate", "$it") }
      cycleStartDate?.let { parameter("cycleStartDate", "$it") }
      }
                        }
    val resultTypeInfo = typeInfo<BaseResponse<List<OvulationTestStripRecordsBean>?>>()

    val __result = _helper.suspendRequest<BaseResponse<List<OvulationTestStripRecordsBean>>, BaseResponse<List<OvulationTestStripRecordsBean>>>(_httpClient, requestConfig, resultTypeInfo)
    return __result!!
  }

  override suspend fun saveOrUpdateTestStripRecord(request: UserStripRecordBean?): BaseResponse<Boolean> {
    val requestConfig: (HttpRequestBuilder.() -> Unit) = {
      this.method = HttpMethod.parse(method="POST")
      url {
      takeFrom(_baseUrl + "mobile/v1/ovulationTestStripRecord/saveOrUpdate")
      }
      // 检查是否是OutgoingContent类型
      if (request == null) {
        // A null request is still POSTed, with an empty NullBody. bodyType stays set so the
        // declared type remains known.
        this.body = NullBody
        this.bodyType = typeInfo<UserStripRecordBean>()
      } else if (request is OutgoingContent) {
        // Content that is already OutgoingContent is sent unchanged. A null bodyType means it
        // needs no serialization.
        this.body = request
        this.bodyType = null
      } else {
        // bodyType tells the client's serializer which type to encode the bean as.
        this.body = request
        this.bodyType = typeInfo<UserStripRecordBean>()
      }
                        }
    val resultTypeInfo = typeInfo<BaseResponse<Boolean?>>()

    val __result = _helper.suspendRequest<BaseResponse<Boolean>, BaseResponse<Boolean>>(_httpClient, requestConfig, resultTypeInfo)
    return __result!!
  }

  override suspend fun deleteTestStripRecord(id: String?): BaseResponse<Boolean> {
    val requestConfig: (HttpRequestBuilder.() -> Unit) = {
      this.method = HttpMethod.parse(method="DELETE")
      url {
      takeFrom(_baseUrl + "mobile/v1/ovulationTestStripRecord/delete")
      // The id travels as a query parameter, not in the path. A null id still sends the DELETE,
      // with no id.
      id?.let { parameter("id", "$it") }
      }
                        }
    val resultTypeInfo = typeInfo<BaseResponse<Boolean?>>()

    val __result = _helper.suspendRequest<BaseResponse<Boolean>, BaseResponse<Boolean>>(_httpClient, requestConfig, resultTypeInfo)
    return __result!!
  }

  override suspend fun queryUserStripPeriod(): BaseResponse<List<UserStripPeriodBean>> {
    val requestConfig: (HttpRequestBuilder.() -> Unit) = {
      this.method = HttpMethod.parse(method="GET")
      url {
      takeFrom(_baseUrl + "mobile/v1/ovulationTestStripRecord/queryUserStripPeriod")
      }
                        }
    val resultTypeInfo = typeInfo<BaseResponse<List<UserStripPeriodBean>?>>()

    val __result = _helper.suspendRequest<BaseResponse<List<UserStripPeriodBean>>, BaseResponse<List<UserStripPeriodBean>>>(_httpClient, requestConfig, resultTypeInfo)
    return __result!!
  }

  override suspend fun saveOrUpdatePeriod(request: SaveUserStripPeriodRequestBean?): BaseResponse<Boolean> {
    val requestConfig: (HttpRequestBuilder.() -> Unit) = {
      this.method = HttpMethod.parse(method="POST")
      url {
      takeFrom(_baseUrl + "mobile/v1/ovulationTestStripRecord/saveOrUpdatePeriod")
      }
      // 检查是否是OutgoingContent类型
      if (request == null) {
        // As in saveOrUpdateTestStripRecord, a null request is POSTed with an empty body.
        this.body = NullBody
        this.bodyType = typeInfo<SaveUserStripPeriodRequestBean>()
      } else if (request is OutgoingContent) {
        this.body = request
        this.bodyType = null
      } else {
        this.body = request
        this.bodyType = typeInfo<SaveUserStripPeriodRequestBean>()
      }
                        }
    val resultTypeInfo = typeInfo<BaseResponse<Boolean?>>()

    val __result = _helper.suspendRequest<BaseResponse<Boolean>, BaseResponse<Boolean>>(_httpClient, requestConfig, resultTypeInfo)
    return __result!!
  }

  override suspend fun getTodayCard(): BaseResponse<OvulationAiTrendBean> {
    val requestConfig: (HttpRequestBuilder.() -> Unit) = {
      this.method = HttpMethod.parse(method="GET")
      url {
      takeFrom(_baseUrl + "mobile/v1/ovulationTestStripRecord/getTodayCard")
      }
                        }
    val resultTypeInfo = typeInfo<BaseResponse<OvulationAiTrendBean?>>()

    val __result = _helper.suspendRequest<BaseResponse<OvulationAiTrendBean>, BaseResponse<OvulationAiTrendBean>>(_httpClient, requestConfig, resultTypeInfo)
    return __result!!
  }
}
