/*
 * Implements PregnantService over a Ktor HttpClient. Each suspend method builds a lambda that sets
 * the HTTP verb, a URL made by appending a fixed path to the base URL and, for the two POST calls,
 * a body. It passes that lambda and the full expected response type to the converter helper, which
 * runs the request and converts the reply. The extension at the end builds an instance from a
 * Ktorfit object's base URL and client.
 */
package com.daltalix.kmp.overseas.pregnantProfile.impl

import com.daltalix.kmp.overseas.bean.NewbornModel
import com.daltalix.kmp.overseas.bean.PregnantInfoModel
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import com.daltalix.kmp.overseas.pregnantProfile.bean.ArchivesModel

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo

public class _PregnantServiceImpl public constructor(
  private val _baseUrl: String,
  private val _httpClient: HttpClient,
  private val _helper: KtorfitConverterHelper
) : PregnantService {
  public override suspend fun modifyArchives(entity: ArchivesModel):
      BaseResponse<PregnantInfoModel> {
    // The lambda only describes the request; the helper applies it when it builds the call, so the
    // entity is handed to the client's body serialization at that moment.
    val _ext: HttpRequestBuilder.() -> Unit = {
            this.method = HttpMethod.parse("POST")
            this.url {
                // _baseUrl is joined by plain string concatenation, so it must end with a slash or
                // the path merges into its last segment.
                takeFrom("${_baseUrl}mobile/v1/pregnant/saveOrUpdatePregnant")
            }
            setBody(entity)
        }
    // typeInfo keeps the full generic type, including PregnantInfoModel inside BaseResponse, so
    // the converter can decode the nested payload despite type erasure.
    val _typeInfo = typeInfo<BaseResponse<PregnantInfoModel>>()
    // The non-null assertion turns a null result from the helper into a NullPointerException, so
    // callers never receive null.
    return _helper.suspendRequest(_httpClient, _ext, _typeInfo)!!
  }

  public override suspend fun addOrUpdate(request: PregnantInfoModel): BaseResponse<String> {
    val _ext: HttpRequestBuilder.() -> Unit = {
            this.method = HttpMethod.parse("POST")
            this.url {
                takeFrom("${_baseUrl}mobile/v1/userProfile/addOrUpdate")
            }
            setBody(request)
        }
    val _typeInfo = typeInfo<BaseResponse<String>>()
    return _helper.suspendRequest(_httpClient, _ext, _typeInfo)!!
  }

  /**
   * A GET with no body and no query parameters.
   */
  public override suspend fun getUserProfile(): BaseResponse<PregnantInfoModel> {
    val _ext: HttpRequestBuilder.() -> Unit = {
            this.method = HttpMethod.parse("GET")
            this.url {
                takeFrom("${_baseUrl}mobile/v1/userProfile/getUserProfile")
            }
        }
    val _typeInfo = typeInfo<BaseResponse<PregnantInfoModel>>()
    return _helper.suspendRequest(_httpClient, _ext, _typeInfo)!!
  }

  /**
   * The whole list comes back in one response, because no paging parameters are sent.
   */
  public override suspend fun getUserCurrentProfileNewbornList(): BaseResponse<List<NewbornModel>> {
    val _ext: HttpRequestBuilder.() -> Unit = {
            this.method = HttpMethod.parse("GET")
            this.url {
                takeFrom("${_baseUrl}mobile/v1/newborn/getUserCurrentProfileNewbornList")
            }
        }
    val _typeInfo = typeInfo<BaseResponse<List<NewbornModel>>>()
    return _helper.suspendRequest(_httpClient, _ext, _typeInfo)!!
  }
}

/**
 * A new converter helper is created on each call, so services built here do not share one.
 */
public fun Ktorfit.createPregnantService(): PregnantService {
  return _PregnantServiceImpl(this.baseUrl, this.httpClient, KtorfitConverterHelper(this))
}
