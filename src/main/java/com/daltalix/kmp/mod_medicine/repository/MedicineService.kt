/*
 * Declares the medication module's endpoints as suspend functions for Ktorfit. Each annotation
 * names the HTTP method and a path relative to the base URL, and each reply is a BaseResponse
 * around a typed payload. _MedicineServiceImpl turns the declarations into requests: @Body objects
 * go as the request body, @Query values as query parameters, and @Path values into the {taskId}
 * placeholder. Recognition takes two calls: a POST that returns task data, then a GET keyed by
 * taskId.
 */
package com.daltalix.kmp.mod_medicine.repository

import com.daltalix.kmp.mod_medicine.bean.AddSportDietDataVo
import com.daltalix.kmp.mod_medicine.bean.BatchSaveMedicationPlanRequest
import com.daltalix.kmp.mod_medicine.bean.DefinitionCommonPage
import com.daltalix.kmp.mod_medicine.bean.DefinitionCommonRequest
import com.daltalix.kmp.mod_medicine.bean.DrugRecognitionRequest
import com.daltalix.kmp.mod_medicine.bean.DrugRecognitionResultData
import com.daltalix.kmp.mod_medicine.bean.MedicationFrequencyOption
import com.daltalix.kmp.mod_medicine.bean.MedicationPlanPage
import com.daltalix.kmp.mod_medicine.bean.MedicationRecognitionRequest
import com.daltalix.kmp.mod_medicine.bean.MedicationRecognitionResultData
import com.daltalix.kmp.mod_medicine.bean.MedicationRecognitionTaskData
import com.daltalix.kmp.mod_medicine.bean.MedicationRemindSettingVO
import com.daltalix.kmp.mod_medicine.bean.PharmacyCalendarDayBo
import com.daltalix.kmp.mod_medicine.bean.PharmacyCalendarQueryVO
import com.daltalix.kmp.mod_medicine.bean.PharmacyDayRecordBo
import com.daltalix.kmp.mod_medicine.bean.PharmacyDayRecordQueryVO
import com.daltalix.kmp.mod_medicine.bean.SaveMedicationRemindSettingVO
import com.daltalix.kmp.overseas.net.bean.BaseResponse

import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.DELETE
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Path
import de.jensklingenberg.ktorfit.http.Query

/**
 * The paths carry no leading slash, and the implementation appends them directly after the base
 * URL.
 */
interface MedicineService {
    /**
     * Takes a list, so many plans are saved in one request; the single-plan form is
     * saveOrUpdateMedicationPlan.
     */
    @POST("mobile/v1/medicationPlan/batchSaveMedicationPlan")
    suspend fun batchSaveMedicationPlan(@Body request: List<BatchSaveMedicationPlanRequest>): BaseResponse<Boolean>

    /**
     * The id is sent as a query parameter on DELETE, not as part of the path.
     */
    @DELETE("mobile/v1/medicationPlan/deleteMedicationPlanById")
    suspend fun deleteMedicationPlanById(@Query("id") id: Long): BaseResponse<Boolean>

    /**
     * 查询药品信息分页 | 返回药品列表与分页信息，支持关键词与语言类型筛选。
     */
    @POST("mobile/v1/definitionCommon/getDefinitionCommonByParam")
    suspend fun getDefinitionCommonByParam(@Body request: DefinitionCommonRequest): BaseResponse<DefinitionCommonPage>

    /**
     * taskId fills the {taskId} segment, and the implementation URL-encodes it before building the
     * path.
     */
    @GET("mobile/v1/medicationRecognition/drug/result/{taskId}")
    suspend fun getMedicationDrugRecognitionResult(@Path("taskId") taskId: String): BaseResponse<DrugRecognitionResultData>

    @GET("mobile/v1/medicationRecognition/plan/result/{taskId}")
    suspend fun getMedicationPlanRecognitionResult(
        @Path("taskId") taskId: String,
    ): BaseResponse<MedicationRecognitionResultData>

    @GET("mobile/v1/medicationPlan/getMedicationRemindSetting")
    suspend fun getMedicationRemindSetting(): BaseResponse<MedicationRemindSettingVO>

    @POST("mobile/v1/pharmacy/getPharmacyCalendarStatus")
    suspend fun getPharmacyCalendarStatus(@Body request: PharmacyCalendarQueryVO): BaseResponse<List<PharmacyCalendarDayBo>>

    @POST("mobile/v1/pharmacy/getUserMedicineDayRecord")
    suspend fun getUserMedicineDayRecord(@Body request: PharmacyDayRecordQueryVO): BaseResponse<PharmacyDayRecordBo>

    @GET("mobile/v1/medicationPlan/listMedicationFrequencyOptions")
    suspend fun listMedicationFrequencyOptions(): BaseResponse<List<MedicationFrequencyOption>>

    /**
     * userId is nullable. When it is null the implementation leaves it out of the query, while
     * pageSize and pageNum are always sent.
     */
    @GET("mobile/v1/medicationPlan/pageMedicationPlan")
    suspend fun pageMedicationPlan(
        @Query("userId") userId: String?,
        @Query("pageSize") pageSize: Int,
        @Query("pageNum") pageNum: Int,
    ): BaseResponse<MedicationPlanPage>

    /**
     * Returns task data rather than a finished result; the drug result comes from
     * getMedicationDrugRecognitionResult.
     */
    @POST("mobile/v1/medicationRecognition/drug/recognize")
    suspend fun recognizeMedicationDrug(@Body request: DrugRecognitionRequest): BaseResponse<MedicationRecognitionTaskData>

    /**
     * Plan variant of recognition; it shares the MedicationRecognitionTaskData reply type with
     * drug recognition.
     */
    @POST("mobile/v1/medicationRecognition/plan/recognize")
    suspend fun recognizeMedicationPlan(
        @Body request: MedicationRecognitionRequest,
    ): BaseResponse<MedicationRecognitionTaskData>

    @POST("mobile/v1/medicationPlan/saveMedicationRemindSetting")
    suspend fun saveMedicationRemindSetting(@Body request: SaveMedicationRemindSettingVO): BaseResponse<Boolean>

    /**
     * 保存/更新单个提醒计划 | 返回是否保存成功。
     */
    @POST("mobile/v1/medicationPlan/saveOrUpdateMedicationPlan")
    suspend fun saveOrUpdateMedicationPlan(@Body request: BatchSaveMedicationPlanRequest): BaseResponse<Boolean>

    /**
     * 临时用药 | 计划用药 | 记录更新在同一 body。
     */
    @POST("mobile/v1/sportDiet/saveSportDietData")
    suspend fun saveSportDietData(@Body request: AddSportDietDataVo): BaseResponse<String>
}
