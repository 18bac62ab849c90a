/*
 * Calls Huawei's OAuth and Health Kit REST services through Ktorfit using absolute URLs, so no
 * base URL applies. The OAuth pair either exchanges an authorization code for tokens or renews
 * them with a refresh token. Both are form-encoded POSTs parsed into OnGetHuaweiTokenBean. The
 * three data calls then need the resulting access token in the Authorization header together with
 * the client id header. They return the raw HttpResponse, so the caller reads the status and body
 * itself.
 */
package com.daltalix.kmp.healthdata.api

import com.daltalix.kmp.healthdata.model.huawei.HuaweiHealthDataRequestBean
import com.daltalix.kmp.healthdata.model.huawei.OnGetHuaweiTokenBean

import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.Field
import de.jensklingenberg.ktorfit.http.FormUrlEncoded
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Header
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Query

import io.ktor.client.statement.HttpResponse

/**
 * The grantType defaults supply the OAuth grant for each token call, so callers normally omit that
 * argument. The Authorization value is sent exactly as passed, which means the caller must include
 * any scheme prefix. In getHealthRecords, subDataType is sent only when it is non-null, and both
 * time bounds go as Long query values. The polymerize call takes its query as a JSON body instead
 * of query parameters.
 */
interface HuaweiHealthApi {
    /**
     * 获取OAuth token
     */
    @POST("https://oauth-login.cloud.huawei.com/oauth2/v3/token")
    @FormUrlEncoded
    suspend fun getAccessToken(
        @Field("code") code: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("grant_type") grantType: String = "authorization_code"
    ): OnGetHuaweiTokenBean

    /**
     * 刷新access token
     */
    @POST("https://oauth-login.cloud.huawei.com/oauth2/v3/token")
    @FormUrlEncoded
    suspend fun refreshAccessToken(
        @Field("refresh_token") refreshToken: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String = "refresh_token"
    ): OnGetHuaweiTokenBean

    /**
     * 获取单类型健康数据（可按子类型过滤）
     */
    @GET("https://health-api.cloud.huawei.com/healthkit/v2/healthRecords")
    suspend fun getHealthRecords(
        @Header("Content-Type") contentType: String = "application/json",
        @Header("Authorization") authorization: String,
        @Header("x-client-id") clientId: String,
        @Query("dataType") dataType: String,
        @Query("endTime") endTime: Long,
        @Query("startTime") startTime: Long,
        @Query("subDataType") subDataType: String? = null
    ): HttpResponse

    /**
     * 查询聚合数据
     */
    @POST("https://health-api.cloud.huawei.com/healthkit/v2/sampleSet:polymerize")
    suspend fun getPolymerizedData(
        @Header("Authorization") authorization: String,
        @Header("x-client-id") clientId: String,
        @Body requestBody: HuaweiHealthDataRequestBean.PolymerizeRequest
    ): HttpResponse

    /**
     * 获取最新样本点的数据
     */
    @GET("https://health-api.cloud.huawei.com/healthkit/v2/sampleSets/latestSamplePoint")
    suspend fun getLatestSamplePointData(
        @Header("Content-Type") contentType: String = "application/json",
        @Header("Authorization") authorization: String,
        @Header("x-client-id") clientId: String,
        @Query("dataType") dataType: String
    ): HttpResponse

}
