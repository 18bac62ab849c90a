/*
 * Implements MineService by sending HTTP requests through a shared Ktor HttpClient to endpoints
 * under mobile/v1 of the configured base URL. Each method builds a request-builder lambda that
 * sets the HTTP method, the URL and any query parameters or body. It pairs that lambda with a
 * TypeInfo for the expected BaseResponse payload and passes both to
 * KtorfitConverterHelper.suspendRequest, which performs the call and converts the reply. Apart
 * from the three constructor values, no state is shared between calls, so the methods can be
 * called in any order.
 */
package com.daltalix.kmp.mod_mine.repository

import com.daltalix.kmp.mod_mine.bean.CancelReservationRequest
import com.daltalix.kmp.mod_mine.bean.HealthReportListEntity
import com.daltalix.kmp.mod_mine.bean.ImChatTodoData
import com.daltalix.kmp.mod_mine.bean.MineCountData
import com.daltalix.kmp.mod_mine.bean.MultiDisciplinaryReportItem
import com.daltalix.kmp.mod_mine.bean.ReservationInfoItem
import com.daltalix.kmp.mod_mine.bean.ReservationRecordItem
import com.daltalix.kmp.mod_mine.bean.VisitResultBean
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import io.ktor.client.HttpClient
import io.ktor.client.request.parameter
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.http.takeFrom
import io.ktor.util.reflect.TypeInfo
import io.ktor.util.reflect.typeInfo
import io.ktor.utils.io.InternalAPI

/**
 * _baseUrl is joined to each relative path by plain string concatenation, so it must end with a
 * slash. A base ending in "/" followed by "mobile/v1/users/getAppCountByUserId" gives a proper
 * path, while a base without the slash fuses its last segment with "mobile".
 */
public class _MineServiceImpl(
    private val _baseUrl: String,
    private val _httpClient: HttpClient,
    private val _helper: KtorfitConverterHelper,
) : MineService {
    public override suspend fun getReservationInfoList(): BaseResponse<List<ReservationInfoItem>> {
        // The lambda only describes the request: it is passed to suspendRequest below rather than
        // run here.
        val _param: io.ktor.client.request.HttpRequestBuilder.() -> Unit = {
            method = io.ktor.http.HttpMethod.parse("GET")
            url {
                // takeFrom parses the full string and replaces the builder's URL with it.
                takeFrom("${_baseUrl}mobile/v1/reservation/getReservationInfoList")
            }
        }
        // typeInfo keeps the full generic type, so the converter knows the list's element type
        // instead of seeing a bare List.
        val _typeInfo: TypeInfo =
            typeInfo<BaseResponse<List<ReservationInfoItem>>>()
        // The !! turns a null result from the helper into a NullPointerException, since the
        // declared return type is non-null. Every method below ends the same way.
        return _helper.suspendRequest(_httpClient, _param, _typeInfo)!!
    }

    public override suspend fun getReservationListByUserId(userId: String): BaseResponse<List<ReservationRecordItem>> {
        val _param: io.ktor.client.request.HttpRequestBuilder.() -> Unit = {
            method = io.ktor.http.HttpMethod.parse("GET")
            url {
                takeFrom("${_baseUrl}mobile/v1/vipPsychologyReservation/getReservationListByUserId")
                if (userId != null) {
                    // This appends userId as a URL-encoded query pair: userId "42" becomes
                    // ?userId=42.
                    parameter("userId", userId.toString())
                }
            }
        }
        // The list is marked nullable here, so a reply whose data field is null can still be
        // decoded.
        val _typeInfo: TypeInfo =
            typeInfo<BaseResponse<List<ReservationRecordItem>?>>()
        return _helper.suspendRequest(_httpClient, _param, _typeInfo)!!
    }

    /**
     * The opt-in is needed because assigning body and bodyType directly is Ktor internal API.
     */
    @OptIn(InternalAPI::class)
    public override suspend fun saveOrUpdateReservation(request: CancelReservationRequest):
            BaseResponse<CancelReservationRequest> {
        val _param: io.ktor.client.request.HttpRequestBuilder.() -> Unit = {
            method = io.ktor.http.HttpMethod.parse("POST")
            url {
                takeFrom("${_baseUrl}mobile/v1/vipPsychologyReservation/saveOrUpdateReservation")
            }
            if (request == null) {
                body = NullBody
                bodyType = typeInfo<CancelReservationRequest>()
            } else if (request is OutgoingContent) {
                body = request
                bodyType = null
            } else {
                // Any other request object gets its TypeInfo, which lets the client's content
                // conversion serialize it into the POST body.
                body = request
                bodyType =
                        typeInfo<CancelReservationRequest>()
            }
        }
        // The reply carries a CancelReservationRequest, marked nullable so an empty data field
        // still decodes.
        val _typeInfo: TypeInfo =
            typeInfo<BaseResponse<CancelReservationRequest?>>()
        return _helper.suspendRequest(_httpClient, _param, _typeInfo)!!
    }

    public override suspend fun getReservationResult(id: String):
            BaseResponse<VisitResultBean> {
        val _param: io.ktor.client.request.HttpRequestBuilder.() -> Unit = {
            method = io.ktor.http.HttpMethod.parse("GET")
            url {
                takeFrom("${_baseUrl}mobile/v1/reservation/getReservationResult")
                if (id != null) {
                    // The reservation id is sent as the query parameter "id".
                    parameter("id", id.toString())
                }
            }
        }
        val _typeInfo: TypeInfo =
            typeInfo<BaseResponse<VisitResultBean>>()
        return _helper.suspendRequest(_httpClient, _param, _typeInfo)!!
    }

    public override suspend fun getUserTodoAndSingleChat(userId: String):
            BaseResponse<ImChatTodoData> {
        val _param: io.ktor.client.request.HttpRequestBuilder.() -> Unit = {
            method = io.ktor.http.HttpMethod.parse("GET")
            url {
                takeFrom("${_baseUrl}mobile/v1/imUserTodo/getUserTodoAndSingleChat")
                if (userId != null) {
                    parameter("userId", userId.toString())
                }
            }
        }
        val _typeInfo: TypeInfo =
            typeInfo<BaseResponse<ImChatTodoData>>()
        return _helper.suspendRequest(_httpClient, _param, _typeInfo)!!
    }

    public override suspend fun getReportList(type: Int, pageSize: Int):
            BaseResponse<HealthReportListEntity> {
        val _param: io.ktor.client.request.HttpRequestBuilder.() -> Unit = {
            method = io.ktor.http.HttpMethod.parse("GET")
            url {
                takeFrom("${_baseUrl}mobile/v1/report/getReportList")
                // Both Ints are sent as decimal strings, so type 2 and pageSize 10 give
                // ?type=2&pageSize=10. No page index is sent, only the size.
                parameter("type", type.toString())
                parameter("pageSize", pageSize.toString())
            }
        }
        val _typeInfo: TypeInfo =
            typeInfo<BaseResponse<HealthReportListEntity>>()
        return _helper.suspendRequest(_httpClient, _param, _typeInfo)!!
    }

    public override suspend fun getMultiDisciplinaryReportList(userId: String):
            BaseResponse<List<MultiDisciplinaryReportItem>> {
        val _param: io.ktor.client.request.HttpRequestBuilder.() -> Unit = {
            method = io.ktor.http.HttpMethod.parse("GET")
            url {
                // The method name differs from the endpoint's own name,
                // selectMultiDisciplinaryHealthReport.
                takeFrom("${_baseUrl}mobile/v1/multiDisciplinary/selectMultiDisciplinaryHealthReport")
                if (userId != null) {
                    parameter("userId", userId.toString())
                }
            }
        }
        val _typeInfo: TypeInfo =
            typeInfo<BaseResponse<List<MultiDisciplinaryReportItem>?>>()
        return _helper.suspendRequest(_httpClient, _param, _typeInfo)!!
    }

    /**
     * The request sends no query parameters and no body, only the GET to this path.
     */
    public override suspend fun getAppCountByUserId(): BaseResponse<MineCountData> {
        val _param: io.ktor.client.request.HttpRequestBuilder.() -> Unit = {
            method = io.ktor.http.HttpMethod.parse("GET")
            url {
                takeFrom("${_baseUrl}mobile/v1/users/getAppCountByUserId")
            }
        }
        // The data is marked nullable so a reply without counts still decodes.
        val _typeInfo: TypeInfo =
            typeInfo<BaseResponse<MineCountData?>>()
        return _helper.suspendRequest(_httpClient, _param, _typeInfo)!!
    }
}
