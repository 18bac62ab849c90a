/*
 * Implements the Qiniu upload API as suspend HTTP calls over a shared Ktor HttpClient. Each method
 * fills a request builder with method, URL and query parameters or body. It then passes that
 * builder and the expected response type to the helper's suspendRequest, which sends the request
 * and converts the reply. Paths are joined to _baseUrl by plain string concatenation, so the base
 * URL must end with a slash.
 */
package com.daltalix.kmp.adpt.qiniu.api

import com.daltalix.kmp.adpt.qiniu.model.OnDiaryQiniuTokenBean
import com.daltalix.kmp.adpt.qiniu.model.OnQiniuTokenBean
import com.daltalix.kmp.adpt.qiniu.model.TransformationUrlRequestBean
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import io.ktor.client.HttpClient
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo

/**
 * Implementation of [QiniuUploadApiService]
 */
internal class _QiniuUploadApiServiceImpl(
    private val _baseUrl: String,
    private val _httpClient: HttpClient,
    private val _helper: KtorfitConverterHelper
) : QiniuUploadApiService {
    /**
     * The trailing !! throws NullPointerException if suspendRequest yields null instead of a
     * converted BaseResponse.
     */
    override suspend fun getQiniuToken(
        businessType: Int,
        fileSize: Long?,
        fileType: String?,
        suffix: String?
    ): BaseResponse<OnQiniuTokenBean> = _helper.suspendRequest(_httpClient, {
        method = HttpMethod.parse("GET")
        url {
            takeFrom(_baseUrl + "mobile/v1/utils/getRestrictedQiNiuToken")
            parameter("businessType", businessType.toString())
            // businessType is always sent, while each optional argument is added only when
            // non-null; for example, businessType=1, fileSize=null, suffix="png" gives
            // businessType=1&suffix=png.
            if (fileSize != null) parameter("fileSize", fileSize.toString())
            if (fileType != null) parameter("fileType", fileType.toString())
            if (suffix != null) parameter("suffix", suffix.toString())
        }

    }, typeInfo<BaseResponse<OnQiniuTokenBean>>())!!

    /**
     * The contentType parameter is always sent, and filename only when non-null.
     */
    override suspend fun getDiaryAudioUploadToken(contentType: String,
            filename: String?): BaseResponse<OnDiaryQiniuTokenBean>
            = _helper.suspendRequest(_httpClient, {
        method = HttpMethod.parse("GET")
        url {
            takeFrom(_baseUrl + "mobile/v1/moodDiaryRecord/getDiaryAudioUploadToken")
            if (contentType != null) parameter("contentType", contentType.toString())
            if (filename != null) parameter("filename", filename.toString())
        }

    }, typeInfo<BaseResponse<OnDiaryQiniuTokenBean>>())!!

    override suspend fun transformationUrl(urls: TransformationUrlRequestBean): BaseResponse<List<String>>
            = _helper.suspendRequest(_httpClient, {
        method = HttpMethod.parse("POST")
        url {
            takeFrom(_baseUrl + "mobile/v1/utils/transformationUrls")
        }
        if(urls==null) {
            setBody(body = NullBody, bodyType = typeInfo<TransformationUrlRequestBean>())
        } else if (urls is OutgoingContent) {
            setBody(urls)
        } else {
            // The type argument lets the client's installed serializer encode the bean as the POST
            // body.
            setBody<TransformationUrlRequestBean>(urls)
        }
    }, typeInfo<BaseResponse<List<String>>>())!!
}
