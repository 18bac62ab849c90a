/*
 * Implements PsychologyService by building each Ktor request by hand and passing it to
 * KtorfitConverterHelper.suspendRequest. That helper sends the request through the shared
 * HttpClient and converts the reply into the type given as its last argument. Every URL is the
 * base URL string concatenated with a relative path, so the base URL needs a trailing slash. The
 * !! after each call turns a null converted result into a NullPointerException rather than
 * returning null to the caller.
 */
package com.daltalix.kmp.mod_psychology.repository

import com.daltalix.kmp.mod_psychology.bean.CounselingReservationRequest
import com.daltalix.kmp.mod_psychology.bean.PsychologyDoctor
import com.daltalix.kmp.mod_psychology.bean.PsychologyPlanBean
import com.daltalix.kmp.mod_psychology.bean.SaveConsentRequest
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import io.ktor.client.HttpClient
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo

/**
 * The base URL, client and helper are fixed at construction and shared by every call. Both
 * factories in this package take all three from a single Ktorfit instance.
 */
internal class _PsychologyServiceImpl(private val _baseUrl: String,private val _httpClient:HttpClient,private val _helper:KtorfitConverterHelper): PsychologyService {
  override suspend fun getPsychologyPlan(): BaseResponse<PsychologyPlanBean> =
      _helper.suspendRequest(_httpClient, {
      // HttpMethod.parse turns the verb string into the method object. The GET requests here set
      // no body.
      method = HttpMethod.parse("GET")
      url{ takeFrom(_baseUrl +"mobile/v1/homehealth/psychology/activeScheme") }
  }, typeInfo<BaseResponse<PsychologyPlanBean>>())!!

  /**
   * This POST sends no body at all, and the reply is decoded as a BaseResponse carrying a String.
   */
  override suspend fun completeTodo(): BaseResponse<String> =
      _helper.suspendRequest(_httpClient, {
      method = HttpMethod.parse("POST")
      url{ takeFrom(_baseUrl +"mobile/v1/homehealth/psychology/completeTodo") }
  }, typeInfo<BaseResponse<String>>())!!

  override suspend fun getPsychologyDoctorList(type: Int): BaseResponse<List<PsychologyDoctor>?> =
      _helper.suspendRequest(_httpClient, {
      method = HttpMethod.parse("GET")
      url{
          takeFrom(_baseUrl +"mobile/v1/doctor/getPsychologyDoctorList")
          // The Int is formatted into a string, so the default type of 1 produces the query
          // parameter type=1.
          parameter("type","$type")
      }
  }, typeInfo<BaseResponse<List<PsychologyDoctor>?>>())!!

  override suspend fun saveOrUpdateReservation(request: CounselingReservationRequest?):
      BaseResponse<CounselingReservationRequest?> =
      _helper.suspendRequest(_httpClient, {
      method = HttpMethod.parse("POST")
      url{ takeFrom(_baseUrl +"mobile/v1/vipPsychologyReservation/saveOrUpdateReservation") }
      // There are three body cases. Null sends NullBody but still declares the request type. An
      // OutgoingContent is sent as it is with a null bodyType, so no converter serializes it
      // again. Any other value is set with its declared type, so a converter can serialize it.
      if(request==null) {
          setBody(NullBody)
          bodyType = typeInfo<CounselingReservationRequest>()
      } else if(request is OutgoingContent) {
          setBody(request)
          bodyType = null
      } else {
          setBody(request)
          bodyType = typeInfo<CounselingReservationRequest>()
      }
  }, typeInfo<BaseResponse<CounselingReservationRequest?>>())!!

  /**
   * Uses the same three-way body handling as saveOrUpdateReservation, with SaveConsentRequest as
   * the declared body type.
   */
  override suspend fun saveConsentRecord(request: SaveConsentRequest?): BaseResponse<Unit> =
      _helper.suspendRequest(_httpClient, {
      method = HttpMethod.parse("POST")
      url{ takeFrom(_baseUrl +"mobile/v1/consentRecord/saveConsentRecord") }
      if(request==null) {
          setBody(NullBody)
          bodyType = typeInfo<SaveConsentRequest>()
      } else if(request is OutgoingContent) {
          setBody(request)
          bodyType = null
      } else {
          setBody(request)
          bodyType = typeInfo<SaveConsentRequest>()
      }
  }, typeInfo<BaseResponse<Unit>>())!!
}
