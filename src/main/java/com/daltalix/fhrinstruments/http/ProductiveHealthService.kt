/*
 * Declares the Retrofit suspend calls for rehabilitation plans and electrical stimulation: listing
 * and reading plans, fetching a pressure table, saving treatment and evaluation results, and
 * creating and paging custom stimulation tasks. Each returns a BaseResponse. getPressureDetailById
 * and saveEvaluateReport declare a nullable payload, so a successful response may still carry no
 * data.
 */
package com.daltalix.fhrinstruments.http

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.ListEntity
import com.daltalix.fhrinstruments.productive.db.model.bean.StimulateModel
import com.daltalix.fhrinstruments.productive.entity.GPlanCustomStimulation
import com.daltalix.fhrinstruments.productive.entity.HistoryItem
import com.daltalix.fhrinstruments.productive.entity.HistoryRequestData
import com.daltalix.fhrinstruments.productive.entity.Plan
import com.daltalix.fhrinstruments.productive.entity.PlanDetail
import com.daltalix.fhrinstruments.productive.entity.PlanRequestData
import com.daltalix.fhrinstruments.productive.entity.PressureDetail
import com.daltalix.fhrinstruments.productive.entity.ReportData
import com.daltalix.fhrinstruments.productive.entity.StimulateData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * saveStimulate and saveEvaluateReport are each declared twice with the same path but different
 * body types, so Kotlin picks the overload from the argument's static type. A StimulateModel goes
 * through the lower pair, and StimulateData or ReportData go through the upper ones, so one
 * endpoint receives whichever shape the converter serializes. For
 * getGPlanCustomStimulationByUserId, Retrofit leaves a null pageNum or pageSize out of the URL.
 * getPlanDetail and getRandomBasePlanDetail send the same equipmentId and id query parameters to
 * different paths.
 */
interface ProductiveHealthService {

    /**
     * 根据参数获取康复方案列表
     */
    @POST("/mobile/v1/basePlan/getBasePlanByParams")
    suspend fun getPlanList(@Body request: PlanRequestData): BaseResponse<List<Plan>>

    /**
     * 获取指定类型的康复历史记录
     */
    @POST("/mobile/v1/basePlan/getRecoveryRecordListByParams")
    suspend fun getHistory(
        @HeaderMap headers: MutableMap<String, Int>,
        @Body body: HistoryRequestData,
    ): BaseResponse<MutableList<HistoryItem>>

    /**
     * 获取康复方案详情
     */
    @GET("/mobile/v1/basePlan/getBasePlanDetail")
    suspend fun getPlanDetail(@Query("equipmentId") equipmentId: String, @Query("id") id: String): BaseResponse<PlanDetail>

    /**
     * 随机方案
     */
    @GET("/mobile/v1/basePlan/getRandomBasePlanDetail")
    suspend fun getRandomBasePlanDetail(@Query("equipmentId") equipmentId: String, @Query("id") id: String): BaseResponse<PlanDetail>

    /**
     * 保存治疗数据
     */
    @POST("/mobile/v1/basePlan/saveStimulate")
    suspend fun saveStimulate(@Body request: StimulateData):BaseResponse<Any>

    /**
     * 上传评估数据
     */
    @POST("/mobile/v1/basePlan/saveEvaluateReport")
    suspend fun saveEvaluateReport(@Body request: ReportData): BaseResponse<String?>

    /**
     * 获取指定设备盆底肌测力表
     */
    @GET("/mobile/v1/basePlan/getPressureDetailById")
    suspend fun getPressureDetailById(@Query("id") id: String): BaseResponse<PressureDetail?>

    /**
     * 新建电刺激治疗任务
     */
    @POST("/mobile/v1/stimulation/saveOrUpdateGPlanCustomStimulation")
    suspend fun saveOrUpdateGPlanCustomStimulation(@Body request: GPlanCustomStimulation): BaseResponse<Any>

    /**
     * 获取自定义电刺激任务
     */
    @GET("/mobile/v1/stimulation/getGPlanCustomStimulationByUserId")
    suspend fun getGPlanCustomStimulationByUserId(@Query("pageNum") pageNum: Int?, @Query("pageSize") pageSize: Int?): BaseResponse<ListEntity<GPlanCustomStimulation>>

    /**
     * 获取电刺激自定义数据详情
     */
    @GET("/mobile/v1/stimulation/getGPlanCustomStimulationById")
    suspend fun getGPlanCustomStimulationById(@Query("id") id: String): BaseResponse<GPlanCustomStimulation>


    /**
     * 保存评估数据
     */
    @POST("/mobile/v1/basePlan/saveEvaluateReport")
    suspend fun saveEvaluateReport(@Body request: StimulateModel): BaseResponse<String?>

    /**
     * 上传治疗/评估数据结果
     */
    @POST("/mobile/v1/basePlan/saveStimulate")
    suspend fun saveStimulate(@Body request: StimulateModel): BaseResponse<Any>
}
