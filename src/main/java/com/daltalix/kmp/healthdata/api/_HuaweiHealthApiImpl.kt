/*
 * Sends HTTP requests to the OAuth token endpoint and to the health-api endpoints through one
 * shared HttpClient. Every method builds its request in a builder lambda and passes it to the
 * converter helper's suspendRequest, which runs the call and converts the response to the type
 * given in typeInfo. The two token methods post URL-encoded form fields and return a decoded token
 * bean. The three data methods return the raw HttpResponse, so callers read status and body
 * themselves.
 */
package com.daltalix.kmp.healthdata.api

import com.daltalix.kmp.healthdata.model.huawei.HuaweiHealthDataRequestBean
import com.daltalix.kmp.healthdata.model.huawei.OnGetHuaweiTokenBean
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import io.ktor.client.HttpClient
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo

/**
 * Every method uses the same HttpClient and converter helper given to the constructor, and sets an
 * absolute URL with takeFrom.
 */
@OptIn(io.ktor.utils.io.InternalAPI::class)
class _HuaweiHealthApiImpl(
    private val _baseUrl: String,
    private val _httpClient: HttpClient,
    private val _helper: KtorfitConverterHelper
) : HuaweiHealthApi {

    /**
     * Exchanges an authorization code for a token. The trailing !! throws NullPointerException if
     * the helper yields null instead of a decoded bean.
     */
    override suspend fun getAccessToken(
        code: String,
        clientId: String,
        clientSecret: String,
        redirectUri: String,
        grantType: String): OnGetHuaweiTokenBean = _helper.suspendRequest(
    httpClient = _httpClient,
    requestBuilder = {
        this.method = io.ktor.http.HttpMethod.Companion.parse("POST")
        url {
            // takeFrom with an absolute URL sets scheme, host and path together.
            takeFrom("https://oauth-login.cloud.huawei.com/oauth2/v3/token")
            
        }
        
        headers {
            // Declares the URL-encoded form encoding used by the body built below.
            this.append("Content-Type","application/x-www-form-urlencoded")
        }
        setBody(FormDataContent(
        formData = io.ktor.http.Parameters.Companion.build{
            
            // Fields are appended in this order, so for example code "abc" starts the body with
            // code=abc and grant_type comes last.
            if( code != null) append("code", code)
        if( clientId != null) append("client_id", clientId)
        if( clientSecret != null) append("client_secret", clientSecret)
        if( redirectUri != null) append("redirect_uri", redirectUri)
        if( grantType != null) append("grant_type", grantType)
        }))
    },

    typeInfo = typeInfo<OnGetHuaweiTokenBean?>()
)!!

    /**
     * Posts to the same token endpoint as getAccessToken but sends refresh_token instead of code
     * and has no redirect_uri field.
     */
    override suspend fun refreshAccessToken(
        refreshToken: String,
        clientId: String,
        clientSecret: String,
        grantType: String): OnGetHuaweiTokenBean = _helper.suspendRequest(
    httpClient = _httpClient,
    requestBuilder = {
        this.method = io.ktor.http.HttpMethod.Companion.parse("POST")
        url {
            takeFrom("https://oauth-login.cloud.huawei.com/oauth2/v3/token")
            
        }
        
        headers {
            this.append("Content-Type","application/x-www-form-urlencoded")
        }
        setBody(FormDataContent(
        formData = io.ktor.http.Parameters.Companion.build{
            
            if( refreshToken != null) append("refresh_token", refreshToken)
        if( clientId != null) append("client_id", clientId)
        if( clientSecret != null) append("client_secret", clientSecret)
        if( grantType != null) append("grant_type", grantType)
        }))
    },

    typeInfo = typeInfo<OnGetHuaweiTokenBean?>()
)!!

    /**
     * The body object is passed to setBody unchanged, so its serialization depends on how the
     * HttpClient is configured. No Content-Type header is added here.
     */
    override suspend fun getPolymerizedData(
        authorization: String,
        clientId: String,
        requestBody: HuaweiHealthDataRequestBean.PolymerizeRequest): HttpResponse = _helper.suspendRequest(
    httpClient = _httpClient,
    requestBuilder = {
        this.method = io.ktor.http.HttpMethod.Companion.parse("POST")
        url {
            takeFrom("https://health-api.cloud.huawei.com/healthkit/v2/sampleSet:polymerize")
            
        }
        setBody(requestBody)
        
        headers {
            // The authorization string is sent verbatim, so any scheme prefix must already be part
            // of it.
            this.append("Authorization", authorization)
            this.append("x-client-id", clientId)
        }
    },

    typeInfo = typeInfo<HttpResponse>()
)!!

    /**
     * GET request whose filters are all query parameters. Only subDataType is optional.
     */
    override suspend fun getHealthRecords(
        contentType: String,
        authorization: String,
        clientId: String,
        dataType: String,
        endTime: Long,
        startTime: Long,
        subDataType: String?): HttpResponse = _helper.suspendRequest(
    httpClient = _httpClient,
    requestBuilder = {
        this.method = io.ktor.http.HttpMethod.Companion.parse("GET")
        url {
            takeFrom("https://health-api.cloud.huawei.com/healthkit/v2/healthRecords")
            
            if( dataType != null) parameter("dataType", dataType)
        // Long values are written as decimal strings; endTime 42 becomes endTime=42 in the query.
        parameter("endTime", "$endTime")
        parameter("startTime", "$startTime")
        // A null subDataType leaves the parameter out of the URL entirely.
        if( subDataType != null) parameter("subDataType", subDataType)
        }
        
        headers {
            // The caller supplies the Content-Type even though this GET sends no body.
            this.append("Content-Type", contentType)
            this.append("Authorization", authorization)
            this.append("x-client-id", clientId)
        }
    },

    typeInfo = typeInfo<HttpResponse>()
)!!

    override suspend fun getLatestSamplePointData(
        contentType: String,
        authorization: String,
        clientId: String,
        dataType: String): HttpResponse = _helper.suspendRequest(
    httpClient = _httpClient,
    requestBuilder = {
        this.method = io.ktor.http.HttpMethod.Companion.parse("GET")
        url {
            takeFrom("https://health-api.cloud.huawei.com/healthkit/v2/sampleSets/latestSamplePoint")
            
            // dataType is the only query parameter; the result is the raw response for the caller
            // to decode.
            if( dataType != null) parameter("dataType", dataType)
        }
        
        headers {
            this.append("Content-Type", contentType)
            this.append("Authorization", authorization)
            this.append("x-client-id", clientId)
        }
    },

    typeInfo = typeInfo<HttpResponse>()
)!!
}
