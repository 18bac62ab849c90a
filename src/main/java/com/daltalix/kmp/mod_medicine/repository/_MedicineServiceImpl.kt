/*
 * Turns MedicineService calls into Ktor requests and typed replies. Ktorfit.createMedicineService
 * passes _MedicineServiceImpl the Ktorfit instance's base URL, its client and a converter helper
 * built from it. Each override builds an HttpRequestBuilder lambda that sets the method by parsing
 * its name and sets the URL by plain concatenation of the base URL and an endpoint path. The
 * lambda then adds either a body or query parameters. The helper's suspendRequest runs that lambda
 * on the stored client and converts the reply to the BaseResponse type given by typeInfo. The
 * class has no mutable state, and the !! on every return turns a null result from the helper into
 * a NullPointerException.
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
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import io.ktor.http.encodeURLPath
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo

/**
 * Builds the implementation from this Ktorfit's baseUrl and httpClient and a new
 * KtorfitConverterHelper wrapping it, returning it as a MedicineService.
 */
@OptIn(InternalKtorfitApi::class)
fun Ktorfit.createMedicineService(): MedicineService =
    _MedicineServiceImpl(baseUrl, httpClient, KtorfitConverterHelper(this))

/**
 * _baseUrl is joined to endpoint paths with no separator, so it must end with a slash. A base
 * ending in "api/" gives "api/mobile/v1/...", while "api" would give "apimobile/v1/...".
 * _httpClient is the client each request runs on and is passed explicitly to the helper.
 */
internal class _MedicineServiceImpl(
    private val _baseUrl: String,
    private val _httpClient: HttpClient,
    private val _helper: de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
) : MedicineService {
    @kotlin.Suppress("NAME_SHADOWING",
    "UNCHECKED_CAST", "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER",
    "REDUNDANT_PROJECTION", "REMOVE_REDUNDANT_CALL_OF_CONVERSION_METHOD")
    
     // POSTs the definition query as the body and decodes a DefinitionCommonPage.
     public override suspend fun getDefinitionCommonByParam(request: DefinitionCommonRequest):
        BaseResponse<DefinitionCommonPage> {
            // The lambda is only handed over here, not run, and the helper decides when to apply
            // it. HttpMethod.parse("POST") yields the standard Post method, and takeFrom parses
            // the concatenated string into the URL builder.
            val _request: HttpRequestBuilder.() -> Unit = {
                method = HttpMethod.parse(method="POST")
                url { takeFrom(this@_MedicineServiceImpl._baseUrl +
                        "mobile/v1/definitionCommon/getDefinitionCommonByParam")
                }
                setBody(request)
            }
            // typeInfo keeps the generic argument DefinitionCommonPage so the converter can decode
            // the nested data. The !! throws NullPointerException if the helper returns null
            // instead of a response.
            return this@_MedicineServiceImpl._helper.suspendRequest(_httpClient,
                    _request, io.ktor.util.reflect.typeInfo<BaseResponse<DefinitionCommonPage>>())!!
        }
    @kotlin.Suppress("NAME_SHADOWING",
    "UNCHECKED_CAST", "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER",
    "REDUNDANT_PROJECTION", "REMOVE_REDUNDANT_CALL_OF_CONVERSION_METHOD")
    
     // Starts plan recognition. The reply is task data, and the outcome is read through
     // getMedicationPlanRecognitionResult by taskId.
     public override suspend fun recognizeMedicationPlan(request: MedicationRecognitionRequest):
        BaseResponse<MedicationRecognitionTaskData> {
            val _request: HttpRequestBuilder.() -> Unit = {
                method = HttpMethod.parse(method="POST")
                url { takeFrom(this@_MedicineServiceImpl._baseUrl +
                        "mobile/v1/medicationRecognition/plan/recognize") }
                setBody(request)
            }
            // The plan and drug recognize calls decode the same MedicationRecognitionTaskData
            // type, so one task model serves both.
            return this@_MedicineServiceImpl._helper.suspendRequest(_httpClient,
                    _request, io.ktor.util.reflect.typeInfo<BaseResponse<MedicationRecognitionTaskData>>())!!
        }
    @kotlin.Suppress("NAME_SHADOWING",
    "UNCHECKED_CAST", "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER",
    "REDUNDANT_PROJECTION", "REMOVE_REDUNDANT_CALL_OF_CONVERSION_METHOD")
    
     // A GET whose only input is the taskId path segment. encodeURLPath percent-encodes characters
     // not allowed in a path before the string is parsed; for example, a space becomes %20.
     public override suspend fun getMedicationPlanRecognitionResult(taskId: String):
        BaseResponse<MedicationRecognitionResultData> {
            val _request: HttpRequestBuilder.() -> Unit = {
                method = HttpMethod.parse(method="GET")
                url { takeFrom(this@_MedicineServiceImpl._baseUrl +
                        "mobile/v1/medicationRecognition/plan/result/${taskId.encodeURLPath()}") 
                }
            }
            return this@_MedicineServiceImpl._helper.suspendRequest(_httpClient,
                    _request, io.ktor.util.reflect.typeInfo<BaseResponse<MedicationRecognitionResultData>>())!!
        }
    @kotlin.Suppress("NAME_SHADOWING",
    "UNCHECKED_CAST", "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER",
    "REDUNDANT_PROJECTION", "REMOVE_REDUNDANT_CALL_OF_CONVERSION_METHOD")
    
     // Drug counterpart of recognizeMedicationPlan: it posts to the drug recognition path and
     // decodes the same task data type.
     public override suspend fun recognizeMedicationDrug(request: DrugRecognitionRequest):
        BaseResponse<MedicationRecognitionTaskData> {
            val _request: HttpRequestBuilder.() -> Unit = {
                method = HttpMethod.parse(method="POST")
                url { takeFrom(this@_MedicineServiceImpl._baseUrl +
                        "mobile/v1/medicationRecognition/drug/recognize") }
                setBody(request)
            }
            return this@_MedicineServiceImpl._helper.suspendRequest(_httpClient,
                    _request, io.ktor.util.reflect.typeInfo<BaseResponse<MedicationRecognitionTaskData>>())!!
        }
    @kotlin.Suppress("NAME_SHADOWING",
    "UNCHECKED_CAST", "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER",
    "REDUNDANT_PROJECTION", "REMOVE_REDUNDANT_CALL_OF_CONVERSION_METHOD")
    
     // Encodes taskId the same way as getMedicationPlanRecognitionResult, under the drug result
     // path.
     public override suspend fun getMedicationDrugRecognitionResult(taskId: String):
        BaseResponse<DrugRecognitionResultData> {
            val _request: HttpRequestBuilder.() -> Unit = {
                method = HttpMethod.parse(method="GET")
                url { takeFrom(this@_MedicineServiceImpl._baseUrl +
                        "mobile/v1/medicationRecognition/drug/result/${taskId.encodeURLPath()}") 
                }
            }
            return this@_MedicineServiceImpl._helper.suspendRequest(_httpClient,
                    _request, io.ktor.util.reflect.typeInfo<BaseResponse<DrugRecognitionResultData>>())!!
        }
    @kotlin.Suppress("NAME_SHADOWING",
    "UNCHECKED_CAST", "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER",
    "REDUNDANT_PROJECTION", "REMOVE_REDUNDANT_CALL_OF_CONVERSION_METHOD")
    
     // A parameterless GET; the data decodes as a list of frequency options.
     public override suspend fun listMedicationFrequencyOptions():
        BaseResponse<List<MedicationFrequencyOption>> {
            val _request: HttpRequestBuilder.() -> Unit = {
                method = HttpMethod.parse(method="GET")
                url { takeFrom(this@_MedicineServiceImpl._baseUrl +
                        "mobile/v1/medicationPlan/listMedicationFrequencyOptions") }
            }
            return this@_MedicineServiceImpl._helper.suspendRequest(_httpClient,
                    _request, io.ktor.util.reflect.typeInfo<BaseResponse<List<MedicationFrequencyOption>>>())!!
        }
    @kotlin.Suppress("NAME_SHADOWING",
    "UNCHECKED_CAST", "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER",
    "REDUNDANT_PROJECTION", "REMOVE_REDUNDANT_CALL_OF_CONVERSION_METHOD")
    
     // POSTs the calendar query; the reply decodes as a list of calendar day entries.
     public override suspend fun getPharmacyCalendarStatus(request: PharmacyCalendarQueryVO):
        BaseResponse<List<PharmacyCalendarDayBo>> {
            val _request: HttpRequestBuilder.() -> Unit = {
                method = HttpMethod.parse(method="POST")
                url { takeFrom(this@_MedicineServiceImpl._baseUrl +
                        "mobile/v1/pharmacy/getPharmacyCalendarStatus") }
                setBody(request)
            }
            return this@_MedicineServiceImpl._helper.suspendRequest(_httpClient,
                    _request, io.ktor.util.reflect.typeInfo<BaseResponse<List<PharmacyCalendarDayBo>>>())!!
        }
    @kotlin.Suppress("NAME_SHADOWING",
    "UNCHECKED_CAST", "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER",
    "REDUNDANT_PROJECTION", "REMOVE_REDUNDANT_CALL_OF_CONVERSION_METHOD")
    
     // POSTs the day query; the reply decodes as one day record.
     public override suspend fun getUserMedicineDayRecord(request: PharmacyDayRecordQueryVO):
        BaseResponse<PharmacyDayRecordBo> {
            val _request: HttpRequestBuilder.() -> Unit = {
                method = HttpMethod.parse(method="POST")
                url { takeFrom(this@_MedicineServiceImpl._baseUrl +
                        "mobile/v1/pharmacy/getUserMedicineDayRecord") }
                setBody(request)
            }
            return this@_MedicineServiceImpl._helper.suspendRequest(_httpClient,
                    _request, io.ktor.util.reflect.typeInfo<BaseResponse<PharmacyDayRecordBo>>())!!
        }
    @kotlin.Suppress("NAME_SHADOWING",
    "UNCHECKED_CAST", "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER",
    "REDUNDANT_PROJECTION", "REMOVE_REDUNDANT_CALL_OF_CONVERSION_METHOD")
    
     // POSTs the sport/diet entry as the body; the reply's data decodes as a String.
     public override suspend fun saveSportDietData(request: AddSportDietDataVo): BaseResponse<String> {
            val _request: HttpRequestBuilder.() -> Unit = {
                method = HttpMethod.parse(method="POST")
                url { takeFrom(this@_MedicineServiceImpl._baseUrl +
                        "mobile/v1/sportDiet/saveSportDietData") }
                setBody(request)
            }
            return this@_MedicineServiceImpl._helper.suspendRequest(_httpClient,
                    _request, io.ktor.util.reflect.typeInfo<BaseResponse<String>>())!!
        }
    @kotlin.Suppress("NAME_SHADOWING",
    "UNCHECKED_CAST", "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER",
    "REDUNDANT_PROJECTION", "REMOVE_REDUNDANT_CALL_OF_CONVERSION_METHOD")
    
     // A parameterless GET for the reminder settings.
     public override suspend fun getMedicationRemindSetting():
        BaseResponse<MedicationRemindSettingVO> {
            val _request: HttpRequestBuilder.() -> Unit = {
                method = HttpMethod.parse(method="GET")
                url { takeFrom(this@_MedicineServiceImpl._baseUrl +
                        "mobile/v1/medicationPlan/getMedicationRemindSetting") }
            }
            return this@_MedicineServiceImpl._helper.suspendRequest(_httpClient,
                    _request, io.ktor.util.reflect.typeInfo<BaseResponse<MedicationRemindSettingVO>>())!!
        }
    @kotlin.Suppress("NAME_SHADOWING",
    "UNCHECKED_CAST", "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER",
    "REDUNDANT_PROJECTION", "REMOVE_REDUNDANT_CALL_OF_CONVERSION_METHOD")
    
     // POSTs the reminder settings as the body and decodes a Boolean.
     public override suspend fun saveMedicationRemindSetting(request: SaveMedicationRemindSettingVO): BaseResponse<Boolean> {
            val _request: HttpRequestBuilder.() -> Unit = {
                method = HttpMethod.parse(method="POST")
                url { takeFrom(this@_MedicineServiceImpl._baseUrl +
                        "mobile/v1/medicationPlan/saveMedicationRemindSetting") }
                setBody(request)
            }
            return this@_MedicineServiceImpl._helper.suspendRequest(_httpClient,
                    _request, io.ktor.util.reflect.typeInfo<BaseResponse<Boolean>>())!!
        }
    @kotlin.Suppress("NAME_SHADOWING",
    "UNCHECKED_CAST", "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER",
    "REDUNDANT_PROJECTION", "REMOVE_REDUNDANT_CALL_OF_CONVERSION_METHOD")
    
     // Query parameters are appended inside the url block after takeFrom has set the path. They
     // use the outer request builder's parameter function.
     public override suspend fun pageMedicationPlan(
        userId: String?,
        pageSize: Int,
        pageNum: Int
    ): BaseResponse<MedicationPlanPage> {
            val _request: HttpRequestBuilder.() -> Unit = {
                method = HttpMethod.parse(method="GET")
                url { takeFrom(this@_MedicineServiceImpl._baseUrl +
                        "mobile/v1/medicationPlan/pageMedicationPlan") 
                    // A null userId is left out of the query entirely rather than sent empty. For
                    // example, userId null, pageSize 20 and pageNum 1 give ?pageSize=20&pageNum=1.
                    if(userId!=null) {
                        parameter("userId", userId.toString())
                    }
                    // pageSize and pageNum are always sent as decimal text. With userId "u1" the
                    // query becomes ?userId=u1&pageSize=20&pageNum=1.
                    parameter("pageSize", pageSize.toString())
                    parameter("pageNum", pageNum.toString())    
                }
            }
            return this@_MedicineServiceImpl._helper.suspendRequest(_httpClient,
                    _request, io.ktor.util.reflect.typeInfo<BaseResponse<MedicationPlanPage>>())!!
        }
    @kotlin.Suppress("NAME_SHADOWING",
    "UNCHECKED_CAST", "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER",
    "REDUNDANT_PROJECTION", "REMOVE_REDUNDANT_CALL_OF_CONVERSION_METHOD")
    
     // POSTs the whole list as one body, so one request carries every plan; an empty list is sent
     // as is.
     public override suspend fun
            batchSaveMedicationPlan(request: List<BatchSaveMedicationPlanRequest>):
        BaseResponse<Boolean> {
            val _request: HttpRequestBuilder.() -> Unit = {
                method = HttpMethod.parse(method="POST")
                url { takeFrom(this@_MedicineServiceImpl._baseUrl +
                        "mobile/v1/medicationPlan/batchSaveMedicationPlan") }
                setBody(request)
            }
            return this@_MedicineServiceImpl._helper.suspendRequest(_httpClient,
                    _request, io.ktor.util.reflect.typeInfo<BaseResponse<Boolean>>())!!
        }
    @kotlin.Suppress("NAME_SHADOWING",
    "UNCHECKED_CAST", "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER",
    "REDUNDANT_PROJECTION", "REMOVE_REDUNDANT_CALL_OF_CONVERSION_METHOD")
    
      // POSTs a single plan object as the body and decodes a Boolean.
      public override suspend fun
            saveOrUpdateMedicationPlan(request: BatchSaveMedicationPlanRequest): BaseResponse<Boolean> {
            val _request: HttpRequestBuilder.() -> Unit = {
                method = HttpMethod.parse(method="POST")
                url { takeFrom(this@_MedicineServiceImpl._baseUrl +
                        "mobile/v1/medicationPlan/saveOrUpdateMedicationPlan") }
                setBody(request)
            }
            return this@_MedicineServiceImpl._helper.suspendRequest(_httpClient,
                    _request, io.ktor.util.reflect.typeInfo<BaseResponse<Boolean>>())!!
        }
    @kotlin.Suppress("NAME_SHADOWING",
    "UNCHECKED_CAST", "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER",
    "REDUNDANT_PROJECTION", "REMOVE_REDUNDANT_CALL_OF_CONVERSION_METHOD")
    
      // DELETE with no body; the id travels only as a query parameter.
      public override suspend fun deleteMedicationPlanById(id: Long): BaseResponse<Boolean> {
            val _request: HttpRequestBuilder.() -> Unit = {
                method = HttpMethod.parse(method="DELETE")
                url { takeFrom(this@_MedicineServiceImpl._baseUrl +
                        "mobile/v1/medicationPlan/deleteMedicationPlanById") 
                          // The Long is turned into decimal text, so id 42 yields ?id=42 and a
                          // negative id keeps its minus sign.
                          val first0= id.toString()
                    parameter("id", first0)    
                }
            }
            return this@_MedicineServiceImpl._helper.suspendRequest(_httpClient,
                    _request, io.ktor.util.reflect.typeInfo<BaseResponse<Boolean>>())!!
        }
}
