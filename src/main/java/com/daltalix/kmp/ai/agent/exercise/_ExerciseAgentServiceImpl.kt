/*
 * Sends each ExerciseAgentService call as a GET request to a path under _baseUrl. Each method
 * builds a request lambda and passes it, with the shared client and the expected BaseResponse
 * type, to the converter helper's suspendRequest, which sends it and decodes the body.
 */
package com.daltalix.kmp.ai.agent.exercise

import com.daltalix.kmp.ai.bean.OnCheckExercisePlanBean
import com.daltalix.kmp.ai.bean.OnCheckUserPsychologyCountBean
import com.daltalix.kmp.overseas.net.bean.BaseResponse

import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo

class _ExerciseAgentServiceImpl(
  private val _baseUrl: String,
  private val _httpClient: HttpClient,
  private val _helper: KtorfitConverterHelper,
) : ExerciseAgentService {
  override suspend fun checkUserPsychologyCount(type: Int): BaseResponse<OnCheckUserPsychologyCountBean> {
    val _request: HttpRequestBuilder.() -> Unit = {
      method = HttpMethod.parse("GET")
      url {
        // The path is appended to _baseUrl by plain string concatenation, so _baseUrl needs a
        // trailing slash to form a valid URL.
        takeFrom(_baseUrl + "mobile/v1/vipPsychology/checkUserPsychologyCount")
        // type goes out as a query parameter, for example type 3 gives
        // checkUserPsychologyCount?type=3.
        parameter("type", type.toString())
      }
    }
    return _helper.suspendRequest(_httpClient, _request, typeInfo<BaseResponse<OnCheckUserPsychologyCountBean?>>())!!
  }

  override suspend fun hasCustomSportPlan(): BaseResponse<OnCheckExercisePlanBean> {
    val _request: HttpRequestBuilder.() -> Unit = {
      method = HttpMethod.parse("GET")
      url { takeFrom(_baseUrl + "mobile/v1/homehealth/sport/activeSchemeNew") }
    }
    return _helper.suspendRequest(_httpClient, _request, typeInfo<BaseResponse<OnCheckExercisePlanBean?>>())!!
  }
}
