/*
 * Declares the Retrofit HTTP endpoints the postpartum module calls for plans, user schemes,
 * stimulation and evaluation uploads, training records, equipment-user binding, hospital-equipment
 * checks and firmware lookup. Every method is a suspend function, so callers run it inside a
 * coroutine and Retrofit builds the request from the annotations. Reads mostly pass ids as query
 * strings on GET. Uploads send a bean as the POST body, serialized by whichever converter the
 * Retrofit instance is built with. Each reply is decoded into BaseResponse with a typed payload,
 * and callers read that payload from it.
 */
package com.daltalix.postpartum.vm

import com.daltalix.common.base.BaseApplication
import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.FirmwareUpdateBean
import com.daltalix.common.bean.ListEntity
import com.daltalix.postpartum.bean.GPlanCustomStimulation
import com.daltalix.postpartum.bean.HistoryItem
import com.daltalix.postpartum.bean.HistoryRequestData
import com.daltalix.postpartum.bean.Plan
import com.daltalix.postpartum.bean.PlanDetail
import com.daltalix.postpartum.bean.PlanRequestData
import com.daltalix.postpartum.bean.PressureDetail
import com.daltalix.postpartum.bean.ReportData
import com.daltalix.postpartum.bean.SaveAssessmentRequest
import com.daltalix.postpartum.bean.SaveTrainingRequest
import com.daltalix.postpartum.bean.StimulateData
import com.daltalix.postpartum.bean.StimulateModel
import com.daltalix.postpartum.home.bean.AddUserBybindUerRequest
import com.daltalix.postpartum.home.bean.AssessmentList
import com.daltalix.postpartum.home.bean.HospitalEquipmentVO
import com.daltalix.postpartum.home.bean.PlanDetailNew
import com.daltalix.postpartum.home.bean.PlanDetailPage
import com.daltalix.postpartum.home.bean.QuestionAnswer
import com.daltalix.postpartum.home.bean.SelectPlan
import com.daltalix.postpartum.home.bean.UpDateBindEquipmentUser
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

interface ProductiveHealthNewService {
    /**
     * 获取计划列表
     */
    @POST("/mobile/v1/basePlan/getBasePlanByParams")
    suspend fun getPlanList(@Body planRequestData: PlanRequestData): BaseResponse<List<Plan>>

    /**
     * 获取方案详情
     */
    @GET("/mobile/v1/basePlan/getBasePlanDetail")
    suspend fun getPlanDetail(
        @Query("equipmentId") equipmentId: String,
        @Query("id") id: String
    ): BaseResponse<PlanDetail>
    /**
     * 获取压力模式详情
     */
    @GET("/mobile/v1/basePlan/getPressureDetailById")
    suspend fun getPressureDetailById(@Query("id") id: String): BaseResponse<PressureDetail>

    /**
     * 反馈数据上传
     */
    @POST("/mobile/v1/basePlan/saveStimulate")
    suspend fun saveStimulate(@Body request: StimulateData): BaseResponse<Any>

    /**
     * 反馈数据上传
     */
    @POST("/mobile/v1/basePlan/saveStimulate")
    suspend fun saveStimulate(@Body request: StimulateModel): BaseResponse<Any>


    /**
     * 评估数据上传
     */
    @POST("/mobile/v1/basePlan/saveEvaluateReport")
    suspend fun saveEvaluateReport(@Body request: ReportData): BaseResponse<String>

    /**
     * 评估数据上传
     */
    @POST("/mobile/v1/basePlan/saveEvaluateReport")
    suspend fun saveEvaluateReport(@Body request: StimulateModel): BaseResponse<String>


    /**
     * 获取历史记录
     */
    @POST("/mobile/v1/basePlan/getRecoveryRecordListByParams")
    suspend fun getHistory(
        @HeaderMap headValue: MutableMap<String, Int>?,
        @Body historyRequestData: HistoryRequestData
    ): BaseResponse<List<HistoryItem>>

    /**
     * 随机方案获取
     */
    @GET("/mobile/v1/basePlan/getRandomBasePlanDetail")
    suspend fun getRandomBasePlanDetail(
        @Query("equipmentId") equipmentId: String,
        @Query("id") id: String
    ): BaseResponse<PlanDetail>

    /**
     * 查询用户问卷
     */
    @GET("/mobile/v1/userPlan/getQuestionAnswer")
    suspend fun getQuestionAnswer(@Query("userId") userId: String = BaseApplication.instance.getUserId_2()): BaseResponse<QuestionAnswer>

    /**
     * 获取选项配置定制方案
     */
    @GET("mobile/v1/therapyPlan/getOptionalTherapyPlanList")
    suspend fun getOptionalTherapyPlanList(@Query("type") type: Int?, @Query("deviceId") deviceId: String?): BaseResponse<List<SelectPlan>>

    /**
     * 获取用户方案详情
     */
    @GET("mobile/v1/userPlan/getUserSchemeDetails")
    suspend fun getUserSchemeDetails(@Query("equipmentUserId") equipmentUserId: String?,@Query("id") planId: String?): BaseResponse<PlanDetailNew>

    /**
     * 获取用户方案配置
     */
    @GET("mobile/v1/userPlan/getUserSchemeConfigDetails")
    suspend fun getUserSchemeConfigDetails(@Query("id") id: String?,@Query("equipmentUserId") equipmentUserId: String?): BaseResponse<PlanDetailPage>

    /**
     * 获取用户方案列表
     * [type] 方案类型，空代表不限
     * [equipmentUserId] 设备用户 id
     * [filterEquipment] 是否按设备过滤
     */
    @GET("/mobile/v1/userPlan/getUserSchemeList")
    suspend fun getUserSchemeList(
        @Query("type") type: Int?,@Query("equipmentUserId") equipmentUserId: String?,
        @Query("filterEquipment") filterEquipment: Boolean?): BaseResponse<List<PlanDetailNew>>

    /**
     * 新增用户并绑定设备
     */
    @POST("/mobile/v1/userPlan/addUserBybindUser")
    suspend fun addUserBybindUser(@Body bean: AddUserBybindUerRequest): BaseResponse<Any>

    /**
     * 保存用户选择的方案
     */
    @GET("mobile/v1/userPlan/saveOptionsScheme")
    suspend fun saveOptionsScheme(@Query("planId") planId: String): BaseResponse<Any>
    /**
     * 保存训练记录
     */
    @POST("mobile/v1/userTraining/saveUserTrainingRecord")
    suspend fun saveUserTrainingRecord(@Body bean: SaveTrainingRequest): BaseResponse<String>

    /**
     *更新设备用户
     */
    @POST("mobile/v1/equipmentUser/saveOrUpdateEquipmentUser")
    suspend fun saveOrUpdateEquipmentUser(@Body bean: UpDateBindEquipmentUser?): BaseResponse<Any>


    /**
     * 获取自定义方案列表
     */
    @GET("/mobile/v1/stimulation/getGPlanCustomStimulationByUserId")
    suspend fun getGPlanCustomStimulationByUserId(
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?
    ): BaseResponse<ListEntity<GPlanCustomStimulation>>

    /**
     * 获取自定义方案详情
     */
    @GET("/mobile/v1/stimulation/getGPlanCustomStimulationById")
    suspend fun getGPlanCustomStimulationById(
        @Query("id") id: String
    ): BaseResponse<GPlanCustomStimulation>

    /**
     * 新增或编辑自定义方案
     */
    @POST("/mobile/v1/stimulation/saveOrUpdateGPlanCustomStimulation")
    suspend fun saveOrUpdateGPlanCustomStimulation(@Body gPlanCustomStimulation: GPlanCustomStimulation): BaseResponse<Any>

    /**
     * 查询产康数据
     */
    @GET("mobile/v1/monitor/isExistChanKangData")
    suspend fun isExistChanKangData(): BaseResponse<Boolean>

    /**
     * 查询设备是不是医院设备
     */
    @GET("/mobile/v1/userPlan/isHospitalEquipment")
    suspend fun isHospitalEquipment(
        @Query("equipmentId") equipmentId: Long,
    ): BaseResponse<HospitalEquipmentVO>

    /**
     * 查询设备与用户是不是医院设备
     */
    @GET("/mobile/v1/userPlan/isUserHospitalEquipment")
    suspend fun isUserHospitalEquipment(
        @Query("deviceId") deviceId: String,
        @Query("equipmentId") equipmentId: Long,

    ): BaseResponse<Int>

    /**
     * 获取设备用户的评估计划类型列表
     * @param equipmentUserId 设备用户 ID
     */
    @GET("/mobile/v1/evaluationPlan/listTypeByEquipmentId")
    suspend fun listTypeByEquipmentId(
        @Query("equipmentUserId") equipmentUserId: String?,
    ): BaseResponse<List<AssessmentList>>

    /**
     * 保存评估报告
     * @param bean 评估报告数据
     */
    @POST("/mobile/v1/evaluationRecord/saveEvaluationReport")
    suspend fun saveEvaluationReport(
        @Body bean: SaveAssessmentRequest,
    ): BaseResponse<String>

    /**
     * Removes a user scheme through a GET request that carries the scheme id as a query parameter.
     * Because the path has no leading slash, it resolves under the base URL's path rather than the
     * host root, like the other mobile/v1/userPlan calls written without one. The payload is typed
     * Any, so callers get no specific fields out of it beyond what BaseResponse itself provides.
     */
    @GET("mobile/v1/userPlan/removeUserScheme")
    suspend fun removeUserScheme(
        @Query("id") id: String,
    ): BaseResponse<Any>

    /**
     * 固件升级
     *
     * @param battery 电量
     * @param model  产品型号
     * @param name   商品名称
     * @param versionCode 当前固件版本号
     * @return 升级信息
     */
    @GET("/mobile/v1/firmware/getFirmwareUrlByParam")
    suspend fun getFirmwareUrlByParam(
        @Query("battery") battery: String,
        @Query("model") model: String?,
        @Query("name") name: String?,
        @Query("versionCode") versionCode: String?,
    ): BaseResponse<FirmwareUpdateBean>
}
