/*
 * Declares the home module's HTTP endpoints as suspend functions whose Ktorfit annotations map
 * them to relative paths, query parameters, headers or a request body. Each call returns a
 * BaseResponse wrapping the typed payload, so callers unwrap the result themselves.
 * _HomeServiceImpl implements every method here and hard-codes the same path and key strings, so a
 * changed path, query name or header name here must match there. Default argument values declared
 * here apply when callers go through this interface.
 */
package com.daltalix.kmp.mod_home.repository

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

import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Header
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Query

interface HomeService {

    /**
     * All four parameters default to null, and a null one is left out of the query string rather
     * than sent empty, so a bare call lets the server pick its own paging and ordering.
     */
    @GET("mobile/v1/columnContent/getUserKnowledgeRecommendList")
    suspend fun getUserKnowledgeRecommendList(
        @Query("pageNum") pageNum: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("field") field: String? = null,
        @Query("order") order: String? = null,
    ): BaseResponse<List<RecommendKnowledgeBean>>

    /**
     * The api-version header defaults to "2.0.0" and is always sent; orgnationId is the literal
     * query key used, spelling included.
     */
    @GET("mobile/v1/columnContent/getUserHomeInfoByHosIdV2")
    suspend fun getUserHomeInfoByHosIdV2(
        @Query("orgnationId") orgnationId: String?,
        @Header("api-version") apiVersion: String = "2.0.0",
    ): BaseResponse<UserHomeInfoBean>

    /**
     * liveStreamingMerge and newVersion default to false and are always sent, while a null
     * orgnationId is dropped from the query.
     */
    @GET("mobile/v1/columnContent/getListByHosIdAndCodeV2")
    suspend fun getListByHosIdAndCodeV2(
        @Query("code") code: String,
        @Query("liveStreamingMerge") liveStreamingMerge: Boolean = false,
        @Query("newVersion") newVersion: Boolean = false,
        @Query("orgnationId") orgnationId: String?,
    ): BaseResponse<List<HomeFieldListBean>>

    /**
     * reservationId travels in the query string of a POST that has no body; the payload type is
     * left as Any.
     */
    @POST("mobile/v1/reproReservation/confirm")
    suspend fun confirmReproReservation(
        @Query("reservationId") reservationId: String,
    ): BaseResponse<Any>

    /**
     * Same request shape as confirmReproReservation, against the multi-disciplinary reservation
     * path.
     */
    @POST("mobile/v1/multiDisciplinary/confirmMdtReservation")
    suspend fun confirmMdtReservation(
        @Query("reservationId") reservationId: String,
    ): BaseResponse<Any>

    /**
     * The id goes in the query string, not the body, and the payload is read as a Boolean.
     */
    @POST("mobile/v1/rExecutableRecord/completeById")
    suspend fun completeRExecutableRecordById(
        @Query("id") id: String,
    ): BaseResponse<Boolean>

    @GET("mobile/v1/contract/getContractById")
    suspend fun getContractById(
        @Query("contractId") contractId: String,
    ): BaseResponse<UpdateContractResult>

    @GET("mobile/v1/topicDetails/getTopicCourseDetailList")
    suspend fun getTopicCourseDetailList(
        @Query("topicId") topicId: String,
    ): BaseResponse<TopicCourseDetailBean>

    /**
     * The whole request object is sent as the POST body, so the client needs a content converter
     * able to serialize it.
     */
    @POST("mobile/v1/sportDiet/saveSportDietData")
    suspend fun saveSportDietData(
        @Body request: HomeSaveSportDietRequest,
    ): BaseResponse<String>

    /**
     * pregnancyStatus is an Int and is always sent, together with the two required string keys.
     */
    @GET("mobile/v1/userMonitorCardConfig/getUserMonitorCardConfig")
    suspend fun getUserMonitorCardConfig(
        @Query("hospitalId") hospitalId: String,
        @Query("pregnancyStatus") pregnancyStatus: Int,
        @Query("userId") userId: String,
    ): BaseResponse<UserMonitorCardConfigBean>

    @POST("mobile/v1/userMonitorCardConfig/saveUserMonitorCardConfig")
    suspend fun saveUserMonitorCardConfig(
        @Body params: SaveUserMonitorCardConfigBean,
    ): BaseResponse<String>

    /**
     * userId is sent as a request header, not a query parameter, and each of the two values is
     * omitted when null.
     */
    @GET("mobile/v1/vipObstetricRound/getHomeCheckRemindCard")
    suspend fun getHomeCheckRemindCardData(
        @Query("pregnantId") pregnantId: String?,
        @Header("userId") userId: String?,
    ): BaseResponse<OnGetHomeCheckRemindCardData>
}
