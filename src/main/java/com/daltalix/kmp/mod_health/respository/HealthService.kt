/*
 * Declares the health module's HTTP API as Ktorfit suspend functions. Each annotation gives the
 * HTTP method and a path relative to the client's base URL, and says whether each argument travels
 * as a query parameter, a header, a path segment or a JSON body. An implementing class turns each
 * call into a request and decodes the reply into a BaseResponse around the typed payload. Default
 * values on some parameters let callers skip filters, and that implementation leaves null query
 * arguments off the URL.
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
import com.daltalix.kmp.overseas.net.bean.BaseResponse

import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.DELETE
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Header
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Path
import de.jensklingenberg.ktorfit.http.Query

import kotlinx.serialization.json.JsonElement

/**
 * Three save methods (family history, pregnancy history and past medical history) all post to the
 * same saveOrUpdatePregnantInfo path. On the wire they differ only in the JSON body each one
 * sends. recognizeVipReport posts a request and returns task data, while
 * getVipReportRecognizeResult reads a result by task id placed in the URL path.
 */
interface HealthService {
    /**
     * userId has no default, so it must always be passed, but it may be null. roundId and
     * hospitalRoundId default to null, so a caller passes whichever id it has. The api-version
     * header is always sent and is "2.0" unless overridden. For example, getCheckPlanDetail(uid,
     * roundId = "7") sends ?userId=uid&roundId=7 with header api-version: 2.0.
     */
    @GET("mobile/v1/vipObstetricRound/getUserRoundDetail")
    suspend fun getCheckPlanDetail(
        @Query("userId") userId: String?,
        @Query("roundId") roundId: String? = null,
        @Query("hospitalRoundId") hospitalRoundId: String? = null,
        @Header("api-version") apiVersion: String = "2.0"
    ): BaseResponse<CheckPlanDetail>


    /**
     * pregnantId is mandatory and status is added only when non-null. checkReport is always sent,
     * as "false" unless the caller passes true.
     */
    @GET("mobile/v1/vipObstetricRound/getUserRoundList")
    suspend fun getCheckPlanList(
        @Query("pregnantId") pregnantId: String,
        @Query("status") status: String? = null,
        @Query("checkReport") checkReport: Boolean = false
    ): BaseResponse<CheckPlanDataResponse>

    /**
     * Returns report counts per type for a user. A null userId sends the request with no userId
     * parameter.
     */
    @GET("mobile/v1/healthArchive/listReportTypeCount")
    suspend fun listReportTypeCount(
        @Query("userId") userId: String?
    ): BaseResponse<List<ReportTypeCountBO>>

    /**
     * The filter defaults reportStatus=2 and checkResult=true are always sent, while reportType
     * narrows the query only when given. There is no page or size parameter, and the result
     * arrives as one List.
     */
    @GET("mobile/v1/vipReportInfo/pageVipReportInfoVO")
    suspend fun pageVipReportInfoVO(
        @Query("userId") userId: String?,
        @Query("reportStatus") reportStatus: Int = 2,
        @Query("checkResult") checkResult: Boolean = true,
        @Query("reportType") reportType: String? = null
    ): BaseResponse<List<InspectionReportItem>>

    @GET("mobile/v1/vipReportInfo/getVipReportInfoVO")
    suspend fun getVipReportInfoVO(
        @de.jensklingenberg.ktorfit.http.Query("reportId") reportId: Long
    ): BaseResponse<InspectionReportItem>

    /**
     * Loads the user's health archive, leaving userId off the URL when it is null.
     */
    @GET("mobile/v1/healthArchive/getUserHealthArchive")
    suspend fun getUserHealthArchive(
        @de.jensklingenberg.ktorfit.http.Query("userId") userId: String?
    ): BaseResponse<UserHealthArchiveResponse>

    /**
     * Reads the AI insight from the healthArchive path, handling a null userId the same way as the
     * archive call.
     */
    @GET("mobile/v1/healthArchive/getAiInsight")
    suspend fun getAiInsight(
        @de.jensklingenberg.ktorfit.http.Query("userId") userId: String?
    ): BaseResponse<AiInsightBean>

    /** 提交VIP报告卡片文字识别任务 */
    @POST("mobile/v1/vipReportInfo/recognize")
    suspend fun recognizeVipReport(
        @Body request: VipReportRecognizeRequest
    ): BaseResponse<VipReportRecognizeTaskData>

    /** 查询VIP报告卡片文字识别结果 */
    @GET("mobile/v1/vipReportInfo/result/{taskId}")
    suspend fun getVipReportRecognizeResult(
        @Path("taskId") taskId: String
    ): BaseResponse<VipReportRecognizeResultData>

    /** 删除VIP报告卡片 */
    @DELETE("mobile/v1/vipReportInfo/deleteVipReport")
    suspend fun deleteVipReport(
        @de.jensklingenberg.ktorfit.http.Query("reportId") reportId: String
    ): BaseResponse<Unit>

    /** 批量上传VIP报告卡片 */
    @POST("mobile/v1/vipReportInfo/batchUploadVipReport")
    suspend fun batchUploadVipReport(
        @Body items: List<VipReportBatchUploadItem>
    ): BaseResponse<List<VipReportBatchUploadResponseItem>>

    /** 获取字段字典 */
    @POST("mobile/v1/dictionary/getDictionaryByParentId")
    suspend fun getDictionaryList(
        @Body list: List<String>
    ): BaseResponse<List<DictionaryByParentId>>

    /** 完成当前轮次 */
    @POST("mobile/v1/vipObstetricRound/updateNonVipRound")
    suspend fun updateNonVipRound(
        @Body request: UpdateNonVipRoundRequest
    ): BaseResponse<JsonElement?>

    /** 保存孕期信息 */
    @POST("mobile/v1/pregnant/saveOrUpdatePregnant")
    suspend fun saveOrUpdatePregnant(
        @Body request: SaveOrUpdatePregnantRequest
    ): BaseResponse<PregnancyBO?>

    /** 保存预约信息 */
    @POST("mobile/v1/vipReservation/saveOrUpdateReservation")
    suspend fun saveOrUpdateReservation(
        @Body request: FollowUpReservationRequest
    ): BaseResponse<FollowUpReservationRequest?>

    /** 发送修改预约信息 */
    @GET("mobile/v1/vipReservation/sendUpdateReservationMsg")
    suspend fun sendUpdateReservationMsg(
        @de.jensklingenberg.ktorfit.http.Query("id") id: String
    ): BaseResponse<Unit?>

    /** 保存家族史 */
    @POST("mobile/v1/pregnant/saveOrUpdatePregnantInfo")
    suspend fun saveFamilyHistory(
        @Body info: FamilyHistoryRequest
    ): BaseResponse<PregnancyBO?>

    /** 保存孕产史 */
    @POST("mobile/v1/pregnant/saveOrUpdatePregnantInfo")
    suspend fun savePregnancyHistory(
        @Body info: PregnancyHistoryRequest
    ): BaseResponse<PregnancyBO?>

    /** 保存既往史 */
    @POST("mobile/v1/pregnant/saveOrUpdatePregnantInfo")
    suspend fun savePastHistory(
        @Body info: PastMedicalHistoryRequest
    ): BaseResponse<PregnancyBO?>

    /** 获取健康评估列表 */
    @GET("mobile/v1/questionnaireRecord/getHealthAssessmentList")
    suspend fun getHealthAssessmentList(
    ): BaseResponse<List<HealthAssessmentBO>?>

    /** 保存问卷记录 */
    @POST("mobile/v1/questionnaireRecord/saveQuestionnaireRecord")
    suspend fun saveQuestionnaireRecord(
        @Body request: SaveQuestionnaireRecordRequest
    ): BaseResponse<Long?>

    /** 获取睡眠数据 */
    @POST("mobile/v1/thirdPartyHealth/getSleepDetail")
    suspend fun getSleepDetail(
        @Body request: SleepDetailRequest
    ): BaseResponse<SleepDetailResponse>

}
