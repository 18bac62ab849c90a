/*
 * Implements SportService over a Ktor HttpClient. Each method builds a lambda that sets the HTTP
 * method, the full URL, and any query entries or body on an HttpRequestBuilder. It pairs that
 * lambda with a TypeInfo describing BaseResponse and its payload type, then hands both to
 * KtorfitConverterHelper.suspendRequest with the client. The class holds no state beyond the base
 * URL, client and helper passed in at construction, so its methods need no call order. Instances
 * come from Ktorfit.createSportService or _SportServiceProvider.create, which both take all three
 * from a single Ktorfit object.
 */
package com.daltalix.kmp.mod_sport.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import com.daltalix.kmp.mod_course.bean.DynamicsCommentData
import com.daltalix.kmp.mod_course.bean.DynamicsCommentVideo
import com.daltalix.kmp.mod_course.bean.DynamicsComments
import com.daltalix.kmp.mod_course.bean.ReplyComment
import com.daltalix.kmp.mod_course.bean.ReplyCommentsVideo
import com.daltalix.kmp.mod_course.bean.TopicCourseDetail
import com.daltalix.kmp.mod_sport.bean.AppOrderListBean
import com.daltalix.kmp.mod_sport.bean.ConfirmSchemeRequest
import com.daltalix.kmp.mod_sport.bean.OnGetChargingCourseListBean
import com.daltalix.kmp.mod_sport.bean.RehabTherapist
import com.daltalix.kmp.mod_sport.bean.ReservationSubmitRequest
import com.daltalix.kmp.mod_sport.bean.SaveConsentRequest
import com.daltalix.kmp.mod_sport.bean.SaveOrUpdateProfileRequest
import com.daltalix.kmp.mod_sport.bean.SaveSchemeReEvaluationRecordRequest
import com.daltalix.kmp.mod_sport.bean.SportClockInRecordItemBean
import com.daltalix.kmp.mod_sport.bean.SportTypeRequest
import com.daltalix.kmp.mod_sport.bean.SupportedSportTypes
import com.daltalix.kmp.mod_sport.bean.UserCanReservation
import com.daltalix.kmp.mod_sport.bean.saveSportRecordBean
import com.daltalix.kmp.mod_sport.ui.exercise_home.ActiveSchemeModel
import com.daltalix.kmp.mod_sport.ui.exercise_home.ExerciseCalendarModel
import com.daltalix.kmp.mod_sport.ui.exercise_home.ExerciseDayModel
import com.daltalix.kmp.mod_sport.ui.exercise_home.ExerciseMonthSummaryModel
import com.daltalix.kmp.mod_sport.ui.exercise_home.SportClockIndexInfoModel
import com.daltalix.kmp.overseas.bean.BaseListEntity
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import de.jensklingenberg.ktorfit.internal.InternalKtorfitApi
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.typeOf

/**
 * Builds the implementation from this Ktorfit's baseUrl and httpClient, wrapping the Ktorfit
 * itself in a fresh KtorfitConverterHelper. _SportServiceProvider.create builds it the same way.
 */
public fun Ktorfit.createSportService(): SportService = _SportServiceImpl(baseUrl,
        httpClient, KtorfitConverterHelper(this))

/**
 * Opting in to InternalKtorfitApi lets the class use members from Ktorfit's internal package,
 * which is where KtorfitConverterHelper lives.
 */
@OptIn(InternalKtorfitApi::class)
class _SportServiceImpl(
  private val _baseUrl: String,
  private val _httpClient: HttpClient,
  private val _helper: KtorfitConverterHelper
) : SportService {
  // Requests the same activeScheme path as getActiveScheme but decodes the reply as
  // BaseResponse<String>. The two methods therefore read one endpoint with different payload
  // types.
  public override suspend fun hasCustomSportPlan(): BaseResponse<String> {
    // The lambda is not run here. It is passed to the helper together with the client and type
    // info, and the helper uses it to configure the request it performs.
    val _function: (HttpRequestBuilder) -> Unit = { _builder: HttpRequestBuilder ->
      _builder.apply {
        // HttpMethod.parse maps the verb text to Ktor's matching HttpMethod, here GET.
        method = HttpMethod.parse("GET")
        url {
          // The path is appended to _baseUrl by plain string concatenation, so the base must end
          // with a slash. A base ending in /api/ gives /api/mobile/v1/…, while one ending in /api
          // gives /apimobile/v1/…. Every method in this class builds its URL the same way.
          takeFrom(_baseUrl + "mobile/v1/homehealth/sport/activeScheme")
        }
      }
    }
    // TypeInfo pairs the raw BaseResponse class with the full generic type from typeOf. The class
    // alone loses the payload type argument that decoding needs.
    val _info = TypeInfo(BaseResponse::class,
        typeOf<BaseResponse<String>>())
    // The helper's result is nullable, and !! turns a null result into a NullPointerException
    // rather than returning null. Every method here ends the same way.
    return _helper.suspendRequest(_httpClient, _function, _info)!!
  }

  // Sends the same request as hasCustomSportPlan; only the decoded payload type differs.
  public override suspend fun getActiveScheme(): BaseResponse<ActiveSchemeModel> {
    val _function: (HttpRequestBuilder) -> Unit = { _builder: HttpRequestBuilder ->
      _builder.apply {
        method = HttpMethod.parse("GET")
        url {
          takeFrom(_baseUrl + "mobile/v1/homehealth/sport/activeScheme")
        }
      }
    }
    // The type info marks ActiveSchemeModel as nullable inside BaseResponse, while the declared
    // return type does not. getActiveSchemeNew, getChargingCourseList, reviewDynamicsComments,
    // replyComments and getRehabTherapistList build their type info the same way.
    val _info = TypeInfo(BaseResponse::class,
        typeOf<BaseResponse<ActiveSchemeModel?>>())
    return _helper.suspendRequest(_httpClient, _function, _info)!!
  }

  // Reads the activeSchemeNew path into the same ActiveSchemeModel type as getActiveScheme.
  public override suspend fun getActiveSchemeNew(): BaseResponse<ActiveSchemeModel> {
    val _function: (HttpRequestBuilder) -> Unit = { _builder: HttpRequestBuilder ->
      _builder.apply {
        method = HttpMethod.parse("GET")
        url {
          takeFrom(_baseUrl + "mobile/v1/homehealth/sport/activeSchemeNew")
        }
      }
    }
    val _info = TypeInfo(BaseResponse::class,
        typeOf<BaseResponse<ActiveSchemeModel?>>())
    return _helper.suspendRequest(_httpClient, _function, _info)!!
  }

  public override suspend fun getChargingCourseList(type: Int?):
      BaseResponse<List<OnGetChargingCourseListBean>> {
    val _function: (HttpRequestBuilder) -> Unit = { _builder: HttpRequestBuilder ->
      _builder.apply {
        method = HttpMethod.parse("GET")
        url {
          takeFrom(_baseUrl + "mobile/v1/topic/getChargingCourseList")
          // Adds the type query entry only when type is non-null. For type = 3 the URL ends with
          // ?type=3, and for null no type key is sent.
          if (type != null) _builder.parameter("type", type.toString())
        }
      }
    }
    val _info = TypeInfo(BaseResponse::class,
        typeOf<BaseResponse<List<OnGetChargingCourseListBean>?>>())
    return _helper.suspendRequest(_httpClient, _function, _info)!!
  }

  public override suspend fun getSelectTopicDetailsList(topicId: String, courseType: Int?):
      BaseResponse<TopicCourseDetail> {
    val _function: (HttpRequestBuilder) -> Unit = { _builder: HttpRequestBuilder ->
      _builder.apply {
        method = HttpMethod.parse("GET")
        url {
          takeFrom(_baseUrl + "mobile/v1/topicDetails/getTopicCourseDetailList")
          // topicId is non-null by type, so it is always sent. courseType is appended only when
          // non-null, so topicId plus courseType = 1 gives both keys, while a null courseType
          // gives only topicId.
          if (topicId != null) _builder.parameter("topicId", topicId.toString())
          if (courseType != null) _builder.parameter("courseType", courseType.toString())
        }
      }
    }
    val _info = TypeInfo(BaseResponse::class,
        typeOf<BaseResponse<TopicCourseDetail>>())
    return _helper.suspendRequest(_httpClient, _function, _info)!!
  }

  // A POST with no body, in which the id travels only as a query entry.
  public override suspend fun updateTopicStudentNum(id: String): BaseResponse<Unit> {
    val _function: (HttpRequestBuilder) -> Unit = { _builder: HttpRequestBuilder ->
      _builder.apply {
        method = HttpMethod.parse("POST")
        url {
          takeFrom(_baseUrl + "mobile/v1/topic/updateTopicStudentNum")
          if (id != null) _builder.parameter("id", id.toString())
        }
      }
    }
    val _info = TypeInfo(BaseResponse::class,
        typeOf<BaseResponse<Unit>>())
    return _helper.suspendRequest(_httpClient, _function, _info)!!
  }

  // Takes no input and decodes an Int payload.
  public override suspend fun getSportSelfCheck(): BaseResponse<Int> {
    val _function: (HttpRequestBuilder) -> Unit = { _builder: HttpRequestBuilder ->
      _builder.apply {
        method = HttpMethod.parse("GET")
        url {
          takeFrom(_baseUrl + "mobile/v1/homehealth/sport/getSportSelfCheck")
        }
      }
    }
    val _info = TypeInfo(BaseResponse::class,
        typeOf<BaseResponse<Int>>())
    return _helper.suspendRequest(_httpClient, _function, _info)!!
  }

  public override suspend fun saveSportSelfCheck(selfCheckFlag: Int?): BaseResponse<Int> {
    val _function: (HttpRequestBuilder) -> Unit = { _builder: HttpRequestBuilder ->
      _builder.apply {
        method = HttpMethod.parse("POST")
        url {
          takeFrom(_baseUrl + "mobile/v1/homehealth/sport/saveSportSelfCheck")
          // A null flag sends the POST with neither a query entry nor a body.
          if (selfCheckFlag != null) _builder.parameter("selfCheckFlag", selfCheckFlag.toString())
        }
      }
    }
    val _info = TypeInfo(BaseResponse::class,
        typeOf<BaseResponse<Int>>())
    return _helper.suspendRequest(_httpClient, _function, _info)!!
  }

  // The reply is decoded as an ActiveSchemeModel payload, unlike the other body POSTs that expect
  // Unit or a String.
  public override suspend fun saveSchemeReEvaluationRecord(request: SaveSchemeReEvaluationRecordRequest):
      BaseResponse<ActiveSchemeModel> {
    val _function: (HttpRequestBuilder) -> Unit = { _builder: HttpRequestBuilder ->
      _builder.apply {
        method = HttpMethod.parse("POST")
        url {
          takeFrom(_baseUrl + "mobile/v1/homehealth/sport/saveSchemeReEvaluationRecord")
        }
        // setBody relies on the HttpClient's installed content negotiation to turn the request
        // object into the outgoing body. The same holds for every setBody call in this class.
        setBody(request)
      }
    }
    val _info = TypeInfo(BaseResponse::class,
        typeOf<BaseResponse<ActiveSchemeModel>>())
    return _helper.suspendRequest(_httpClient, _function, _info)!!
  }

  // Posts the confirmation request as the body and decodes the payload as a String.
  public override suspend fun confirmScheme(request: ConfirmSchemeRequest):
      BaseResponse<String> {
    val _function: (HttpRequestBuilder) -> Unit = { _builder: HttpRequestBuilder ->
      _builder.apply {
        method = HttpMethod.parse("POST")
        url {
          takeFrom(_baseUrl + "mobile/v1/homehealth/sport/confirmScheme")
        }
        setBody(request)
      }
    }
    val _info = TypeInfo(BaseResponse::class,
        typeOf<BaseResponse<String>>())
    return _helper.suspendRequest(_httpClient, _function, _info)!!
  }

  public override suspend fun getDynamicsCommentsList(
    dynamicsId: String,
    pageNum: Int?,
    pageSize: Int?): BaseResponse<DynamicsCommentData> {
    val _function: (HttpRequestBuilder) -> Unit = { _builder: HttpRequestBuilder ->
      _builder.apply {
        method = HttpMethod.parse("GET")
        url {
          takeFrom(_baseUrl + "mobile/v1/dynamicsCommentsForApp/getDynamicsCommentsList")
          // dynamicsId is always added, while pageNum and pageSize are added only when non-null. A
          // call with pageNum = 2 and a null pageSize therefore sends only dynamicsId and
          // pageNum=2.
          if (dynamicsId != null) _builder.parameter("dynamicsId", dynamicsId.toString())
          if (pageNum != null) _builder.parameter("pageNum", pageNum.toString())
          if (pageSize != null) _builder.parameter("pageSize", pageSize.toString())
        }
      }
    }
    val _info = TypeInfo(BaseResponse::class,
        typeOf<BaseResponse<DynamicsCommentData>>())
    return _helper.suspendRequest(_httpClient, _function, _info)!!
  }

  // Posts the DynamicsCommentVideo as the body and decodes a DynamicsComments payload.
  public override suspend fun reviewDynamicsComments(dynamicsComment: DynamicsCommentVideo):
      BaseResponse<DynamicsComments> {
    val _function: (HttpRequestBuilder) -> Unit = { _builder: HttpRequestBuilder ->
      _builder.apply {
        method = HttpMethod.parse("POST")
        url {
          takeFrom(_baseUrl + "mobile/v1/dynamicsCommentsForApp/reviewDynamicsComments")
        }
        setBody(dynamicsComment)
      }
    }
    val _info = TypeInfo(BaseResponse::class,
        typeOf<BaseResponse<DynamicsComments?>>())
    return _helper.suspendRequest(_httpClient, _function, _info)!!
  }

  // Posts the ReplyCommentsVideo received as video as the body and decodes a ReplyComment payload.
  public override suspend fun replyComments(video: ReplyCommentsVideo):
      BaseResponse<ReplyComment> {
    val _function: (HttpRequestBuilder) -> Unit = { _builder: HttpRequestBuilder ->
      _builder.apply {
        method = HttpMethod.parse("POST")
        url {
          takeFrom(_baseUrl + "mobile/v1/dynamicsCommentsForApp/replyComments")
        }
        setBody(video)
      }
    }
    val _info = TypeInfo(BaseResponse::class,
        typeOf<BaseResponse<ReplyComment?>>())
    return _helper.suspendRequest(_httpClient, _function, _info)!!
  }

  public override suspend fun monthSummary(startDate: String?, endDate: String?):
      BaseResponse<ExerciseMonthSummaryModel> {
    val _function: (HttpRequestBuilder) -> Unit = { _builder: HttpRequestBuilder ->
      _builder.apply {
        method = HttpMethod.parse("GET")
        url {
          takeFrom(_baseUrl + "mobile/v1/homehealth/sport/monthSummary")
          // encodedParameters.append puts the value into the query exactly as given, skipping the
          // escaping that parameter() applies; this matches encoded = true on the interface. A
          // date containing a space or a plus sign must therefore already be escaped by the
          // caller.
          if (startDate != null) encodedParameters.append("startDate", startDate.toString())
          if (endDate != null) encodedParameters.append("endDate", endDate.toString())
        }
      }
    }
    val _info = TypeInfo(BaseResponse::class,
        typeOf<BaseResponse<ExerciseMonthSummaryModel>>())
    return _helper.suspendRequest(_httpClient, _function, _info)!!
  }

  // Takes a caller-escaped date pair like monthSummary, plus a normally escaped viewType.
  public override suspend fun calendar(
    startDate: String?,
    endDate: String?,
    viewType: String): BaseResponse<ExerciseCalendarModel> {
    val _function: (HttpRequestBuilder) -> Unit = { _builder: HttpRequestBuilder ->
      _builder.apply {
        method = HttpMethod.parse("GET")
        url {
          takeFrom(_baseUrl + "mobile/v1/homehealth/sport/calendar")
          if (startDate != null) encodedParameters.append("startDate", startDate.toString())
          if (endDate != null) encodedParameters.append("endDate", endDate.toString())
          // viewType goes through parameter(), so it is escaped. Because it is non-null by type,
          // it is always sent.
          if (viewType != null) _builder.parameter("viewType", viewType.toString())
        }
      }
    }
    val _info = TypeInfo(BaseResponse::class,
        typeOf<BaseResponse<ExerciseCalendarModel>>())
    return _helper.suspendRequest(_httpClient, _function, _info)!!
  }

  public override suspend fun dayView(selectedDate: String?):
      BaseResponse<ExerciseDayModel> {
    val _function: (HttpRequestBuilder) -> Unit = { _builder: HttpRequestBuilder ->
      _builder.apply {
        method = HttpMethod.parse("GET")
        url {
          takeFrom(_baseUrl + "mobile/v1/homehealth/sport/dayView")
          // Unlike the dates in calendar and monthSummary, selectedDate goes through parameter()
          // and is escaped by the client.
          if (selectedDate != null) _builder.parameter("selectedDate", selectedDate.toString())
        }
      }
    }
    val _info = TypeInfo(BaseResponse::class,
        typeOf<BaseResponse<ExerciseDayModel>>())
    return _helper.suspendRequest(_httpClient, _function, _info)!!
  }

  // Takes no input and decodes a SportClockIndexInfoModel payload.
  public override suspend fun getSportClockIndexInfo():
      BaseResponse<SportClockIndexInfoModel> {
    val _function: (HttpRequestBuilder) -> Unit = { _builder: HttpRequestBuilder ->
      _builder.apply {
        method = HttpMethod.parse("GET")
        url {
          takeFrom(_baseUrl + "mobile/v1/homehealth/sport/getSportClockIndexInfo")
        }
      }
    }
    val _info = TypeInfo(BaseResponse::class,
        typeOf<BaseResponse<SportClockIndexInfoModel>>())
    return _helper.suspendRequest(_httpClient, _function, _info)!!
  }

  public override suspend fun getDefinitionCommonByParam(sportTypeRequest: SportTypeRequest):
      BaseResponse<SupportedSportTypes> {
    val _function: (HttpRequestBuilder) -> Unit = { _builder: HttpRequestBuilder ->
      _builder.apply {
        method = HttpMethod.parse("POST")
        url {
          takeFrom(_baseUrl + "mobile/v1/definitionCommon/getDefinitionCommonByParam")
        }
        // A read carried out through a POST, with the SportTypeRequest sent as the body rather
        // than as query entries.
        setBody(sportTypeRequest)
      }
    }
    val _info = TypeInfo(BaseResponse::class,
        typeOf<BaseResponse<SupportedSportTypes>>())
    return _helper.suspendRequest(_httpClient, _function, _info)!!
  }

  // Sends the saveSportRecordBean as the body. The reply carries only the BaseResponse envelope.
  public override suspend fun saveOrUpdateMonitorData(sportTypeRequest: saveSportRecordBean):
      BaseResponse<Unit> {
    val _function: (HttpRequestBuilder) -> Unit = { _builder: HttpRequestBuilder ->
      _builder.apply {
        method = HttpMethod.parse("POST")
        url {
          takeFrom(_baseUrl + "mobile/v1/monitor/saveOrUpdateMonitorData")
        }
        setBody(sportTypeRequest)
      }
    }
    val _info = TypeInfo(BaseResponse::class,
        typeOf<BaseResponse<Unit>>())
    return _helper.suspendRequest(_httpClient, _function, _info)!!
  }

  public override suspend fun getSportsCourseRecordList(pageNum: Int?, pageSize: Int?):
      BaseResponse<BaseListEntity<SportClockInRecordItemBean>> {
    val _function: (HttpRequestBuilder) -> Unit = { _builder: HttpRequestBuilder ->
      _builder.apply {
        method = HttpMethod.parse("GET")
        url {
          takeFrom(_baseUrl + "mobile/v1/homehealth/sport/getSportsCourseRecordList")
          // Each null paging value is left out of the query. The payload decodes into a
          // BaseListEntity of SportClockInRecordItemBean.
          if (pageNum != null) _builder.parameter("pageNum", pageNum.toString())
          if (pageSize != null) _builder.parameter("pageSize", pageSize.toString())
        }
      }
    }
    val _info = TypeInfo(BaseResponse::class,
        typeOf<BaseResponse<BaseListEntity<SportClockInRecordItemBean>>>())
    return _helper.suspendRequest(_httpClient, _function, _info)!!
  }

  public override suspend fun deleteMonitorData(monitorId: String): BaseResponse<Unit> {
    val _function: (HttpRequestBuilder) -> Unit = { _builder: HttpRequestBuilder ->
      _builder.apply {
        // A DELETE with the monitor id in the query string and no body.
        method = HttpMethod.parse("DELETE")
        url {
          takeFrom(_baseUrl + "mobile/v1/monitor/delMonitorDataByMonitorId")
          if (monitorId != null) _builder.parameter("monitorId", monitorId.toString())
        }
      }
    }
    val _info = TypeInfo(BaseResponse::class,
        typeOf<BaseResponse<Unit>>())
    return _helper.suspendRequest(_httpClient, _function, _info)!!
  }

  // Posts the profile request to the pregnant save path and expects no payload back.
  public override suspend fun saveOrUpdatePregnant(request: SaveOrUpdateProfileRequest):
      BaseResponse<Unit> {
    val _function: (HttpRequestBuilder) -> Unit = { _builder: HttpRequestBuilder ->
      _builder.apply {
        method = HttpMethod.parse("POST")
        url {
          takeFrom(_baseUrl + "mobile/v1/pregnant/saveOrUpdatePregnant")
        }
        setBody(request)
      }
    }
    val _info = TypeInfo(BaseResponse::class,
        typeOf<BaseResponse<Unit>>())
    return _helper.suspendRequest(_httpClient, _function, _info)!!
  }

  public override suspend fun getAppOrderList(
    pageNum: Int?,
    pageSize: Int?,
    status: Int?): BaseResponse<AppOrderListBean> {
    val _function: (HttpRequestBuilder) -> Unit = { _builder: HttpRequestBuilder ->
      _builder.apply {
        method = HttpMethod.parse("GET")
        url {
          takeFrom(_baseUrl + "mobile/v1/order/getAppOrderList")
          if (pageNum != null) _builder.parameter("pageNum", pageNum.toString())
          if (pageSize != null) _builder.parameter("pageSize", pageSize.toString())
          // status, like the paging values, is added only when non-null. For example, pageNum = 1,
          // pageSize = 20 and status = null send pageNum=1&pageSize=20.
          if (status != null) _builder.parameter("status", status.toString())
        }
      }
    }
    val _info = TypeInfo(BaseResponse::class,
        typeOf<BaseResponse<AppOrderListBean>>())
    return _helper.suspendRequest(_httpClient, _function, _info)!!
  }

  // Posts the consent request as the body and expects no payload back.
  public override suspend fun saveConsentRecord(request: SaveConsentRequest):
      BaseResponse<Unit> {
    val _function: (HttpRequestBuilder) -> Unit = { _builder: HttpRequestBuilder ->
      _builder.apply {
        method = HttpMethod.parse("POST")
        url {
          takeFrom(_baseUrl + "mobile/v1/consentRecord/saveConsentRecord")
        }
        setBody(request)
      }
    }
    val _info = TypeInfo(BaseResponse::class,
        typeOf<BaseResponse<Unit>>())
    return _helper.suspendRequest(_httpClient, _function, _info)!!
  }

  public override suspend fun checkUserCanReservation(type: Int):
      BaseResponse<UserCanReservation> {
    val _function: (HttpRequestBuilder) -> Unit = { _builder: HttpRequestBuilder ->
      _builder.apply {
        method = HttpMethod.parse("GET")
        url {
          takeFrom(_baseUrl + "mobile/v1/vipPsychology/checkUserPsychologyCount")
          // type is a non-null Int, so it is always sent. A call through SportService without an
          // argument uses the interface default of 2, giving type=2.
          _builder.parameter("type", type.toString())
        }
      }
    }
    val _info = TypeInfo(BaseResponse::class,
        typeOf<BaseResponse<UserCanReservation>>())
    return _helper.suspendRequest(_httpClient, _function, _info)!!
  }

  public override suspend fun submitReservation(request: ReservationSubmitRequest):
      BaseResponse<Unit> {
    val _function: (HttpRequestBuilder) -> Unit = { _builder: HttpRequestBuilder ->
      _builder.apply {
        method = HttpMethod.parse("POST")
        url {
          takeFrom(_baseUrl + "mobile/v1/vipPsychologyReservation/saveOrUpdateReservation")
        }
        // Serializes the reservation request as the body of a POST to the reservation save path.
        setBody(request)
      }
    }
    val _info = TypeInfo(BaseResponse::class,
        typeOf<BaseResponse<Unit>>())
    return _helper.suspendRequest(_httpClient, _function, _info)!!
  }

  public override suspend fun getRehabTherapistList(type: Int): BaseResponse<List<RehabTherapist>> {
    val _function: (HttpRequestBuilder) -> Unit = { _builder: HttpRequestBuilder ->
      _builder.apply {
        method = HttpMethod.parse("GET")
        url {
          takeFrom(_baseUrl + "mobile/v1/doctor/getPsychologyDoctorList")
          // Follows the same rule as checkUserCanReservation: type is always sent and is 2 unless
          // the caller passes another value.
          _builder.parameter("type", type.toString())
        }
      }
    }
    // The type info lists the therapist list as nullable inside BaseResponse.
    val _info = TypeInfo(BaseResponse::class,
        typeOf<BaseResponse<List<RehabTherapist>?>>())
    return _helper.suspendRequest(_httpClient, _function, _info)!!
  }
}
