/*
 * Declares the Retrofit suspend calls a global search works with: fetching hot topics,
 * suggestions, history and tabs, running the search, deleting one history keyword, and one
 * recovery history query. Every call returns a BaseResponse wrapper, and none needs another to be
 * made first. Each path starts with a slash, so Retrofit resolves it against the host root of its
 * base URL and drops any path the base URL carries.
 */
package com.daltalix.fhrinstruments.http

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchProblemData
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchTabData
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GuessYouLikeData
import com.daltalix.fhrinstruments.productive.entity.HistoryItem
import com.daltalix.fhrinstruments.productive.entity.HistoryRequestData
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * In globalSearch, each QueryMap entry becomes its own query parameter, and excludeIds is repeated
 * once per element, so an empty list adds no excludeIds parameter; the result elements are typed
 * only as Any. getGuessYouLike asks for page 1 unless a page is passed. getHistory uses the same
 * path, header map and body type as ProductiveHealthService.getHistory, and Retrofit turns each
 * Int header value into a string.
 */
interface GlobalSearchService {
    /**
     * 获取搜索热点
     *
     */
    @GET("/mobile/v1/globalSearch/getGlobalSearchHotspotList")
    suspend fun getGlobalSearchHotspotList(): BaseResponse<MutableList<GlobalSearchProblemData>>

    /**
     * 获取搜索记录
     *
     */
    @GET("/mobile/v1/globalSearchLog/getSearchHistory")
    suspend fun getSearchHistory(): BaseResponse<MutableList<String>>

    /**
     * 获取搜索联想词
     *
     */
    @GET("/mobile/v1/globalSearchLog/getSearchAssociation")
    suspend fun getSearchAssociation(@Query("keyword") keyword: String): BaseResponse<MutableList<GlobalSearchProblemData>>


    /**
     * 全局搜索
     *
     */
    @GET("/mobile/v1/globalSearchLog/globalSearch")
    suspend fun globalSearch(
        @QueryMap map: MutableMap<String, String>,
        @Query("excludeIds") excludeIds: MutableList<String>,
    ): BaseResponse<MutableList<Any>>


    /**
     * 猜你想搜
     *
     */
    @GET("/mobile/v1/globalSearchLog/getGuessYouLike")
    suspend fun getGuessYouLike(@Query("pageNum") pageNum: Int = 1): BaseResponse<GuessYouLikeData>


    /**
     * 删除指定的搜索记录
     *
     */
    @DELETE("/mobile/v1/globalSearchLog/deleteHistoryItem")
    suspend fun deleteHistoryItem(
        @Query("keyword") keyword: String,
    ): BaseResponse<Any>


    /**
     * 获取搜索表
     *
     */
    @GET("/mobile/v1/globalSearchLog/globalSearchTables")
    suspend fun globalSearchTables(): BaseResponse<MutableList<GlobalSearchTabData>>

    /**
     * 获取指定类型的康复历史记录
     *
     */
    @POST("/mobile/v1/basePlan/getRecoveryRecordListByParams")
    suspend fun getHistory(
        @HeaderMap headers: MutableMap<String, Int>,
        @Body body: HistoryRequestData,
    ): BaseResponse<MutableList<HistoryItem>>
}
