/*
 * Implements ProfileService by building each request by hand and passing it to
 * KtorfitConverterHelper.suspendRequest with the shared HttpClient. Every method joins the base
 * URL and a fixed path, sets the HTTP method, and adds query parameters or a body. Each method
 * also passes the full generic response type, so the converter can decode nested payloads such as
 * BaseResponse<List<NewbornBean>>. The trailing !! makes a null result from the helper throw
 * NullPointerException instead of returning. Instances come from createProfileService or
 * _ProfileServiceProvider, and both build them from a Ktorfit instance's baseUrl and httpClient.
 */
package com.daltalix.kmp.mod_profile.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import com.daltalix.kmp.mod_profile.bean.HospitalIntegrationBean
import com.daltalix.kmp.mod_profile.bean.HospitalItemBean
import com.daltalix.kmp.mod_profile.bean.NewbornBean
import com.daltalix.kmp.mod_profile.bean.ProfileArchivesModel
import com.daltalix.kmp.mod_profile.bean.ProfileInfoBean
import com.daltalix.kmp.mod_profile.bean.ProfileNewbornBean
import com.daltalix.kmp.mod_profile.bean.ProfileUserBean
import com.daltalix.kmp.mod_profile.bean.ProfileUserDetailBean
import com.daltalix.kmp.overseas.bean.BaseListEntity
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import io.ktor.client.HttpClient
import io.ktor.client.request.parameter
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo
import io.ktor.utils.io.InternalAPI
import kotlinx.serialization.json.JsonElement

/**
 * Builds the implementation from this Ktorfit's baseUrl and httpClient with a new converter
 * helper, using the same wiring as _ProfileServiceProvider.
 */
fun Ktorfit.createProfileService(): ProfileService {
    return _ProfileServiceImpl(baseUrl, httpClient, KtorfitConverterHelper(this))
}

// Request bodies are set directly: a missing body is sent as NullBody, OutgoingContent goes through untyped.
@OptIn(InternalAPI::class)
class _ProfileServiceImpl(
    private val _baseUrl: String,
    private val _httpClient: HttpClient,
    private val _helper: KtorfitConverterHelper,
) : ProfileService {
    /**
     * The path is appended to _baseUrl by plain string concatenation, so the base URL needs a
     * trailing slash for the two to join; without one, "api" plus "mobile/..." becomes
     * "apimobile/...". The archive goes in as the body, and typeInfo<ProfileArchivesModel> tells
     * the client which type to serialize it as.
     */
    override suspend fun modifyArchives(entity: ProfileArchivesModel): BaseResponse<ProfileInfoBean> = _helper.suspendRequest(_httpClient, { method = HttpMethod.parse("POST"); url { takeFrom("${_baseUrl}mobile/v1/pregnant/saveOrUpdatePregnant") }; when(entity) { null -> { body = NullBody; bodyType = typeInfo<ProfileArchivesModel>() }; else -> if(entity is OutgoingContent) { body = entity; bodyType = null } else { body = entity; bodyType = typeInfo<ProfileArchivesModel>() } } }, typeInfo<BaseResponse<ProfileInfoBean>>())!!

    /**
     * id is non-null, so the id query parameter is sent on every call.
     */
    override suspend fun getUserDetail(id: String): BaseResponse<ProfileUserDetailBean> = _helper.suspendRequest(_httpClient, { method = HttpMethod.parse("GET"); url { takeFrom("${_baseUrl}mobile/v1/users/getUserByParam"); if (id != null) parameter("id", id.toString()) } }, typeInfo<BaseResponse<ProfileUserDetailBean>>())!!

    /**
     * The user bean is posted the same way as the archive, and the response data is decoded only
     * as a generic JsonElement.
     */
    override suspend fun saveUser(info: ProfileUserBean): BaseResponse<JsonElement> = _helper.suspendRequest(_httpClient, { method = HttpMethod.parse("POST"); url { takeFrom("${_baseUrl}mobile/v1/users/saveUser") }; when(info) { null -> { body = NullBody; bodyType = typeInfo<ProfileUserBean>() }; else -> if(info is OutgoingContent) { body = info; bodyType = null } else { body = info; bodyType = typeInfo<ProfileUserBean>() } } }, typeInfo<BaseResponse<JsonElement>>())!!

    override suspend fun getPregnantByUserId(userId: String): BaseResponse<ProfileInfoBean> = _helper.suspendRequest(_httpClient, { method = HttpMethod.parse("GET"); url { takeFrom("${_baseUrl}mobile/v1/pregnant/getOPregnantByUserId"); if (userId != null) parameter("userId", userId.toString()) } }, typeInfo<BaseResponse<ProfileInfoBean>>())!!

    /**
     * Each null filter is left out of the query: getNewbornList(null, "u1") requests
     * listByParams?userId=u1 only.
     */
    override suspend fun getNewbornList(pregnantId: String?, userId: String?): BaseResponse<List<NewbornBean>> = _helper.suspendRequest(_httpClient, { method = HttpMethod.parse("GET"); url { takeFrom("${_baseUrl}mobile/v1/newborn/listByParams"); if (pregnantId != null) parameter("pregnantId", pregnantId.toString()); if (userId != null) parameter("userId", userId.toString()) } }, typeInfo<BaseResponse<List<NewbornBean>>>())!!

    override suspend fun getPregnantWithNewborn(userId: String): BaseResponse<List<ProfileNewbornBean>> = _helper.suspendRequest(_httpClient, { method = HttpMethod.parse("GET"); url { takeFrom("${_baseUrl}mobile/v1/pregnant/getPregnantWithNewborn"); if (userId != null) parameter("userId", userId.toString()) } }, typeInfo<BaseResponse<List<ProfileNewbornBean>>>())!!

    override suspend fun saveOrUpdateNewborn(entity: NewbornBean): BaseResponse<JsonElement> = _helper.suspendRequest(_httpClient, { method = HttpMethod.parse("POST"); url { takeFrom("${_baseUrl}mobile/v1/newborn/saveOrUpdateNewborn") }; when(entity) { null -> { body = NullBody; bodyType = typeInfo<NewbornBean>() }; else -> if(entity is OutgoingContent) { body = entity; bodyType = null } else { body = entity; bodyType = typeInfo<NewbornBean>() } } }, typeInfo<BaseResponse<JsonElement>>())!!

    override suspend fun getNewbornById(id: String): BaseResponse<NewbornBean> = _helper.suspendRequest(_httpClient, { method = HttpMethod.parse("GET"); url { takeFrom("${_baseUrl}mobile/v1/newborn/getById"); if (id != null) parameter("id", id.toString()) } }, typeInfo<BaseResponse<NewbornBean>>())!!

    /**
     * DELETE carries the id as a query parameter and sets no body.
     */
    override suspend fun deleteNewborn(id: String): BaseResponse<JsonElement> = _helper.suspendRequest(_httpClient, { method = HttpMethod.parse("DELETE"); url { takeFrom("${_baseUrl}mobile/v1/newborn/deleteById"); if (id != null) parameter("id", id.toString()) } }, typeInfo<BaseResponse<JsonElement>>())!!

    /**
     * A null pregnantId sends the request with no query string at all.
     */
    override suspend fun getHospitalPregnantDataSyncBo(pregnantId: String?): BaseResponse<HospitalIntegrationBean> = _helper.suspendRequest(_httpClient, { method = HttpMethod.parse("GET"); url { takeFrom("${_baseUrl}mobile/v1/pregnant/getHospitalPregnantDataSyncBo"); if (pregnantId != null) parameter("pregnantId", pregnantId.toString()) } }, typeInfo<BaseResponse<HospitalIntegrationBean>>())!!

    /**
     * pageNum and pageSize are always sent, while the two filters are optional. With the interface
     * default, getHospitalList(null, "A", 1) yields ?name=A&pageNum=1&pageSize=20.
     */
    override suspend fun getHospitalList(cityName: String?, name: String?, pageNum: Int, pageSize: Int): BaseResponse<BaseListEntity<HospitalItemBean>> = _helper.suspendRequest(_httpClient, { method = HttpMethod.parse("GET"); url { takeFrom("${_baseUrl}mobile/v1/hospital/getHospitalByCityName"); if (cityName != null) parameter("cityName", cityName.toString()); if (name != null) parameter("name", name.toString()); parameter("pageNum", pageNum.toString()); parameter("pageSize", pageSize.toString()) } }, typeInfo<BaseResponse<BaseListEntity<HospitalItemBean>>>())!!
}
