/*
 * Declares the course backend's HTTP endpoints as Ktorfit suspend functions, and each one returns
 * its payload wrapped in BaseResponse. They cover the charging course list with its filters, the
 * sport self-check flag, filter options, the topic student count, topic details, paged comments,
 * and posting comments and replies. _CourseServiceProvider builds the implementation from a
 * Ktorfit instance.
 */
package com.daltalix.kmp.mod_course.repository

import com.daltalix.kmp.mod_course.bean.ChargingCourseFilterOptionBean
import com.daltalix.kmp.mod_course.bean.DynamicsCommentData
import com.daltalix.kmp.mod_course.bean.DynamicsCommentVideo
import com.daltalix.kmp.mod_course.bean.DynamicsComments
import com.daltalix.kmp.mod_course.bean.OnGetChargingCourseListBean
import com.daltalix.kmp.mod_course.bean.ReplyComment
import com.daltalix.kmp.mod_course.bean.ReplyCommentsVideo
import com.daltalix.kmp.mod_course.bean.TopicCourseDetail
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Query

interface CourseService {

    /**
     * The four list parameters carry the user's current filter selections.
     */
    @GET("mobile/v1/topic/getChargingCourseList")
    suspend fun getChargingCourseList(
        @Query("type") type: Int?,
        @Query("courseSubcategories") courseSubcategories: List<String>?, // 筛选选中
        @Query("filterLabelIds") filterLabelIds: List<String>?,
        @Query("pregnancyStageLabelIds") pregnancyStageLabelIds: List<String>?,
        @Query("sportIds") sportIds: List<String>?,
    ): BaseResponse<List<OnGetChargingCourseListBean>>

    @GET("mobile/v1/homehealth/sport/getSportSelfCheck")
    suspend fun getSportSelfCheck(): BaseResponse<Int>

    /**
     * Although this is a POST, the flag goes as a query parameter and not as a body.
     */
    @POST("mobile/v1/homehealth/sport/saveSportSelfCheck")
    suspend fun saveSportSelfCheck(
        @Query("selfCheckFlag") selfCheckFlag: Int?
    ): BaseResponse<Int>

    @GET("mobile/v1/columnContent/getHomeFloorCourseFilterOptions")
    suspend fun getCourseFilterOptions(
        @Query("scene") scene: Int?, // 场景标识
        @Query("type") type: Int?
    ): BaseResponse<ChargingCourseFilterOptionBean>

    /**
     * The response carries no payload, only the BaseResponse wrapper.
     */
    @POST("mobile/v1/topic/updateTopicStudentNum")
    suspend fun updateTopicStudentNum(
        @Query("id") id: String // 传课程list条目 id
    ): BaseResponse<Unit>

    /**
     * The returned TopicCourseDetail has the same type that CourseLocalRepository caches per topic
     * id.
     */
    @GET("mobile/v1/topicDetails/getTopicCourseDetailList")
    suspend fun getSelectTopicDetailsList(
        @Query("topicId") topicId: String? //课程id
    ): BaseResponse<TopicCourseDetail>

    /**
     * pageNum and pageSize choose the page of comments for one dynamics id.
     */
    @GET("mobile/v1/dynamicsCommentsForApp/getDynamicsCommentsList")
    suspend fun getDynamicsCommentsList(
        @Query("dynamicsId") dynamicsId: String, // 动态id
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?,
    ): BaseResponse<DynamicsCommentData>

    /**
     * The comment is sent as the request body, and the reply is a DynamicsComments.
     */
    @POST("mobile/v1/dynamicsCommentsForApp/reviewDynamicsComments")
    suspend fun reviewDynamicsComments(
        @Body dynamicsComment: DynamicsCommentVideo
    ): BaseResponse<DynamicsComments>

    /**
     * The reply is sent as a ReplyCommentsVideo body and answered with a ReplyComment.
     */
    @POST("mobile/v1/dynamicsCommentsForApp/replyComments")
    suspend fun replyComments(
        @Body replyComments: ReplyCommentsVideo
    ): BaseResponse<ReplyComment>
}
