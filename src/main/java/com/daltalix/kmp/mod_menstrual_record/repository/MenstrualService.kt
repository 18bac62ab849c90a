/*
 * Declares the HTTP endpoints for menstrual cycle records, intercourse records, the latest
 * ovulation test, mood and weight readings, the pregnancy-preparation profile, the pregnancy
 * calendar and growth hints. Each endpoint is a suspend function that returns its data wrapped in
 * BaseResponse. The Ktorfit annotations give each method its HTTP verb and a relative path, and
 * they map the arguments to query parameters or a request body. An implementation is obtained from
 * a Ktorfit instance, so every path here is resolved against that instance's base URL.
 */
package com.daltalix.kmp.mod_menstrual_record.repository

import com.daltalix.kmp.mod_baby_growth.bean.GrowthHintModel
import com.daltalix.kmp.mod_menstrual_record.bean.GoodPregnancyCalendarModel
import com.daltalix.kmp.mod_menstrual_record.bean.IntercourseSaveRequest
import com.daltalix.kmp.mod_menstrual_record.bean.LatestEmotionRecord
import com.daltalix.kmp.mod_menstrual_record.bean.MenstrualRecordModel
import com.daltalix.kmp.mod_menstrual_record.bean.MenstrualRecordSaveRequest
import com.daltalix.kmp.mod_menstrual_record.bean.SaveOrUpdateProfileRequest
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Query

/**
 * Every method suspends and must be called from a coroutine. Nullable query arguments with a null
 * default, such as dateMonth or the three arguments of deleteRecord, are left out of the URL when
 * they are null. deleteRecord and getNowGrowth are POSTs that carry only query parameters and no
 * body.
 */
interface MenstrualService {

    /** 查询用户的月经周期记录 */
    @GET("mobile/v1/menstrualCycle/getUserCycleRecordList")
    suspend fun getUserCycleRecordList(
        @Query("userId") userId: String,
        @Query("dateMonth") dateMonth: String? = null,
    ): BaseResponse<List<MenstrualRecordModel>>

    /** 保存或更新用户月经记录 */
    @POST("mobile/v1/menstrualRecord/saveOrUpdateRecord")
    suspend fun saveOrUpdateRecord(
        @Body request: MenstrualRecordSaveRequest,
    ): BaseResponse<Unit>

    /** 删除月经记录 */
    @POST("mobile/v1/menstrualRecord/deleteRecord")
    suspend fun deleteRecord(
        @Query("recordId") recordId: String? = null,
        @Query("cycleId") cycleId: String? = null,
        @Query("menstrualEndDate") menstrualEndDate: String? = null,
    ): BaseResponse<Unit>

    /** 获取指定日期及之前最近一条排卵试纸结果 */
    @GET("mobile/v1/ovulationTestStripRecord/getLatestResultOnOrBefore")
    suspend fun getLatestOvulationResultOnOrBefore(
        @Query("date") date: String,
    ): BaseResponse<Int?>

    /** 查询用户在指定月份的亲密行为记录 */
    @GET("mobile/v1/userIntercourseRecord/listByMonth")
    suspend fun listIntercourseByMonth(
        @Query("yearMonth") yearMonth: String,
    ): BaseResponse<List<String>>

    /** 亲密行为保存 */
    @POST("mobile/v1/userIntercourseRecord/saveOrUpdate")
    suspend fun saveOrUpdateIntercourse(
        @Body request: IntercourseSaveRequest,
    ): BaseResponse<Unit>

    /** 获取指定日期最近一条情绪记录 */
    @GET("mobile/v1/moodDiaryRecord/getLatestEmotionOnOrBefore")
    suspend fun getLatestEmotionOnOrBefore(
        @Query("date") date: String,
    ): BaseResponse<LatestEmotionRecord?>

    /** 获取某日期最近一条体重 */
    @GET("mobile/v1/monitor/getLatestWeightOnOrBefore")
    suspend fun getLatestWeightOnOrBefore(
        @Query("date") date: String,
    ): BaseResponse<Double?>

    /** 保存或更新备孕信息 */
    @POST("mobile/v1/pregnant/saveOrUpdatePregnant")
    suspend fun saveOrUpdatePregnant(
        @Body request: SaveOrUpdateProfileRequest,
    ): BaseResponse<Unit>

    /** 获取备孕日历 */
    @GET("mobile/v1/menstrualCycle/getGoodPregnancyCalendar")
    suspend fun getGoodPregnancyCalendar(
        @Query("userId") userId: String,
    ): BaseResponse<GoodPregnancyCalendarModel>

    /** 获取成长提示列表 */
    @POST("mobile/v1/growth/getNowGrowth")
    suspend fun getNowGrowth(
        @Query("day") day: Int,
        @Query("type") type: Int,
    ): BaseResponse<List<GrowthHintModel>>
}
