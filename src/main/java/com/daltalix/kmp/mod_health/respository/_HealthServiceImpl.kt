/*
 * Implements HealthService over a Ktor HttpClient. Each override builds a request-builder lambda
 * that sets the HTTP method, joins the base URL with the endpoint path, and adds query parameters,
 * a header or a body. It then hands that lambda and the expected response type to
 * KtorfitConverterHelper.suspendRequest, which performs the call and converts the reply. The three
 * constructor values come from a Ktorfit instance, either through createHealthService or through
 * the provider class. They are only read, so the implementation keeps no mutable state of its own.
 * A body that is already OutgoingContent is sent unchanged; any other body is tagged with its type
 * so the client's serializer can encode it.
 */
package com.daltalix.kmp.mod_health.respository

import com.daltalix.kmp.mod_health.bean.AiInsightBean
import com.daltalix.kmp.mod_health.bean.CheckPlanDataResponse
import com.daltalix.kmp.mod_health.bean.CheckPlanDetail
import com.daltalix.kmp.mod_health.bean.DictionaryByParentId
import com.daltalix.kmp.mod_health.bean.FamilyHistoryRequest
import com.daltalix.kmp.mod_health.bean.FollowUpReservationRequest
import com.daltalix.kmp.mod_health.bean.HealthAssessmentBO
import com.daltalix.kmp.mod_health.bean.InspectionReportItem
import com.daltalix.kmp.mod_health.bean.PastMedicalHistoryRequest
import com.daltalix.kmp.mod_health.bean.PregnancyBO
import com.daltalix.kmp.mod_health.bean.PregnancyHistoryRequest
import com.daltalix.kmp.mod_health.bean.ReportTypeCountBO
import com.daltalix.kmp.mod_health.bean.SaveOrUpdatePregnantRequest
import com.daltalix.kmp.mod_health.bean.SaveQuestionnaireRecordRequest
import com.daltalix.kmp.mod_health.bean.SleepDetailRequest
import com.daltalix.kmp.mod_health.bean.SleepDetailResponse
import com.daltalix.kmp.mod_health.bean.UpdateNonVipRoundRequest
import com.daltalix.kmp.mod_health.bean.UserHealthArchiveResponse
import com.daltalix.kmp.mod_health.bean.VipReportBatchUploadItem
import com.daltalix.kmp.mod_health.bean.VipReportBatchUploadResponseItem
import com.daltalix.kmp.mod_health.bean.VipReportRecognizeRequest
import com.daltalix.kmp.mod_health.bean.VipReportRecognizeResultData
import com.daltalix.kmp.mod_health.bean.VipReportRecognizeTaskData

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.http.HttpMethod
import io.ktor.http.encodeURLPath
import io.ktor.http.takeFrom
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo
import kotlinx.serialization.json.JsonElement

/**
 * Builds the implementation from this Ktorfit's base URL and HttpClient, plus a converter helper
 * made from the same Ktorfit, so every call uses that instance's configuration.
 */
@Suppress("UNCHECKED_CAST")
fun Ktorfit.createHealthService(): HealthService {
    // Paths are concatenated straight onto _baseUrl with no leading slash, so the base URL must
    // end with "/". For example, a base ending in "/api/" yields
    // ".../api/mobile/v1/healthArchive/...", while a base ending in "/api" would glue "apimobile"
    // together.
    return _HealthServiceImpl(this.baseUrl, this.httpClient, KtorfitConverterHelper(this)) as HealthService
}

/**
 * ActualCall HealthService
 */
public class _HealthServiceImpl(
    private val _baseUrl: String,
    private val _httpClient: HttpClient,
    private val _helper: KtorfitConverterHelper,
) : HealthService {
    /**
     * Sends a GET for the user's health archive.
     */
    public override suspend fun getUserHealthArchive(userId: String?): BaseResponse<UserHealthArchiveResponse> {
        // The request is described as an extension lambda on HttpRequestBuilder and handed to the
        // helper rather than executed here.
        val _requestBuilder: HttpRequestBuilder.() -> Unit = {
            method = HttpMethod.parse("GET")
            url {
                // takeFrom parses the whole string and replaces whatever URL the builder held, so
                // it has to run before the parameter calls that add to it.
                takeFrom("${_baseUrl}mobile/v1/healthArchive/getUserHealthArchive")
                // A null userId leaves the parameter off entirely rather than sending an empty
                // value or the text "null".
                if (userId != null) {
                    parameter("userId", userId.toString())
                }
            }
        }
        // suspendRequest returns a nullable value. The !! turns a null conversion result into a
        // NullPointerException, so the caller gets either a BaseResponse or a thrown exception,
        // never null.
        return _helper.suspendRequest(_httpClient,
            _requestBuilder, typeInfo<BaseResponse<com.daltalix.kmp.mod_health.bean.UserHealthArchiveResponse>>())!!
    }

    /**
     * Has the same shape as getUserHealthArchive and differs only in path and decoded type.
     */
    public override suspend fun getAiInsight(userId: String?): BaseResponse<AiInsightBean> {
        val _requestBuilder: HttpRequestBuilder.() -> Unit = {
            method = HttpMethod.parse("GET")
            url {
                takeFrom("${_baseUrl}mobile/v1/healthArchive/getAiInsight")
                if (userId != null) {
                    parameter("userId", userId.toString())
                }
            }
        }
        return _helper.suspendRequest(_httpClient,
            _requestBuilder, typeInfo<BaseResponse<com.daltalix.kmp.mod_health.bean.AiInsightBean>>())!!
    }

    public override suspend fun listReportTypeCount(userId: String?): BaseResponse<List<ReportTypeCountBO>> {
        val _requestBuilder: HttpRequestBuilder.() -> Unit = {
            method = HttpMethod.parse("GET")
            url {
                takeFrom("${_baseUrl}mobile/v1/healthArchive/listReportTypeCount")
                if (userId != null) {
                    parameter("userId", userId.toString())
                }
            }
        }
        // The typeInfo carries the element type ReportTypeCountBO, so the generic List inside
        // BaseResponse can be deserialized.
        return _helper.suspendRequest(_httpClient,
            _requestBuilder, typeInfo<BaseResponse<List<com.daltalix.kmp.mod_health.bean.ReportTypeCountBO>>>())!!
    }

    public override suspend fun getHealthAssessmentList(): BaseResponse<List<HealthAssessmentBO>?> {
        val _requestBuilder: HttpRequestBuilder.() -> Unit = {
            method = HttpMethod.parse("GET")
            url {
                // Takes no arguments, so the URL is the fixed path with no query string.
                takeFrom("${_baseUrl}mobile/v1/questionnaireRecord/getHealthAssessmentList")
            }
        }
        return _helper.suspendRequest(_httpClient,
            _requestBuilder, typeInfo<BaseResponse<List<com.daltalix.kmp.mod_health.bean.HealthAssessmentBO>>>())!!
    }

    /**
     * Posts a questionnaire record as a JSON body.
     */
    public override suspend fun saveQuestionnaireRecord(request: SaveQuestionnaireRecordRequest): BaseResponse<Long?> {
        val _requestBuilder: HttpRequestBuilder.() -> Unit = {
            method = HttpMethod.parse("POST")
            url {
                takeFrom("${_baseUrl}mobile/v1/questionnaireRecord/saveQuestionnaireRecord")
            }
            if(request == null) {
                body = NullBody
                bodyType = typeInfo<com.daltalix.kmp.mod_health.bean.SaveQuestionnaireRecordRequest>()
            } else if (request is OutgoingContent) {
                body = request
                bodyType = null
            } else {
                // Any other value is sent together with its typeInfo, so content negotiation can
                // choose the serializer for SaveQuestionnaireRecordRequest. The same
                // OutgoingContent-or-typed choice recurs in every body-carrying call below.
                body = request
                bodyType = typeInfo<com.daltalix.kmp.mod_health.bean.SaveQuestionnaireRecordRequest>()
            }
        }
        // The reply is decoded as BaseResponse<Long> and returned through the interface's
        // BaseResponse<Long?> type.
        return _helper.suspendRequest(_httpClient, _requestBuilder,
            typeInfo<BaseResponse<Long>>())!!
    }

    public override suspend fun getVipReportInfoVO(reportId: Long): BaseResponse<InspectionReportItem> {
        val _requestBuilder: HttpRequestBuilder.() -> Unit = {
            method = HttpMethod.parse("GET")
            url {
                takeFrom("${_baseUrl}mobile/v1/vipReportInfo/getVipReportInfoVO")
                // reportId is a non-null Long and is always sent, so 42 becomes ?reportId=42.
                parameter("reportId", reportId.toString())
            }
        }
        return _helper.suspendRequest(_httpClient,
            _requestBuilder, typeInfo<BaseResponse<com.daltalix.kmp.mod_health.bean.InspectionReportItem>>())!!
    }

    public override suspend fun pageVipReportInfoVO(
        userId: String?,
        reportStatus: Int,
        checkResult: Boolean,
        reportType: String?): BaseResponse<List<InspectionReportItem>> {
        val _requestBuilder: HttpRequestBuilder.() -> Unit = {
            method = HttpMethod.parse("GET")
            url {
                takeFrom("${_baseUrl}mobile/v1/vipReportInfo/pageVipReportInfoVO")
                if (userId != null) {
                    parameter("userId", userId.toString())
                }
                // reportStatus and checkResult are non-null and always sent. With the interface
                // defaults the query carries reportStatus=2&checkResult=true.
                parameter("reportStatus", reportStatus.toString())
                parameter("checkResult", checkResult.toString())
                // reportType is added only when non-null, so omitting it sends no type filter.
                if (reportType != null) {
                    parameter("reportType", reportType.toString())
                }
            }
        }
        return _helper.suspendRequest(_httpClient,
            _requestBuilder, typeInfo<BaseResponse<List<com.daltalix.kmp.mod_health.bean.InspectionReportItem>>>())!!
    }

    public override suspend fun getCheckPlanList(
        pregnantId: String,
        status: String?,
        checkReport: Boolean): BaseResponse<CheckPlanDataResponse> {
        val _requestBuilder: HttpRequestBuilder.() -> Unit = {
            method = HttpMethod.parse("GET")
            url {
                takeFrom("${_baseUrl}mobile/v1/vipObstetricRound/getUserRoundList")
                if (pregnantId != null) {
                    parameter("pregnantId", pregnantId.toString())
                }
                if (status != null) {
                    parameter("status", status.toString())
                }
                // checkReport is always present. Boolean.toString gives lowercase "true" or
                // "false".
                parameter("checkReport", checkReport.toString())
            }
        }
        return _helper.suspendRequest(_httpClient,
            _requestBuilder, typeInfo<BaseResponse<com.daltalix.kmp.mod_health.bean.CheckPlanDataResponse>>())!!
    }

    public override suspend fun getCheckPlanDetail(
        userId: String?,
        roundId: String?,
        hospitalRoundId: String?,
        apiVersion: String): BaseResponse<CheckPlanDetail> {
        val _requestBuilder: HttpRequestBuilder.() -> Unit = {
            method = HttpMethod.parse("GET")
            url {
                takeFrom("${_baseUrl}mobile/v1/vipObstetricRound/getUserRoundDetail")
                if (userId != null) {
                    parameter("userId", userId.toString())
                }
                if (roundId != null) {
                    parameter("roundId", roundId.toString())
                }
                if (hospitalRoundId != null) {
                    parameter("hospitalRoundId", hospitalRoundId.toString())
                }
            }
            headers {
                // apiVersion is non-null and appended without a check, so every detail request
                // carries this header, unlike the optional query ids above.
                append("api-version", apiVersion)
            }
        }
        return _helper.suspendRequest(_httpClient,
            _requestBuilder, typeInfo<BaseResponse<com.daltalix.kmp.mod_health.bean.CheckPlanDetail>>())!!
    }

    public override suspend fun saveOrUpdateReservation(request: FollowUpReservationRequest):
            BaseResponse<FollowUpReservationRequest?> {
        val _requestBuilder: HttpRequestBuilder.() -> Unit = {
            method = HttpMethod.parse("POST")
            url {
                // Posts the reservation as the JSON body.
                takeFrom("${_baseUrl}mobile/v1/vipReservation/saveOrUpdateReservation")
            }
            if(request == null) {
                body = NullBody
                bodyType = typeInfo<com.daltalix.kmp.mod_health.bean.FollowUpReservationRequest>()
            } else if (request is OutgoingContent) {
                body = request
                bodyType = null
            } else {
                body = request
                bodyType = typeInfo<com.daltalix.kmp.mod_health.bean.FollowUpReservationRequest>()
            }
        }
        // The response is decoded with the request's own type, so the saved reservation comes back
        // in the same shape that was sent.
        return _helper.suspendRequest(_httpClient,
            _requestBuilder, typeInfo<BaseResponse<com.daltalix.kmp.mod_health.bean.FollowUpReservationRequest>>())!!
    }

    public override suspend fun sendUpdateReservationMsg(id: String): BaseResponse<Unit?> {
        val _requestBuilder: HttpRequestBuilder.() -> Unit = {
            method = HttpMethod.parse("GET")
            url {
                // A GET that carries only the id as a query parameter.
                takeFrom("${_baseUrl}mobile/v1/vipReservation/sendUpdateReservationMsg")
                if (id != null) {
                    parameter("id", id.toString())
                }
            }
        }
        // The reply is read as BaseResponse<Unit?>, so no payload type beyond Unit is decoded.
        return _helper.suspendRequest(_httpClient, _requestBuilder,
            typeInfo<BaseResponse<Unit?>>())!!
    }

    public override suspend fun updateNonVipRound(request: UpdateNonVipRoundRequest):
            BaseResponse<JsonElement?> {
        val _requestBuilder: HttpRequestBuilder.() -> Unit = {
            method = HttpMethod.parse("POST")
            url {
                takeFrom("${_baseUrl}mobile/v1/vipObstetricRound/updateNonVipRound")
            }
            if(request == null) {
                body = NullBody
                bodyType = typeInfo<com.daltalix.kmp.mod_health.bean.UpdateNonVipRoundRequest>()
            } else if (request is OutgoingContent) {
                body = request
                bodyType = null
            } else {
                body = request
                bodyType = typeInfo<com.daltalix.kmp.mod_health.bean.UpdateNonVipRoundRequest>()
            }
        }
        // The payload is decoded as a raw JsonElement, which leaves it as an untyped JSON tree for
        // the caller to read.
        return _helper.suspendRequest(_httpClient, _requestBuilder,
            typeInfo<BaseResponse<JsonElement>>())!!
    }

    public override suspend fun saveOrUpdatePregnant(request: SaveOrUpdatePregnantRequest):
            BaseResponse<PregnancyBO?> {
        val _requestBuilder: HttpRequestBuilder.() -> Unit = {
            method = HttpMethod.parse("POST")
            url {
                takeFrom("${_baseUrl}mobile/v1/pregnant/saveOrUpdatePregnant")
            }
            if(request == null) {
                body = NullBody
                bodyType = typeInfo<com.daltalix.kmp.mod_health.bean.SaveOrUpdatePregnantRequest>()
            } else if (request is OutgoingContent) {
                body = request
                bodyType = null
            } else {
                body = request
                bodyType = typeInfo<com.daltalix.kmp.mod_health.bean.SaveOrUpdatePregnantRequest>()
            }
        }
        // The saved pregnancy comes back decoded as PregnancyBO.
        return _helper.suspendRequest(_httpClient,
            _requestBuilder, typeInfo<BaseResponse<com.daltalix.kmp.mod_health.bean.PregnancyBO>>())!!
    }

    public override suspend fun recognizeVipReport(request: VipReportRecognizeRequest):
            BaseResponse<VipReportRecognizeTaskData> {
        val _requestBuilder: HttpRequestBuilder.() -> Unit = {
            method = HttpMethod.parse("POST")
            url {
                // Submits a recognition request. The returned task data is what a later
                // getVipReportRecognizeResult call looks up by taskId.
                takeFrom("${_baseUrl}mobile/v1/vipReportInfo/recognize")
            }
            if(request == null) {
                body = NullBody
                bodyType = typeInfo<com.daltalix.kmp.mod_health.bean.VipReportRecognizeRequest>()
            } else if (request is OutgoingContent) {
                body = request
                bodyType = null
            } else {
                body = request
                bodyType = typeInfo<com.daltalix.kmp.mod_health.bean.VipReportRecognizeRequest>()
            }
        }
        return _helper.suspendRequest(_httpClient,
            _requestBuilder, typeInfo<BaseResponse<com.daltalix.kmp.mod_health.bean.VipReportRecognizeTaskData>>())!!
    }

    public override suspend fun getVipReportRecognizeResult(taskId: String):
            BaseResponse<VipReportRecognizeResultData> {
        val _requestBuilder: HttpRequestBuilder.() -> Unit = {
            method = HttpMethod.parse("GET")
            url {
                // taskId is part of the path rather than the query, so encodeURLPath escapes it
                // before it is joined to the base URL. For example, "a b" becomes "a%20b".
                takeFrom("${_baseUrl}mobile/v1/vipReportInfo/result/${taskId.toString().encodeURLPath()}")
            }
        }
        return _helper.suspendRequest(_httpClient,
            _requestBuilder,
            typeInfo<BaseResponse<com.daltalix.kmp.mod_health.bean.VipReportRecognizeResultData>>())!!
    }

    // 孕产信息: 既往孕产史保存/修改 (与家族史、既往史共用 saveOrUpdatePregnantInfo 接口)
    public override suspend fun savePregnancyHistory(info: PregnancyHistoryRequest):
        BaseResponse<PregnancyBO?> {
        val _requestBuilder: HttpRequestBuilder.() -> Unit = {
            this.method = HttpMethod.parse("POST")
            this.url {
                takeFrom("${_baseUrl}mobile/v1/pregnant/saveOrUpdatePregnantInfo")
            }
            if(info == null) {
                body = NullBody
                // The body type here is the nullable PregnancyHistoryRequest?, while the earlier
                // save calls use non-null types. For a non-null value both produce the same JSON.
                bodyType = typeInfo<com.daltalix.kmp.mod_health.bean.PregnancyHistoryRequest?>()
            } else if (info is OutgoingContent) {
                body = info
                bodyType = null
            } else {
                body = info
                bodyType = typeInfo<com.daltalix.kmp.mod_health.bean.PregnancyHistoryRequest?>()
            }
        }
        // All three pregnancy-info saves decode the reply as PregnancyBO.
        return _helper.suspendRequest(
            _httpClient, _requestBuilder, typeInfo<BaseResponse<com.daltalix.kmp.mod_health.bean.PregnancyBO>>()
        )!!
    }

    // 孕产信息: 本人家族史保存/修改
    public override suspend fun saveFamilyHistory(info: FamilyHistoryRequest):
        BaseResponse<PregnancyBO?> {
        val _requestBuilder: HttpRequestBuilder.() -> Unit = {
            this.method = HttpMethod.parse("POST")
            this.url {
                takeFrom("${_baseUrl}mobile/v1/pregnant/saveOrUpdatePregnantInfo")
            }
            if(info == null) {
                body = NullBody
                bodyType = typeInfo<com.daltalix.kmp.mod_health.bean.FamilyHistoryRequest?>()
            } else if (info is OutgoingContent) {
                body = info
                bodyType = null
            } else {
                body = info
                bodyType = typeInfo<com.daltalix.kmp.mod_health.bean.FamilyHistoryRequest?>()
            }
        }
        return _helper.suspendRequest(
            _httpClient, _requestBuilder, typeInfo<BaseResponse<com.daltalix.kmp.mod_health.bean.PregnancyBO>>()
        )!!
    }

    // 孕产信息: 本人既往史保存/修改
    public override suspend fun savePastHistory(info: PastMedicalHistoryRequest):
        BaseResponse<PregnancyBO?> {
        val _requestBuilder: HttpRequestBuilder.() -> Unit = {
            this.method = HttpMethod.parse("POST")
            this.url {
                takeFrom("${_baseUrl}mobile/v1/pregnant/saveOrUpdatePregnantInfo")
            }
            if(info == null) {
                body = NullBody
                bodyType = typeInfo<com.daltalix.kmp.mod_health.bean.PastMedicalHistoryRequest?>()
            } else if (info is OutgoingContent) {
                body = info
                bodyType = null
            } else {
                body = info
                bodyType = typeInfo<com.daltalix.kmp.mod_health.bean.PastMedicalHistoryRequest?>()
            }
        }
        return _helper.suspendRequest(
            _httpClient, _requestBuilder, typeInfo<BaseResponse<com.daltalix.kmp.mod_health.bean.PregnancyBO>>()
        )!!
    }

    // 通用: 字典数据
    public override suspend fun getDictionaryList(list: List<String>): BaseResponse<List<DictionaryByParentId>> {
        val _requestBuilder: HttpRequestBuilder.() -> Unit = {
            this.method = HttpMethod.parse("POST")
            this.url {
                takeFrom("${_baseUrl}mobile/v1/dictionary/getDictionaryByParentId")
            }
            if(list == null) {
                body = NullBody
                // The list is serialized as a JSON array of strings. For example, listOf("a", "b")
                // becomes ["a","b"], and an empty list sends [].
                bodyType = typeInfo<List<String>>()
            } else if (list is OutgoingContent) {
                body = list
                bodyType = null
            } else {
                body = list
                bodyType = typeInfo<List<String>>()
            }
        }
        return _helper.suspendRequest(
            _httpClient, _requestBuilder, typeInfo<BaseResponse<List<com.daltalix.kmp.mod_health.bean.DictionaryByParentId>>>()
        )!!
    }

    // 睡眠详情
    public override suspend fun getSleepDetail(request: SleepDetailRequest):
            BaseResponse<SleepDetailResponse> {
        val _requestBuilder: HttpRequestBuilder.() -> Unit = {
            this.method = HttpMethod.parse("POST")
            this.url {
                // A POST whose query criteria travel in the JSON body rather than the URL.
                takeFrom("${_baseUrl}mobile/v1/thirdPartyHealth/getSleepDetail")
            }
            if(request == null) {
                body = NullBody
                bodyType = typeInfo<com.daltalix.kmp.mod_health.bean.SleepDetailRequest>()
            } else if (request is OutgoingContent) {
                body = request
                bodyType = null
            } else {
                body = request
                bodyType = typeInfo<com.daltalix.kmp.mod_health.bean.SleepDetailRequest>()
            }
        }
        return _helper.suspendRequest(
            _httpClient, _requestBuilder, typeInfo<BaseResponse<com.daltalix.kmp.mod_health.bean.SleepDetailResponse>>()
        )!!
    }

    public override suspend fun batchUploadVipReport(items: List<VipReportBatchUploadItem>):
        BaseResponse<List<VipReportBatchUploadResponseItem>> {
        val _requestBuilder: HttpRequestBuilder.() -> Unit = {
            method = HttpMethod.parse("POST")
            url {
                // The whole list goes in one request body, and the reply decodes to a list of
                // VipReportBatchUploadResponseItem.
                takeFrom("${_baseUrl}mobile/v1/vipReportInfo/batchUploadVipReport")
            }
            if(items == null) {
                body = NullBody
                bodyType = typeInfo<List<com.daltalix.kmp.mod_health.bean.VipReportBatchUploadItem>>()
            } else if (items is OutgoingContent) {
                body = items
                bodyType = null
            } else {
                body = items
                bodyType = typeInfo<List<com.daltalix.kmp.mod_health.bean.VipReportBatchUploadItem>>()
            }
        }
        return _helper.suspendRequest(_httpClient,
            _requestBuilder,
            typeInfo<BaseResponse<List<com.daltalix.kmp.mod_health.bean.VipReportBatchUploadResponseItem>>>())!!
    }

    public override suspend fun deleteVipReport(reportId: String): BaseResponse<Unit> {
        val _requestBuilder: HttpRequestBuilder.() -> Unit = {
            method = HttpMethod.parse("DELETE")
            url {
                takeFrom("${_baseUrl}mobile/v1/vipReportInfo/deleteVipReport")
                if (reportId != null) {
                    parameter("reportId", reportId.toString())
                }
            }
        }
        return _helper.suspendRequest(_httpClient, _requestBuilder,
            typeInfo<BaseResponse<Unit?>>())!!
    }
}
