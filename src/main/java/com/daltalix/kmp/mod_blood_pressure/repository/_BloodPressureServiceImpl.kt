package com.daltalix.kmp.mod_blood_pressure.repository

import com.daltalix.kmp.mod_blood_pressure.bean.PressureHomePageData
import com.daltalix.kmp.mod_blood_pressure.bean.PressureHomePageRequest
import com.daltalix.kmp.mod_blood_pressure.bean.PressureRecordsData
import com.daltalix.kmp.mod_blood_pressure.bean.PressureRecordsRequest
import com.daltalix.kmp.mod_blood_pressure.bean.SaveMonitorRequest
import com.daltalix.kmp.mod_blood_pressure.bean.SaveMonitorResult
import com.daltalix.kmp.overseas.net.bean.BaseResponse

import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo
import io.ktor.utils.io.InternalAPI

/**
 * GENERATED CODE, do not edit!
 */
@OptIn(InternalAPI::class)
public class _BloodPressureServiceImpl(
	private val _baseUrl: String,
	private val _httpClient: HttpClient,
	private val _helper: KtorfitConverterHelper,
) : BloodPressureService {

	override suspend fun saveOrUpdateMonitorData(request: SaveMonitorRequest): BaseResponse<SaveMonitorResult> {
		val _function: (HttpRequestBuilder.() -> Unit) = fun HttpRequestBuilder.() {
			saveOrUpdateMonitorDataConfig(request, this, this@_BloodPressureServiceImpl)
		}
		return _helper.suspendRequest(this._httpClient, _function, typeInfo<BaseResponse<SaveMonitorResult>>())!!
	}

	private fun saveOrUpdateMonitorDataConfig(
		request: SaveMonitorRequest?,
		_builder: HttpRequestBuilder,
		_impl: _BloodPressureServiceImpl,
	) {
		_builder.method = HttpMethod.parse("POST")
		_builder.url { takeFrom(_impl._baseUrl + "mobile/v1/monitor/saveOrUpdateMonitorData") }
		if (request == null) {
			_builder.body = NullBody
			_builder.bodyType = typeInfo<SaveMonitorRequest>()
		} else if (request is OutgoingContent) {
			_builder.body = request
			_builder.bodyType = null
		} else {
			_builder.body = request
			_builder.bodyType = typeInfo<SaveMonitorRequest>()
		}
	}

	override suspend fun getPressureHomePageData(request: PressureHomePageRequest): BaseResponse<PressureHomePageData> {
		val _function: (HttpRequestBuilder.() -> Unit) = fun HttpRequestBuilder.() {
			getPressureHomePageDataConfig(request, this, this@_BloodPressureServiceImpl)
		}
		return _helper.suspendRequest(this._httpClient, _function, typeInfo<BaseResponse<PressureHomePageData>>())!!
	}

	private fun getPressureHomePageDataConfig(
		request: PressureHomePageRequest?,
		_builder: HttpRequestBuilder,
		_impl: _BloodPressureServiceImpl,
	) {
		_builder.method = HttpMethod.parse("POST")
		_builder.url { takeFrom(_impl._baseUrl + "mobile/v1/monitor/getPressureHomePageData") }
		if (request == null) {
			_builder.body = NullBody
			_builder.bodyType = typeInfo<PressureHomePageRequest>()
		} else if (request is OutgoingContent) {
			_builder.body = request
			_builder.bodyType = null
		} else {
			_builder.body = request
			_builder.bodyType = typeInfo<PressureHomePageRequest>()
		}
	}

	override suspend fun deleteMonitorData(monitorId: String): BaseResponse<Unit> {
		val _function: (HttpRequestBuilder.() -> Unit) = fun HttpRequestBuilder.() {
			this.method = HttpMethod.parse("DELETE") 
			this.url {
				takeFrom(_baseUrl + "mobile/v1/monitor/delMonitorDataByMonitorId")
				if (monitorId != null) {
					parameter("monitorId", monitorId.toString())
				}
			}
		}
		return _helper.suspendRequest(this._httpClient, _function, typeInfo<BaseResponse<Unit>>())!!
	}

	override suspend fun getPressureRecords(request: PressureRecordsRequest): BaseResponse<PressureRecordsData> {
		val _function: (HttpRequestBuilder.() -> Unit) = fun HttpRequestBuilder.() {
			getPressureRecordsConfig(request, this, this@_BloodPressureServiceImpl)
		}
		return _helper.suspendRequest(this._httpClient, _function, typeInfo<BaseResponse<PressureRecordsData>>())!!
	}

	private fun getPressureRecordsConfig(
		request: PressureRecordsRequest?,
		_builder: HttpRequestBuilder,
		_impl: _BloodPressureServiceImpl,
	) {
		_builder.method = HttpMethod.parse("POST")
		_builder.url { takeFrom(_impl._baseUrl + "mobile/v1/monitor/getPressureRecords") }
		if (request == null) {
			_builder.body = NullBody
			_builder.bodyType = typeInfo<PressureRecordsRequest>()
		} else if (request is OutgoingContent) {
			_builder.body = request
			_builder.bodyType = null
		} else {
			_builder.body = request
			_builder.bodyType = typeInfo<PressureRecordsRequest>()
		}
	}
}
