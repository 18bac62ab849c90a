/*
 * Declares the global search HTTP contract: each suspend method maps to one relative endpoint path
 * and turns its parameters into query parameters. Every call returns a BaseResponse, carrying
 * either typed beans or raw JsonElement values.
 */
package com.daltalix.kmp.mod_global_search.repository

import com.daltalix.kmp.mod_global_search.bean.GlobalSearchProblemData
import com.daltalix.kmp.mod_global_search.bean.GlobalSearchTabData
import com.daltalix.kmp.mod_global_search.bean.GuessYouLikeData
import com.daltalix.kmp.mod_global_search.bean.TopicCourseDetailBean
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import de.jensklingenberg.ktorfit.http.DELETE
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Query
import kotlinx.serialization.json.JsonElement

interface GlobalSearchService {
    /**
     * Results come back as raw JsonElement items, so the caller decodes each one into whatever
     * shape it needs. The orgnationId and hospitalId parameters default to empty strings rather
     * than null, so they are still sent when the caller omits them.
     */
    @GET("mobile/v1/globalSearchLog/globalSearch")
    suspend fun globalSearch(
        @Query("keyword") keyword: String,
        @Query("homePageFlag") homePageFlag: Int?,
        @Query("problemId") problemId: String? = null,
        @Query("type") type: Int,
        @Query("orgnationId") orgnationId: String = "",
        @Query("hospitalId") hospitalId: String = "",
        @Query("excludeIds") excludeIds: List<String>? = null
    ): BaseResponse<List<JsonElement>>

    @GET("mobile/v1/globalSearchLog/getSearchHistory")
    suspend fun getSearchHistory(): BaseResponse<List<String>>

    @DELETE("mobile/v1/globalSearchLog/deleteHistoryItem")
    suspend fun deleteHistoryItem(@Query("keyword") keyword: String): BaseResponse<JsonElement>

    /**
     * This path sits under globalSearch, unlike the globalSearchLog paths around it.
     */
    @GET("mobile/v1/globalSearch/getGlobalSearchHotspotList")
    suspend fun getGlobalSearchHotspotList(): BaseResponse<List<GlobalSearchProblemData>>

    /**
     * pageNum defaults to 1 when the caller passes nothing.
     */
    @GET("mobile/v1/globalSearchLog/getGuessYouLike")
    suspend fun getGuessYouLike(
        @Query("pageNum") pageNum: Int = 1,
    ): BaseResponse<GuessYouLikeData>

    @GET("mobile/v1/globalSearchLog/globalSearchTables")
    suspend fun globalSearchTables(): BaseResponse<List<GlobalSearchTabData>>

    @GET("mobile/v1/globalSearchLog/getSearchAssociation")
    suspend fun getSearchAssociation(@Query("keyword") keyword: String): BaseResponse<List<GlobalSearchProblemData>>

    @GET("mobile/v1/topicDetails/getTopicCourseDetailList")
    suspend fun getTopicCourseDetailList(@Query("topicId") topicId: String): BaseResponse<TopicCourseDetailBean>
}
