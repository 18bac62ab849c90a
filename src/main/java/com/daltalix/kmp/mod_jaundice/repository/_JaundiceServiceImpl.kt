/*
 * Implements JaundiceService on top of a Ktor HttpClient. Each method builds a lambda that sets
 * the HTTP method, the URL and, for the POST calls, the body. It then passes that lambda and the
 * expected response type to KtorfitConverterHelper.suspendRequest, which runs it on the shared
 * client. The base URL, client and helper are fixed at construction and shared by all four calls.
 */
package com.daltalix.kmp.mod_jaundice.repository

import com.daltalix.kmp.mod_jaundice.bean.JaundiceHomePageData
import com.daltalix.kmp.mod_jaundice.bean.JaundiceHomePageRequest
import com.daltalix.kmp.mod_jaundice.bean.JaundiceRecordsData
import com.daltalix.kmp.mod_jaundice.bean.JaundiceRecordsRequest
import com.daltalix.kmp.mod_jaundice.bean.SaveMonitorRequest
import com.daltalix.kmp.mod_jaundice.bean.SaveMonitorResult
import com.daltalix.kmp.overseas.net.bean.BaseResponse

import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo

public class _JaundiceServiceImpl(
    private val _baseUrl: String,
    private val _httpClient: HttpClient,
    private val _helper: KtorfitConverterHelper
) : JaundiceService {
    public override suspend fun saveOrUpdateMonitorData(request: SaveMonitorRequest?):
            BaseResponse<SaveMonitorResult> {
        val _function: HttpRequestBuilder.() -> Unit = {
            method = HttpMethod.parse("POST")
            val _fuelBuilder = this
            _fuelBuilder.url {
                // The URL is built by plain string concatenation, so _baseUrl must end with a
                // slash. For example, a base ending in api/ gives
                // api/mobile/v1/monitor/saveOrUpdateMonitorData; without the slash the two
                // segments would be merged.
                takeFrom(_baseUrl + "mobile/v1/monitor/saveOrUpdateMonitorData")
            }
            // null becomes NullBody, OutgoingContent is sent without a body type
            _fuelBuilder.setBody(request)
        }

        // typeInfo keeps the full generic type, so the converter can decode both BaseResponse and
        // its payload type. The !! throws NullPointerException if the helper returns null.
        return _helper.suspendRequest(
            _httpClient, _function, typeInfo<BaseResponse<SaveMonitorResult>>())!!
    }

    public override suspend fun getJaundiceHomePage(request: JaundiceHomePageRequest?):
            BaseResponse<JaundiceHomePageData> {
        val _function: HttpRequestBuilder.() -> Unit = {
            method = HttpMethod.parse("POST")
            val _fuelBuilder = this
            _fuelBuilder.url {
                takeFrom(_baseUrl + "mobile/v1/monitor/getJaundiceHomePage")
            }
            _fuelBuilder.setBody(request)
        }

        return _helper.suspendRequest(
            _httpClient, _function, typeInfo<BaseResponse<JaundiceHomePageData>>())!!
    }

    public override suspend fun deleteMonitorData(monitorId: String?): BaseResponse<Unit> {
        val _function: HttpRequestBuilder.() -> Unit = {
            method = HttpMethod.parse("DELETE")
            val _fuelBuilder = this
            _fuelBuilder.url {
                takeFrom(_baseUrl + "mobile/v1/monitor/delMonitorDataByMonitorId")
                // When monitorId is null the parameter is skipped, so the server receives the
                // delete path with no query string at all.
                if (monitorId != null) {
                    // parameter is called on the outer request builder, not the URL builder, and
                    // it appends monitorId to the request URL's query parameters.
                    _fuelBuilder.parameter("monitorId", "${monitorId}")
                }
            }
        }

        return _helper.suspendRequest(
            _httpClient, _function, typeInfo<BaseResponse<Unit>>())!!
    }

    public override suspend fun getJaundiceRecords(request: JaundiceRecordsRequest?):
            BaseResponse<JaundiceRecordsData> {
        val _function: HttpRequestBuilder.() -> Unit = {
            method = HttpMethod.parse("POST")
            val _fuelBuilder = this
            _fuelBuilder.url {
                takeFrom(_baseUrl + "mobile/v1/monitor/getJaundiceRecords")
            }
            _fuelBuilder.setBody(request)
        }

        return _helper.suspendRequest(
            _httpClient, _function, typeInfo<BaseResponse<JaundiceRecordsData>>())!!
    }
}
