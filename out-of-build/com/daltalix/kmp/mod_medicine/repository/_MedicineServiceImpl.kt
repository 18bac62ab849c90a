/*
 * Turns calls on MedicineService into Ktor HTTP requests and typed replies.
 * Ktorfit.createMedicineService passes _MedicineServiceImpl three things: the Ktorfit instance's
 * base URL, its client, and a converter helper wrapped around that instance. Each override fills a
 * request builder with the HTTP method, a URL made of basePath, a slash and a fixed endpoint path,
 * and then either a body object or query parameters. The helper's suspendResponse runs the request
 * and converts the reply using the TypeInfo of the full BaseResponse type, and the override casts
 * that result back to its declared type. The class keeps no state beyond its three constructor
 * values, so the calls do not depend on one another's order.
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
import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.InternalKtorfitApi
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import io.ktor.client.HttpClient
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo

/**
 * Reads baseUrl and httpClient from the receiving Ktorfit and builds a new converter helper around
 * it. Each call therefore yields a new implementation that shares the same client.
 */
@OptIn(InternalKtorfitApi::class)
fun Ktorfit.createMedicineService(): MedicineService =
    _MedicineServiceImpl(baseUrl, httpClient, KtorfitConverterHelper(this))

/**
 * Holds only read-only constructor values. basePath prefixes each endpoint URL, and
 * ktorfitConverterHelper both runs the request and converts its reply.
 */
@OptIn(InternalKtorfitApi::class)
internal class _MedicineServiceImpl(
    private val basePath: String,
    private val httpClient: HttpClient,
    private val ktorfitConverterHelper: KtorfitConverterHelper
) : MedicineService {
  // Sends the request object as a POST body to the definition query endpoint. typeInfo keeps the
  // DefinitionCommonPage argument that erasure would otherwise lose, so the helper can decode the
  // nested page. The cast checks only the BaseResponse class, not its type argument.
  override suspend fun getDefinitionCommonByParam(body: DefinitionCommonRequest):
      BaseResponse<DefinitionCommonPage> = ktorfitConverterHelper.suspendResponse(
      request = {
        method = HttpMethod.Post
        url("$basePath/mobile/v1/definitionCommon/getDefinitionCommonByParam")
        setBody(body)
      },
      errorHandler = {},
      responseTypeInfo = typeInfo<BaseResponse<DefinitionCommonPage>>()
      ) as BaseResponse<DefinitionCommonPage>

  // Posts the whole list as one body, so a single request saves every plan in it. An empty list is
  // still sent.
  override suspend fun batchSaveMedicationPlan(body: List<BatchSaveMedicationPlanRequest>):
      BaseResponse<Boolean> = ktorfitConverterHelper.suspendResponse(
      request = {
        method = HttpMethod.Post
        url("$basePath/mobile/v1/medicationPlan/batchSaveMedicationPlan")
        setBody(body)
      },
      errorHandler = {},
      responseTypeInfo = typeInfo<BaseResponse<Boolean>>()
      ) as BaseResponse<Boolean>

  // A GET with all three values as query parameters, each turned into text by Ktor's parameter.
  // For userId "u1", pageSize 20 and pageNum 1, the URL ends in ?userId=u1&pageSize=20&pageNum=1.
  override suspend fun pageMedicationPlan(
      userId: String,
      pageSize: Int,
      pageNum: Int,
  ): BaseResponse<MedicationPlanPage> = ktorfitConverterHelper.suspendResponse(
      request = {
        method = HttpMethod.Get
        url("$basePath/mobile/v1/medicationPlan/pageMedicationPlan")
        parameter("userId", userId)
        parameter("pageSize", pageSize)
        parameter("pageNum", pageNum)
      },
      errorHandler = {},
      responseTypeInfo = typeInfo<BaseResponse<MedicationPlanPage>>()
  ) as BaseResponse<MedicationPlanPage>

  // Same POST shape as batchSaveMedicationPlan, but the body is a single plan object.
  override suspend fun saveOrUpdateMedicationPlan(body: BatchSaveMedicationPlanRequest):
      BaseResponse<Boolean> = ktorfitConverterHelper.suspendResponse(
      request = {
        method = HttpMethod.Post
        url("$basePath/mobile/v1/medicationPlan/saveOrUpdateMedicationPlan")
        setBody(body)
      },
      errorHandler = {},
      responseTypeInfo = typeInfo<BaseResponse<Boolean>>()
      ) as BaseResponse<Boolean>

  // POSTs the calendar query and decodes the data as a list of calendar days.
  override suspend fun getPharmacyCalendarStatus(body: PharmacyCalendarQueryVO):
      BaseResponse<List<PharmacyCalendarDayBo>> = ktorfitConverterHelper.suspendResponse(
      request = {
        method = HttpMethod.Post
        url("$basePath/mobile/v1/pharmacy/getPharmacyCalendarStatus")
        setBody(body)
      },
      errorHandler = {},
      responseTypeInfo = typeInfo<BaseResponse<List<PharmacyCalendarDayBo>>>()
      ) as BaseResponse<List<PharmacyCalendarDayBo>>

  // POSTs the day query and decodes one day record.
  override suspend fun getUserMedicineDayRecord(body: PharmacyDayRecordQueryVO):
      BaseResponse<PharmacyDayRecordBo> = ktorfitConverterHelper.suspendResponse(
      request = {
        method = HttpMethod.Post
        url("$basePath/mobile/v1/pharmacy/getUserMedicineDayRecord")
        setBody(body)
      },
      errorHandler = {},
      responseTypeInfo = typeInfo<BaseResponse<PharmacyDayRecordBo>>()
      ) as BaseResponse<PharmacyDayRecordBo>

  // POSTs the sport/diet entry; the reply's data is decoded as a plain String.
  override suspend fun saveSportDietData(body: AddSportDietDataVo): BaseResponse<String> =
      ktorfitConverterHelper.suspendResponse(
      request = {
        method = HttpMethod.Post
        url("$basePath/mobile/v1/sportDiet/saveSportDietData")
        setBody(body)
      },
      errorHandler = {},
      responseTypeInfo = typeInfo<BaseResponse<String>>()
      ) as BaseResponse<String>

  // Starts drug recognition with a POST. The reply carries task data, not a finished result; the
  // drug result endpoint is a separate GET keyed by taskId.
  override suspend fun recognizeMedicationDrug(body: DrugRecognitionRequest):
      BaseResponse<MedicationRecognitionTaskData> = ktorfitConverterHelper.suspendResponse(
      request = {
        method = HttpMethod.Post
        url("$basePath/mobile/v1/medicationRecognition/drug/recognize")
        setBody(body)
      },
      errorHandler = {},
      responseTypeInfo = typeInfo<BaseResponse<MedicationRecognitionTaskData>>()
      ) as BaseResponse<MedicationRecognitionTaskData>

  // Places taskId into the path by plain string interpolation with no encoding, so its text
  // becomes part of the path exactly as given. For example, taskId "abc" requests
  // .../drug/result/abc.
  override suspend fun getMedicationDrugRecognitionResult(taskId: String):
      BaseResponse<DrugRecognitionResultData> = ktorfitConverterHelper.suspendResponse(
      request = {
        method = HttpMethod.Get
        url("$basePath/mobile/v1/medicationRecognition/drug/result/$taskId")
      },
      errorHandler = {},
      responseTypeInfo = typeInfo<BaseResponse<DrugRecognitionResultData>>()
      ) as BaseResponse<DrugRecognitionResultData>

  // Plan counterpart of recognizeMedicationDrug: it POSTs the request and gets task data back.
  override suspend fun recognizeMedicationPlan(body: MedicationRecognitionRequest):
      BaseResponse<MedicationRecognitionTaskData> = ktorfitConverterHelper.suspendResponse(
      request = {
        method = HttpMethod.Post
        url("$basePath/mobile/v1/medicationRecognition/plan/recognize")
        setBody(body)
      },
      errorHandler = {},
      responseTypeInfo = typeInfo<BaseResponse<MedicationRecognitionTaskData>>()
      ) as BaseResponse<MedicationRecognitionTaskData>

  // Fetches the plan recognition result, with taskId interpolated into the path unchanged, as in
  // the drug variant.
  override suspend fun getMedicationPlanRecognitionResult(taskId: String):
      BaseResponse<MedicationRecognitionResultData> = ktorfitConverterHelper.suspendResponse(
      request = {
        method = HttpMethod.Get
        url("$basePath/mobile/v1/medicationRecognition/plan/result/$taskId")
      },
      errorHandler = {},
      responseTypeInfo = typeInfo<BaseResponse<MedicationRecognitionResultData>>()
      ) as BaseResponse<MedicationRecognitionResultData>

  // POSTs the reminder settings and gets back a Boolean.
  override suspend fun saveMedicationRemindSetting(body: SaveMedicationRemindSettingVO):
      BaseResponse<Boolean> = ktorfitConverterHelper.suspendResponse(
      request = {
        method = HttpMethod.Post
        url("$basePath/mobile/v1/medicationPlan/saveMedicationRemindSetting")
        setBody(body)
      },
      errorHandler = {},
      responseTypeInfo = typeInfo<BaseResponse<Boolean>>()
      ) as BaseResponse<Boolean>

  // A GET with no parameters or body.
  override suspend fun getMedicationRemindSetting(): BaseResponse<MedicationRemindSettingVO> =
      ktorfitConverterHelper.suspendResponse(
      request = {
        method = HttpMethod.Get
        url("$basePath/mobile/v1/medicationPlan/getMedicationRemindSetting")
      },
      errorHandler = {},
      responseTypeInfo = typeInfo<BaseResponse<MedicationRemindSettingVO>>()
      ) as BaseResponse<MedicationRemindSettingVO>

  // A GET with no parameters; the data decodes as a list of frequency options.
  override suspend fun listMedicationFrequencyOptions():
      BaseResponse<List<MedicationFrequencyOption>> = ktorfitConverterHelper.suspendResponse(
      request = {
        method = HttpMethod.Get
        url("$basePath/mobile/v1/medicationPlan/listMedicationFrequencyOptions")
      },
      errorHandler = {},
      responseTypeInfo = typeInfo<BaseResponse<List<MedicationFrequencyOption>>>()
      ) as BaseResponse<List<MedicationFrequencyOption>>

  // Uses DELETE with the id as a query parameter rather than in the path or body. For example, id
  // 42 gives ...?id=42.
  override suspend fun deleteMedicationPlanById(id: Long): BaseResponse<Boolean> =
      ktorfitConverterHelper.suspendResponse(
      request = {
        method = HttpMethod.Delete
        url("$basePath/mobile/v1/medicationPlan/deleteMedicationPlanById")
        parameter("id", id)
      },
      errorHandler = {},
      responseTypeInfo = typeInfo<BaseResponse<Boolean>>()
      ) as BaseResponse<Boolean>
}
