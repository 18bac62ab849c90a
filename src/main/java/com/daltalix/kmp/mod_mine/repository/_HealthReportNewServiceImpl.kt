/*
 * Implements HealthReportNewService on Ktor by building a GET to the report page path under the
 * base URL. It hands that builder to KtorfitConverterHelper, which runs the request and converts
 * the body to BaseResponse<HealthReportNewPage>.
 */
package com.daltalix.kmp.mod_mine.repository

import com.daltalix.kmp.mod_mine.bean.HealthReportNewPage
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo

public class _HealthReportNewServiceImpl(
    private val _baseUrl: String,
    private val _httpClient: HttpClient,
    private val _helper: KtorfitConverterHelper
) : HealthReportNewService {
    override suspend fun getReportPage(
        pageNum: Int,
        pageSize: Int,
        userId: String?,
    ): BaseResponse<HealthReportNewPage> {
        val _builder: HttpRequestBuilder.() -> Unit = {
            this.method = HttpMethod.parse("GET")
            this.url {
                // Joined by plain string concatenation, so the base URL must end with a slash for
                // the path to attach correctly.
                this.takeFrom(_baseUrl + "mobile/v1/report/page")
                parameter("pageNum", pageNum.toString())
                parameter("pageSize", pageSize.toString())
                // A null userId leaves the parameter out entirely rather than sending an empty
                // value.
                if (userId != null) {
                    parameter("userId", userId.toString())
                }
            }
        }
        return this._helper.suspendRequest(_httpClient,
        _builder,
        typeInfo<BaseResponse<HealthReportNewPage>>())!!
    }
}
