/*
 * Declares the app's HTTP endpoints as a Retrofit interface of suspend functions, so each call
 * runs inside a coroutine and yields the server's reply wrapped in BaseResponse. GET endpoints
 * carry their inputs as query parameters, while POST endpoints send a single request-body object.
 * Parameters with defaults can be left out by callers, and the default value is then still sent.
 */
package com.daltalix.common.http

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.DictionaryByParentId
import com.daltalix.common.bean.NewMainPageColumnContentSub
import com.daltalix.common.bean.OnCheckUserPsychologyCountBean
import com.daltalix.common.bean.OnQiniuTokenBean
import com.daltalix.common.bean.SaveConsentRecord
import com.daltalix.common.bean.SignRecord
import com.daltalix.common.bean.TopicCourseDetail
import com.daltalix.common.bean.TransformationUrlRequestBean
import com.daltalix.common.bean.UpdateContractResult
import com.daltalix.common.bean.ai.MDTListData
import com.daltalix.common.bean.ai.MoodDiaryRecord
import com.daltalix.common.bean.ai.QiNiuUploadToken
import com.daltalix.common.bean.ai.SaveMoodDiaryRecordRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface BaseService {

    /**
     * signStatus is sent as 2 unless the caller passes another value; the two sign-time bounds are
     * plain strings, passed through unchanged.
     */
    @GET("/mobile/v1/consentRecord/getConsentRecordList")
    suspend fun getConsentRecordList(
        @Query("userId") userId: String,
        @Query("signStatus") signStatus: Int = 2,
        @Query("signTimeStart") signTimeStart: String,
        @Query("signTimeEnd") signTimeEnd: String,
    ): BaseResponse<List<SignRecord>>

    @GET("/mobile/v1/contract/getContractById")
    suspend fun getContractById(
        @Query("contractId") contractId: String
    ): BaseResponse<UpdateContractResult>

    @POST("/mobile/v1/contract/updateContract")
    suspend fun updateContract(
        @Body updateContractResult: UpdateContractResult
    ): BaseResponse<UpdateContractResult>

    @POST("/mobile/v1/consentRecord/saveConsentRecord")
    suspend fun saveConsentRecord(
        @Body params: SaveConsentRecord
    ): BaseResponse<Any>

    @GET("/mobile/v1/vipPsychology/checkUserPsychologyCount")
    suspend fun checkUserPsychologyCount(
        @Query("type") type: Int = 1
    ): BaseResponse<OnCheckUserPsychologyCountBean>


    /**
     * Unlike most paths here, this one has no leading slash, so Retrofit resolves it against the
     * base URL's path rather than from the host root.
     */
    @GET("mobile/v1/mkActivities/activitiesShare")
    suspend fun activitiesShare(
        @Query("id") id: String,//活动ID
        @Query("type") type: Int
    ): BaseResponse<Any>

    /**
     * Also relative to the base URL's path, for the same reason as activitiesShare.
     */
    @GET("mobile/v1/mkActivitiesRecord/addUserActivitiesRecord")
    suspend fun addUserActivitiesRecord(
        @Query("id") id: String
    ): BaseResponse<Any>

    /**
     * Retrofit leaves out any query parameter whose value is null, so with only businessType
     * given, the URL carries just that one key.
     */
    @GET("/mobile/v1/utils/getRestrictedQiNiuToken")
    suspend fun getQiniuToken(
        @Query("businessType") businessType: Int,
        @Query("fileSize") fileSize: Long? = null,
        @Query("fileType") fileType: String? = null,
        @Query("suffix") suffix: String? = null
    ): BaseResponse<OnQiniuTokenBean>

    @GET("/mobile/v1/monitor/saveOrUpdateAudioUrl")
    suspend fun saveOrUpdateAudioUrl(
        @Query("audioUrl") audioUrl: String,
        @Query("monitorId") monitorId: String
    ): BaseResponse<Any>

    /**
     * Hits the same path as saveOrUpdateAudioUrl but adds fetalNumber, which is 1 by default;
     * passing null leaves the key out of the URL entirely.
     */
    @GET("/mobile/v1/monitor/saveOrUpdateAudioUrl")
    suspend fun saveOrUpdateAudioUrlNew(
        @Query("audioUrl") audioUrl: String,
        @Query("monitorId") monitorId: String,
        @Query("fetalNumber") fetalNumber: Int? = 1
    ): BaseResponse<Any>

    /**
     * Although it is a lookup, this is a POST whose request body is the list of strings itself.
     */
    @POST("/mobile/v1/dictionary/getDictionaryByParentId")
    suspend fun getDictionaryList(
        @Body list: List<String>
    ): BaseResponse<List<DictionaryByParentId>>

    /**
     * The key is spelled "orgnationId" and must stay so to match the server; newVersion,
     * liveStreamingMerge and code are always sent with these values unless overridden.
     */
    @GET("/mobile/v1/columnContent/getHomeFloorListByHosIdAndCode")
    suspend fun getNewHomeMainpageData(
        @Query("orgnationId") id: String,
        @Query("newVersion") newVersion: String = "1",
        @Query("liveStreamingMerge") liveStreamingMerge: String = "1",
        @Query("code") code: String = "ai_tools"
    ): BaseResponse<List<NewMainPageColumnContentSub>>

    @GET("/mobile/v1/topicDetails/getTopicCourseDetailList")
    suspend fun getCourseDetail(
        @Query("topicId") topicId: String,
    ): BaseResponse<TopicCourseDetail>

    @POST("/mobile/v1/moodDiaryRecord/saveMoodDiaryRecord")
    suspend fun saveMoodDiaryRecord(
        @Body request: SaveMoodDiaryRecordRequest
    ): BaseResponse<MoodDiaryRecord>

    @GET("/mobile/v1/moodDiaryRecord/getDiaryAudioUploadToken")
    suspend fun getDiaryAudioUploadToken(
        @Query("contentType") contentType: String,
        @Query("filename") filename: String
    ): BaseResponse<QiNiuUploadToken>

    /**
     * The request object goes in the body, and the reply is a plain list of strings.
     */
    @POST("/mobile/v1/utils/transformationUrls")
    suspend fun transformationUrl(@Body urls: TransformationUrlRequestBean): BaseResponse<List<String>>

    /**
     * This parameter key is "organizationId", spelled differently from the one in
     * getNewHomeMainpageData.
     */
    @GET("/mobile/v1/columnContent/getMdtList")
    suspend fun getMdtList(
        @Query("organizationId") organizationId: String
    ): BaseResponse<List<MDTListData>>

}
