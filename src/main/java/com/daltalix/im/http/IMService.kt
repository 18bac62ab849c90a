/*
 * Declares the HTTP endpoints the chat module calls for sessions, groups, single chats, patient
 * health and diagnostic records, reservations, consultation cards and to-dos. Retrofit turns each
 * annotated method into a request, and callers reach the generated implementation through
 * HttpRepo, which asks RetrofitClient for it. Most methods suspend and return a BaseResponse
 * wrapper, and one returns an RxJava Observable instead. Several parameters default to values read
 * from AccountHelper when the call is made, so those values follow whichever user is signed in at
 * that moment.
 */
package com.daltalix.im.http

import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.RongLoginInfo
import com.daltalix.common.bean.AngelDoctorDetailVideoResult
import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.ListEntity
import com.daltalix.common.bean.MyOrderList
import com.daltalix.common.bean.OnCheckUserPsychologyCountBean
import com.daltalix.common.bean.OnSaveOrUpdateReservationBean
import com.daltalix.common.bean.TextImageInfo
import com.daltalix.im.bean.AntepartumPlan
import com.daltalix.im.bean.ConversationInfo
import com.daltalix.im.bean.EditVipSatisfactionSurveyRequest
import com.daltalix.im.bean.GenerateAiReplyRequest
import com.daltalix.im.bean.GetSingleInfoResult
import com.daltalix.im.bean.GroupInfo
import com.daltalix.im.bean.HealthManageEntity
import com.daltalix.im.bean.IMDetailBean
import com.daltalix.im.bean.ImportantInfoListBean
import com.daltalix.im.bean.InviteFriendsInfo
import com.daltalix.im.bean.OnGetDiagnosticRecordDetailBean
import com.daltalix.im.bean.PatientEntity
import com.daltalix.im.bean.ServerContentResult
import com.daltalix.im.bean.UpdatePhoneInterpretStatusRequest
import com.daltalix.im.bean.WanFaClickFollowUpRequest
import com.daltalix.im.bean.WanFaConsultationCardRequest
import com.daltalix.im.bean.WanFaConsultationRightBean
import com.daltalix.im.bean.WanFaEvaluateReplyRequest
import com.daltalix.im.bean.WanFaSendAskCardRequest
import com.daltalix.im.bean.WanFaStartConsultationRequest
import com.daltalix.im.todo.ImChatTodoData
import com.daltalix.im.todo.ModifyTodoCloseStatus
import com.daltalix.im.ui.message.bean.DeletePrivateRequest
import com.daltalix.im.ui.message.bean.GetSessionUserInfoRequest
import com.daltalix.im.ui.message.bean.GetSessionUserInfoResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Under Retrofit's URL rules, paths that begin with a slash resolve from the host root and drop
 * any path segment of the base URL, while paths without a slash are appended to the base URL. A
 * change to the base URL therefore affects the two groups differently. Suspend methods return the
 * decoded body directly and report a non-2xx status by throwing an HttpException.
 */
interface IMService {

    /**
     * Both ids go as query parameters, and the reply is decoded as a list of MyOrderList entries
     * for that user and doctor pair.
     */
    @GET("im/v1/userInfo/getUserOrder")
    suspend fun getUserOrder(
        @Query("userId") userId: String,
        @Query("doctorId") doctorId: String
    ): BaseResponse<List<MyOrderList>>

    /**
     * The path ends in getGroup, but the reply is decoded as a PatientEntity for the given user
     * and doctor.
     */
    @GET("im/v1/userInfo/getGroup")
    suspend fun getPatientData(
        @Query("userId") userId: String,
        @Query("doctorId") doctorId: String
    ): BaseResponse<PatientEntity>

    /**
     * The Kotlin parameter is named targetId but is sent as the groupId query parameter.
     */
    @GET("im/v1/session/getImSessionByGroupId")
    suspend fun getGroupInfo(@Query("groupId") targetId: String): BaseResponse<GroupInfo>

    /**
     * When no signed-in user info is present, targetUserId defaults to an empty string, which
     * Retrofit still sends as an empty query value rather than omitting it.
     */
    @GET("im/v1/session/getGroupMembers")
    suspend fun getGroupUser(
        @Query("groupId") groupId: String,
        @Query("targetUserId") userId: String = AccountHelper.userInfo.value?.id ?: ""
    ): BaseResponse<IMDetailBean>

    /**
     * type defaults to 2 when callers leave it out.
     */
    @GET("im/v1/singleChat/getSingleInfo")
    suspend fun getSingleInfo(
        @Query("fromUserId") fromUserId: String,
        @Query("targetId") targetId: String,
        @Query("type") type: Int = 2
    ): BaseResponse<GetSingleInfoResult>

    /**
     * Both defaults are evaluated on every call: type becomes 2, and userId becomes the current
     * AccountHelper.userId, or an empty string when that is null.
     */
    @GET("im/v1/session/getGroup")
    suspend fun getMyGroup(
        @Query("type") type: Int = 2,
        @Query("userId") userId: String = AccountHelper.userId ?: ""
    ): BaseResponse<ListEntity<ConversationInfo>>

    @GET("im/v1/singleChat/enabledSingleChat")
    suspend fun enabledSingleChat(
        @Query("fromUserId") fromUserId: String,
        @Query("targetId") targetId: String,
    ): BaseResponse<Any>

    /**
     * The leading slash makes this path resolve from the host root, unlike the neighbouring im/
     * paths that are appended to the base URL.
     */
    @POST("/im/v1/session/generateServiceGroupAiReply")
    suspend fun generateServiceGroupAiReply(
        @Body request: GenerateAiReplyRequest
    ): BaseResponse<Any>

    /**
     * Although grouped with the chat calls, this endpoint sits under mobile/ rather than im/.
     */
    @POST("mobile/v1/singleChat/delSingleChat")
    suspend fun delSingleChat(@Body bean: DeletePrivateRequest): BaseResponse<Any>

    @POST("im/v1/session/getSessionUserInfo")
    suspend fun getSessionUserInfo(@Body bean: GetSessionUserInfoRequest): BaseResponse<GetSessionUserInfoResult>

    /**
     * Logout is sent as a DELETE with no parameters, on a path resolved from the host root.
     */
    @DELETE("/auth/oauth/logout")
    suspend fun getLogout(): BaseResponse<Any>

    @GET("/mobile/v1/pregnant/getPregnantHealthInfo")
    suspend fun getUserHealthManagerData(@Query("userId") userId: String): BaseResponse<HealthManageEntity>

    /**
     * pageSize is a String that defaults to "999", so by default one request asks for up to 999
     * records of the given page.
     */
    @GET("mobile/v1/diagnosticRecord/selectDiagnosticRecordByPage")
    suspend fun selectDiagnosticRecordByPage(
        @Query("groupId") groupId: String,
        @Query("userId") userId: String,
        @Query("recordType") recordType: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: String = "999",
    ): BaseResponse<ImportantInfoListBean>

    @GET("/mobile/v1/diagnosticRecord/getDiagnosticRecordDetail")
    suspend fun getDiagnosticRecordDetail(@Query("id") id: String): BaseResponse<OnGetDiagnosticRecordDetailBean>

    /**
     * This method is overloaded with the AntepartumPlan version further down, and the argument's
     * type decides which path is called.
     */
    @POST("mobile/v1/vipPsychologyReservation/saveOrUpdateReservation")
    suspend fun saveOrUpdateReservation(@Body bean: OnSaveOrUpdateReservationBean): BaseResponse<OnSaveOrUpdateReservationBean>

    /**
     * 查询是否有权限使用
     * @param type 1 图文 2 视频
     */
    @GET("mobile/v1/vipPsychology/checkUserPsychologyCount")
    suspend fun checkUserPsychologyCount(@Query("type") type: Int = 1): BaseResponse<OnCheckUserPsychologyCountBean>

    /**
     * The argument becomes the whole request URL rather than a query value: Retrofit resolves a
     * relative value against the base URL and uses an absolute one as given.
     */
    @GET
    suspend fun getContentById(@Url id: String): BaseResponse<TextImageInfo>

    /**
     * 获取服务群聊login信息
     */
    @POST("im/v1/account/addRongImAccount")
    suspend fun getIMAccount2(): BaseResponse<RongLoginInfo>

    /**
     * 获取服务群聊login信息
     */
    @POST("im/v1/account/addRongImAccount")
    fun getIMAccount(): Observable<BaseResponse<RongLoginInfo>>

    @POST("/mobile/v1/familyMembers/saveFamilyMembersInvitation")
    suspend fun saveFamilyMembersInvitation(@Body familyMembersInvitation: InviteFriendsInfo? = null): BaseResponse<Any>

    /**
     * This overload posts to vipReservation rather than the vipPsychologyReservation path used by
     * the overload above.
     */
    @POST("/mobile/v1/vipReservation/saveOrUpdateReservation")
    suspend fun saveOrUpdateReservation(@Body anteateralPlan: AntepartumPlan? = null): BaseResponse<Any>

    @GET("/mobile/v1/vipInfo/getVipOrderCommodityInfoByUserId")
    suspend fun getOrderCommodityInfoByUser(@Query("userId") userId: String): BaseResponse<ServerContentResult>

    /**
     * videoId is sent as the id query parameter.
     */
    @GET("/mobile/v1/media/getMediaById")
    suspend fun getMediaById(@Query("id") videoId: String): BaseResponse<AngelDoctorDetailVideoResult>

    /**
     * 多学科预约方案确认
     */
    @POST("/mobile/v1/multiDisciplinary/confirmMdtReservation")
    suspend fun confirmMdtReservation(@Query("reservationId") reservationId: String): BaseResponse<Any>

    /**
     * 辅助生殖
     * 未就诊：预约确认
     * 已就诊：治疗方案预约
     */
    @POST("/mobile/v1/reproReservation/confirm")
    suspend fun confirmReproReservation(@Query("reservationId") reservationId: String): BaseResponse<Any>

    /**
     * 万法急孕通确认单提交
     */
    @POST("/mobile/v1/wanFa/confirmCard")
    suspend fun confirmWanFaCard(@Body request: WanFaConsultationCardRequest): BaseResponse<Any>

    /**
     * 万法急孕通取消会诊
     */
    @POST("/mobile/v1/wanFa/cancelConsultation")
    suspend fun cancelWanFaConsultation(@Body request: WanFaConsultationCardRequest): BaseResponse<Any>

    /**
     * 万法急孕通评价
     */
    @POST("/mobile/v1/wanFa/evaluateReply")
    suspend fun evaluateWanFaReply(@Body request: WanFaEvaluateReplyRequest): BaseResponse<Any>

    /**
     * 万法急孕通点击跟进
     */
    @POST("/mobile/v1/wanFa/clickFollowUp")
    suspend fun clickWanFaFollowUp(@Body request: WanFaClickFollowUpRequest): BaseResponse<Any>

    /**
     * 万法急孕通 发送询问卡片
     */
    @POST("/mobile/v1/wanFa/sendConsultationAskCard")
    suspend fun sendConsultationAskCard(@Body request: WanFaSendAskCardRequest): BaseResponse<Any>

    /**
     * 万法急孕通 修改询问卡片
     */
    @POST("/mobile/v1/wanFa/updateConsultationAskCard")
    suspend fun updateConsultationAskCard(@Body request: WanFaSendAskCardRequest): BaseResponse<Any>

    /**
     * 万法急孕通 医生开启会诊
     */
    @POST("/mobile/v1/wanFa/startConsultation")
    suspend fun startConsultation(@Body request: WanFaStartConsultationRequest): BaseResponse<Any>

    /**
     * 万法急孕通 查询会诊权限
     */
    @GET("/mobile/v1/wanFa/getConsultationRight")
    suspend fun getConsultationRight(): BaseResponse<WanFaConsultationRightBean>

    /**
     * 产康，面对面卡片，更新解读状态
     */
    @POST("/mobile/v1/multiReportInfo/updatePhoneInterpretStatus")
    suspend fun updatePhoneInterpretStatus(@Body request: UpdatePhoneInterpretStatusRequest): BaseResponse<Any>

    /**
     * 用户满意度调查
     */
    @POST("/mobile/v1/vipSatisfactionSurvey/editVipSatisfactionSurvey")
    suspend fun editVipSatisfactionSurvey(@Body body: EditVipSatisfactionSurveyRequest): BaseResponse<Any>

    /**
     * 待办接口
     */
    @GET("/mobile/v1/imUserTodo/getUserTodoAndSingleChat")
    suspend fun getUserTodoAndSingleChat(@Query("userId") userId: String): BaseResponse<ImChatTodoData>

    /**
     * 待办关闭接口
     */
    @POST("/mobile/v1/imUserTodo/modifyCloseStatus")
    suspend fun modifyCloseStatus(@Body request: ModifyTodoCloseStatus): BaseResponse<Any>
}
