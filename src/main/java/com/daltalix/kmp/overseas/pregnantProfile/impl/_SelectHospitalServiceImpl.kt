/*
 * Implements SelectHospitalService with a single GET call that queries hospitals. The caller's map
 * is turned into query parameters on a fixed path under the base URL, and the helper decodes the
 * reply into a paged-list response of HospitalModel.
 */
package com.daltalix.kmp.overseas.pregnantProfile.impl

import com.daltalix.kmp.overseas.bean.BaseListEntity
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import com.daltalix.kmp.overseas.pregnantProfile.bean.HospitalModel

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo

public class _SelectHospitalServiceImpl public constructor(
  private val _baseUrl: String,
  private val _httpClient: HttpClient,
  private val _helper: KtorfitConverterHelper
) : SelectHospitalService {
  /**
   * The map's keys become the query parameter names.
   */
  public override suspend fun queryHospitals(requestMap: Map<String, Any>):
      BaseResponse<BaseListEntity<HospitalModel>> {
    val _ext: HttpRequestBuilder.() -> Unit = {
            this.method = HttpMethod.parse("GET")
            this.url {
                takeFrom("${_baseUrl}mobile/v1/hospital/queryHospitals")
                // Entries with a null value are not sent as query parameters
                requestMap?.forEach { entry ->
                    entry.value?.let { parameter(entry.key, "$it") }
                }
            }
        }
    // The nested generic type is kept in full so that the list entity and its HospitalModel items
    // can be decoded.
    val _typeInfo = typeInfo<BaseResponse<BaseListEntity<HospitalModel>>>()
    // A null result from the helper throws a NullPointerException here instead of being returned.
    return _helper.suspendRequest(_httpClient, _ext, _typeInfo)!!
  }
}

public fun Ktorfit.createSelectHospitalService(): SelectHospitalService {
  return _SelectHospitalServiceImpl(this.baseUrl, this.httpClient, KtorfitConverterHelper(this))
}
