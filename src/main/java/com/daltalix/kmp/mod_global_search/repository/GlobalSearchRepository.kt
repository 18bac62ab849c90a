/*
 * Wraps each global-search call of GlobalSearchService in a cold Flow that runs on Dispatchers.IO
 * and emits one ApiResult. Each request method hands its service call to the private emitRequest
 * extension. emitRequest runs the call through requestApi from BaseRepository and turns the
 * success or error callback into the emitted value. The profile helpers read ids from
 * HostProfileBridge, and two of them supply the default organisation and hospital ids for
 * globalSearch. No request runs until a collector starts the flow.
 */
package com.daltalix.kmp.mod_global_search.repository

import com.daltalix.kmp.mod_global_search.bean.GlobalSearchProblemData
import com.daltalix.kmp.mod_global_search.bean.GlobalSearchTabData
import com.daltalix.kmp.mod_global_search.bean.GuessYouLikeData
import com.daltalix.kmp.mod_global_search.bean.TopicCourseDetailBean
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseRepository
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.json.JsonElement

class GlobalSearchRepository(
    private val service: GlobalSearchService
) : BaseRepository() {

    // ==================== 全局搜索 ====================

    fun globalSearch(
        keyword: String,
        homePageFlag: Int? = 1,
        problemId: String? = null,
        type: Int = 0,
        orgnationId: String = currentSelectedHospitalId() ?: "",
        hospitalId: String = currentHospitalId() ?: "",
        excludeIds: List<String>? = null
    ): Flow<ApiResult<List<JsonElement>>> = flow {
        // The default orgnationId and hospitalId are worked out on each call that omits them, so
        // they follow the current profile, and an empty string is sent when no id is found.
        emitRequest {
            service.globalSearch(
                keyword,
                homePageFlag,
                problemId,
                type,
                orgnationId,
                hospitalId,
                excludeIds
            )
        }
    }.flowOn(Dispatchers.IO)

    // ==================== 搜索的分类 ====================

    fun globalSearchTables(): Flow<ApiResult<List<GlobalSearchTabData>>> = flow {
        emitRequest { service.globalSearchTables() }
    }.flowOn(Dispatchers.IO)

    // ==================== 搜索历史 ====================

    fun getSearchHistory(): Flow<ApiResult<List<String>>> = flow {
        emitRequest { service.getSearchHistory() }
    }.flowOn(Dispatchers.IO)

    // ==================== 为你推荐 ====================

    fun getGuessYouLike(pageNum: Int = 1): Flow<ApiResult<GuessYouLikeData>> = flow {
        emitRequest { service.getGuessYouLike(pageNum) }
    }.flowOn(Dispatchers.IO)

    // ==================== 热搜榜 ====================

    fun getGlobalSearchHotspotList(): Flow<ApiResult<List<GlobalSearchProblemData>>> = flow {
        emitRequest { service.getGlobalSearchHotspotList() }
    }.flowOn(Dispatchers.IO)

    // ==================== 删除历史记录 ====================

    fun deleteHistoryItem(keyword: String): Flow<ApiResult<JsonElement>> = flow {
        emitRequest { service.deleteHistoryItem(keyword) }
    }.flowOn(Dispatchers.IO)

    // ==================== 搜索联想 ====================

    fun getSearchAssociation(keyword: String): Flow<ApiResult<List<GlobalSearchProblemData>>> = flow {
        emitRequest { service.getSearchAssociation(keyword) }
    }.flowOn(Dispatchers.IO)

    // ==================== 专题课程详情 ====================

    fun getTopicCourseDetailList(topicId: String): Flow<ApiResult<TopicCourseDetailBean>> = flow {
        emitRequest { service.getTopicCourseDetailList(topicId) }
    }.flowOn(Dispatchers.IO)

    /**
     * Gives null when HostProfileBridge has no pregnancy profile.
     */
    fun currentHospitalId(): String? = HostProfileBridge.getPregnancyProfile()?.hospitalId

    /**
     * Prefers the selected hospital's id and falls back to the pregnancy profile's hospital id,
     * giving null only when both are missing.
     */
    fun currentSelectedHospitalId(): String? = HostProfileBridge.getHostpitalInfo()?.id
        ?: HostProfileBridge.getPregnancyProfile()?.hospitalId

    fun currentUserId(): String? = HostProfileBridge.getUserInfo()?.id

    fun currentPregnantId(): String? = HostProfileBridge.getPregnancyProfile()?.id

    // Runs the request and emits its outcome once, after requestApi has finished.
    private suspend fun <T> FlowCollector<ApiResult<T>>.emitRequest(
        request: suspend () -> BaseResponse<T>
    ) {
        // This stays null unless one of the callbacks runs.
        var result: ApiResult<T>? = null
        // The error callback keeps only the message and drops its other two arguments.
        requestApi<T>(
            request,
            { data -> result = ApiResult.Success(data) },
            { _, message, _ -> result = ApiResult.Error(message) }
        )
        // If neither callback fired, the flow completes without emitting anything. Emitting here,
        // rather than inside a callback, keeps emit in the flow's own body.
        result?.let { emit(it) }
    }
}
