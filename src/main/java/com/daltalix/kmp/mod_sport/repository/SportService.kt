/*
 * Declares the sport module's backend calls as suspend functions. Each annotation gives the HTTP
 * verb and a path relative to the Ktorfit base URL. Each parameter annotation says whether a value
 * travels as a query entry or as the request body. _SportServiceImpl implements the methods by
 * building requests from these same paths. Every call returns a BaseResponse whose type argument
 * names the payload the reply is decoded into.
 */
package com.daltalix.kmp.mod_sport.repository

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

import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.DELETE
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Query

/**
 * Callers get an instance through Ktorfit.createSportService or _SportServiceProvider, and both
 * return _SportServiceImpl. That class repeats every path and query name as a literal string, so a
 * path or parameter changed here must be changed there as well.
 */
interface SportService {

    /**
     * The whole request object is sent as the body. The reply has a Unit payload, so only the
     * BaseResponse envelope carries information.
     */
    @POST("mobile/v1/consentRecord/saveConsentRecord")
    suspend fun saveConsentRecord(@Body request: SaveConsentRequest): BaseResponse<Unit>

    @POST("mobile/v1/pregnant/saveOrUpdatePregnant")
    suspend fun saveOrUpdatePregnant(@Body request: SaveOrUpdateProfileRequest): BaseResponse<Unit>

    /**
     * Shares its path with hasCustomSportPlan. The two methods differ only in the payload type the
     * same reply is decoded into.
     */
    @GET("mobile/v1/homehealth/sport/activeScheme")
    suspend fun getActiveScheme(): BaseResponse<ActiveSchemeModel>

    /**
     * Reads a separate activeSchemeNew path into the same ActiveSchemeModel type as
     * getActiveScheme.
     */
    @GET("mobile/v1/homehealth/sport/activeSchemeNew")
    suspend fun getActiveSchemeNew(): BaseResponse<ActiveSchemeModel>

    /**
     * With encoded = true, startDate and endDate go into the query exactly as given, so callers
     * must pass them already escaped. viewType is escaped normally and, being non-null, is always
     * sent. A null date leaves that key out of the query entirely.
     */
    @GET("mobile/v1/homehealth/sport/calendar")
    suspend fun calendar(
        @Query("startDate", encoded = true) startDate: String? = null,
        @Query("endDate", encoded = true) endDate: String? = null,
        @Query("viewType") viewType: String,
    ): BaseResponse<ExerciseCalendarModel>

    /**
     * Uses the same raw, caller-escaped date pair as calendar. Either date may be left out by
     * passing null.
     */
    @GET("mobile/v1/homehealth/sport/monthSummary")
    suspend fun monthSummary(
        @Query("startDate", encoded = true) startDate: String? = null,
        @Query("endDate", encoded = true) endDate: String? = null,
    ): BaseResponse<ExerciseMonthSummaryModel>

    /**
     * Unlike the calendar dates, selectedDate is not marked encoded, so the client escapes it
     * before sending.
     */
    @GET("mobile/v1/homehealth/sport/dayView")
    suspend fun dayView(
        @Query("selectedDate") selectedDate: String? = null,
    ): BaseResponse<ExerciseDayModel>

    @GET("mobile/v1/homehealth/sport/getSportClockIndexInfo")
    suspend fun getSportClockIndexInfo(): BaseResponse<SportClockIndexInfoModel>

    @GET("mobile/v1/homehealth/sport/getSportSelfCheck")
    suspend fun getSportSelfCheck(): BaseResponse<Int>

    /**
     * A POST whose only input is a query value rather than a body. A null flag sends the request
     * with no selfCheckFlag key at all.
     */
    @POST("mobile/v1/homehealth/sport/saveSportSelfCheck")
    suspend fun saveSportSelfCheck(@Query("selfCheckFlag") selfCheckFlag: Int?): BaseResponse<Int>

    /**
     * A body-only POST. The reply carries no payload beyond the envelope.
     */
    @POST("mobile/v1/monitor/saveOrUpdateMonitorData")
    suspend fun saveOrUpdateMonitorData(@Body sportTypeRequest: saveSportRecordBean): BaseResponse<Unit>

    /**
     * Unlike the other save calls, this reply carries an ActiveSchemeModel, the same type the
     * activeScheme reads return.
     */
    @POST("mobile/v1/homehealth/sport/saveSchemeReEvaluationRecord")
    suspend fun saveSchemeReEvaluationRecord(@Body request: SaveSchemeReEvaluationRecordRequest): BaseResponse<ActiveSchemeModel>

    /**
     * The reply payload is decoded as a plain String.
     */
    @POST("mobile/v1/homehealth/sport/confirmScheme")
    suspend fun confirmScheme(@Body request: ConfirmSchemeRequest): BaseResponse<String>

    /**
     * Points at the same path as getActiveScheme but reads the payload of that endpoint as a
     * String instead of an ActiveSchemeModel.
     */
    @GET("mobile/v1/homehealth/sport/activeScheme")
    suspend fun hasCustomSportPlan(): BaseResponse<String>

    /**
     * Reads definitions through a POST, sending the SportTypeRequest as the body rather than as
     * query entries.
     */
    @POST("mobile/v1/definitionCommon/getDefinitionCommonByParam")
    suspend fun getDefinitionCommonByParam(@Body sportTypeRequest: SportTypeRequest): BaseResponse<SupportedSportTypes>

    /**
     * dynamicsId is always sent. pageNum and pageSize are optional, and a null value omits that
     * key from the query.
     */
    @GET("mobile/v1/dynamicsCommentsForApp/getDynamicsCommentsList")
    suspend fun getDynamicsCommentsList(
        @Query("dynamicsId") dynamicsId: String,
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?,
    ): BaseResponse<DynamicsCommentData>

    /**
     * Posts the comment object as the body and reads a DynamicsComments payload back.
     */
    @POST("mobile/v1/dynamicsCommentsForApp/reviewDynamicsComments")
    suspend fun reviewDynamicsComments(@Body dynamicsComment: DynamicsCommentVideo): BaseResponse<DynamicsComments>

    /**
     * Posts the reply object as the body and reads a single ReplyComment payload back.
     */
    @POST("mobile/v1/dynamicsCommentsForApp/replyComments")
    suspend fun replyComments(@Body replyComments: ReplyCommentsVideo): BaseResponse<ReplyComment>

    /**
     * A DELETE that carries the id in the query string and sends no body.
     */
    @DELETE("mobile/v1/monitor/delMonitorDataByMonitorId")
    suspend fun deleteMonitorData(@Query("monitorId") monitorId: String): BaseResponse<Unit>

    /**
     * topicId is always sent, while courseType is sent only when non-null.
     */
    @GET("mobile/v1/topicDetails/getTopicCourseDetailList")
    suspend fun getSelectTopicDetailsList(@Query("topicId") topicId: String,@Query("courseType") courseType: Int?): BaseResponse<TopicCourseDetail>

    /**
     * A paged read whose list comes wrapped in BaseListEntity. Null paging values are omitted from
     * the query.
     */
    @GET("mobile/v1/homehealth/sport/getSportsCourseRecordList")
    suspend fun getSportsCourseRecordList(
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?,
    ): BaseResponse<BaseListEntity<SportClockInRecordItemBean>>

    /**
     * A null type sends the request without any type key.
     */
    @GET("mobile/v1/topic/getChargingCourseList")
    suspend fun getChargingCourseList(
        @Query("type") type: Int?
    ): BaseResponse<List<OnGetChargingCourseListBean>>

    /**
     * 查询用户订单列表
     * @param pageNum 页码
     * @param pageSize 每页数量
     * @return AppOrderListBean 订单列表数据
     */
    @GET("mobile/v1/order/getAppOrderList")
    suspend fun getAppOrderList(
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("status") status: Int?,
    ): BaseResponse<AppOrderListBean>

    /**
     * 用户更新课程被领取数量
     * @param id 话题ID
     */
    @POST("mobile/v1/topic/updateTopicStudentNum")
    suspend fun updateTopicStudentNum(@Query("id") id: String): BaseResponse<Unit>

    /**
     * 判断用户是否可以预约
     * @param type 预约类型，默认 type = 2
     */
    @GET("mobile/v1/vipPsychology/checkUserPsychologyCount")
    suspend fun checkUserCanReservation(@Query("type") type: Int = 2): BaseResponse<UserCanReservation>


    /**
     * 获取理疗师列表
     * @param type 预约类型，默认 type = 2
     */
    @GET("mobile/v1/doctor/getPsychologyDoctorList")
    suspend fun getRehabTherapistList( @Query("type") type: Int = 2) : BaseResponse<List<RehabTherapist>>


    /**
     * 提交理疗师预约
     *
     */
    @POST("mobile/v1/vipPsychologyReservation/saveOrUpdateReservation")
    suspend fun submitReservation(@Body request: ReservationSubmitRequest): BaseResponse<Unit>

}
