/*
 * Implements MdtService by building each request by hand. It sets the HTTP method, joins the base
 * URL to the endpoint path and adds only the non-null query parameters. It then hands the builder
 * and the expected response type to KtorfitConverterHelper.suspendRequest, which runs the request
 * on the shared HttpClient and converts the reply. Both createMdtService and the provider build
 * this class from one Ktorfit instance's base URL and client.
 */
package com.daltalix.kmp.mod_mdt.repository

import com.daltalix.kmp.mod_mdt.bean.MdtAssessmentDetailBean
import com.daltalix.kmp.mod_mdt.bean.MdtPlanListBean
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo

@Suppress(
    "RemoveRedundantQualifierName",
    "UNCHECKED_CAST",
    "UNUSED_ANONYMOUS_PARAMETER",
    "USELESS_CAST",
)
/**
 * The base URL, client and helper are fixed at construction and shared by every call.
 */
internal class _MdtServiceImpl(
    private val _baseUrl: String,
    private val _httpClient: HttpClient,
    private val _helper: KtorfitConverterHelper,
) : MdtService {
    override suspend fun listPlanAndReservation(userId: String?, vipId: String?):
        BaseResponse<List<MdtPlanListBean>?> {
        // The !! turns a null result from the helper into a NullPointerException, so callers get
        // either a non-null wrapper or an exception.
        return _helper.suspendRequest(_httpClient, {
            this.method = HttpMethod.parse("GET")
            url {
                // This is plain string joining, so _baseUrl must end with "/". Otherwise the path
                // runs into the base URL's last segment.
                takeFrom(_baseUrl + "mobile/v1/multiDisciplinary/listPlanAndReservation")
                // A null id adds no parameter at all, rather than an empty value or the text
                // "null".
                if(userId != null) {
                    parameter("userId", "$userId")
                }
                if(vipId != null) {
                    parameter("vipId", "$vipId")
                }
            }
        }, typeInfo<BaseResponse<List<MdtPlanListBean>?>>())!!
    }

    override suspend fun getMdtAssessmentDetail(
        obstetricsId: String?,
        reservationId: String?): BaseResponse<MdtAssessmentDetailBean?> {
        return _helper.suspendRequest(_httpClient, {
            this.method = HttpMethod.parse("GET")
            url {
                takeFrom(_baseUrl + "mobile/v1/multiDisciplinary/getMdtAssessmentDetail")
                if(obstetricsId != null) {
                    parameter("obstetricsId", "$obstetricsId")
                }
                if(reservationId != null) {
                    parameter("reservationId", "$reservationId")
                }
            }
        }, typeInfo<BaseResponse<MdtAssessmentDetailBean?>>())!!
    }

    override suspend fun confirmMdtReservation(reservationId: String?): BaseResponse<Unit?> {
        return _helper.suspendRequest(_httpClient, {
            // The POST sends no body, and reservationId travels in the query string just as it
            // does in the GET calls.
            this.method = HttpMethod.parse("POST")
            url {
                takeFrom(_baseUrl + "mobile/v1/multiDisciplinary/confirmMdtReservation")
                if(reservationId != null) {
                    parameter("reservationId", "$reservationId")
                }
            }
        }, typeInfo<BaseResponse<Unit?>>())!!
    }
}

/**
 * Each call to this function builds a new implementation and converter helper from this Ktorfit's
 * current base URL and client.
 */
public fun Ktorfit.createMdtService(): MdtService = _MdtServiceImpl(baseUrl, httpClient,
    KtorfitConverterHelper(this))
