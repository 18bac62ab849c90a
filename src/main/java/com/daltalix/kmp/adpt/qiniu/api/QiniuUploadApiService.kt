/*
 * Ktorfit interface whose HTTP calls are generated from its annotations. Each suspend method makes
 * one request to a path relative to the configured base URL and returns the result wrapped in
 * BaseResponse. Two GET calls fetch upload tokens from query parameters, and the POST call sends a
 * request body and gets back a list of strings.
 */
package com.daltalix.kmp.adpt.qiniu.api

import com.daltalix.kmp.adpt.qiniu.model.OnDiaryQiniuTokenBean
import com.daltalix.kmp.adpt.qiniu.model.OnQiniuTokenBean
import com.daltalix.kmp.adpt.qiniu.model.TransformationUrlRequestBean
import com.daltalix.kmp.overseas.net.bean.BaseResponse

import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Query

interface QiniuUploadApiService {


    @GET("mobile/v1/utils/getRestrictedQiNiuToken")
    suspend fun getQiniuToken(
        @Query("businessType") businessType: Int,
        @Query("fileSize") fileSize: Long? = null,
        @Query("fileType") fileType: String? = null,
        @Query("suffix") suffix: String? = null
    ): BaseResponse<OnQiniuTokenBean>

    /**
     * Because filename is nullable but has no default, callers must pass it explicitly, even when
     * it is null.
     */
    @GET("mobile/v1/moodDiaryRecord/getDiaryAudioUploadToken")
    suspend fun getDiaryAudioUploadToken(
        @Query("contentType") contentType: String,
        @Query("filename") filename: String?
    ): BaseResponse<OnDiaryQiniuTokenBean>

    /**
     * The URLs travel in the JSON request body rather than as query parameters, and the response
     * carries a list of strings.
     */
    @POST("mobile/v1/utils/transformationUrls")
    suspend fun transformationUrl(@Body urls: TransformationUrlRequestBean): BaseResponse<List<String>>
}
