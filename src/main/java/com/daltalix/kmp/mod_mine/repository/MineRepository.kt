/*
 * Builds coroutine flows for the personal-center screens by calling MineService through
 * BaseRepository.requestApi and wrapping each outcome in ApiResult. Two list methods first emit a
 * copy cached in MineLocalRepository under the user id, then request the network, save successful
 * data back to that cache and emit it. The other flows emit only the network outcome. Each flow
 * runs upstream on Dispatchers.IO, and each stores the result from the onSuccess or onError
 * callback in a local variable, emitting it after requestApi returns.
 */
package com.daltalix.kmp.mod_mine.repository

import com.daltalix.kmp.mod_mine.bean.CancelReservationRequest
import com.daltalix.kmp.mod_mine.bean.HealthReportInfo
import com.daltalix.kmp.mod_mine.bean.MineCountData
import com.daltalix.kmp.mod_mine.bean.ReservationInfoItem
import com.daltalix.kmp.mod_mine.bean.ReservationRecordItem
import com.daltalix.kmp.mod_mine.bean.VisitResultBean
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 个人中心仓库
 */
class MineRepository(
    private val mineService: MineService,
    private val localRepository: MineLocalRepository
) : BaseRepository() {

    /**
     * A collector can get two values here: ApiResult.Cache first, then Success or Error. The cache
     * is keyed by userId even though the service call takes no user id.
     */
    fun getReservationInfoList(userId: String): Flow<ApiResult<List<ReservationInfoItem>>> = flow {
        // 1. 发射本地缓存（若有）
        val cache = localRepository.getVideoVisitList(userId)
        // Only a null cache skips the Cache emission; a cached empty list is still emitted.
        if (cache != null) {
            emit(ApiResult.Cache(cache))
        }

        // 2. 网络请求
        var networkResult: ApiResult<List<ReservationInfoItem>>? = null
        // The callbacks only record the outcome; emission happens below, after requestApi has
        // returned.
        requestApi(
            request = { mineService.getReservationInfoList() },
            onSuccess = { data ->
                localRepository.saveVideoVisitList(userId, data)
                networkResult = ApiResult.Success(data)
            },
            onError = { _, msg, _ -> networkResult = ApiResult.Error(msg) }
        )
        // If neither callback ran, nothing follows the cache emission. On Error the cache is left
        // unchanged, so the earlier Cache value stays the last good data.
        networkResult?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * Same cache-then-network order as above, but userId is both the cache key and the request
     * argument.
     */
    fun getReservationListByUserId(userId: String): Flow<ApiResult<List<ReservationRecordItem>>> = flow {
        // 1. 发射本地缓存（若有）
        val cache = localRepository.getAppointmentList(userId)
        if (cache != null) {
            emit(ApiResult.Cache(cache))
        }

        // 2. 网络请求
        var networkResult: ApiResult<List<ReservationRecordItem>>? = null
        requestApi(
            request = { mineService.getReservationListByUserId(userId) },
            onSuccess = { data ->
                localRepository.saveAppointmentList(userId, data)
                networkResult = ApiResult.Success(data)
            },
            onError = { _, msg, _ -> networkResult = ApiResult.Error(msg) }
        )
        networkResult?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * Writes the given list straight into the local cache without a network call, so a later
     * getReservationListByUserId emits it as Cache.
     */
    fun cacheAppointmentList(userId: String, list: List<ReservationRecordItem>) {
        localRepository.saveAppointmentList(userId, list)
    }

    fun getVisitResult(id: String): Flow<ApiResult<VisitResultBean>> = flow {
        var networkResult: ApiResult<VisitResultBean>? = null
        requestApi(
            request = { mineService.getReservationResult(id) },
            onSuccess = { data -> networkResult = ApiResult.Success(data) },
            onError = { _, msg, _ -> networkResult = ApiResult.Error(msg) }
        )
        networkResult?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * Unlike the flows, this suspends and returns a plain value. It yields fromUserId of the first
     * single-chat entry, or null when the call fails, data is null, or the list is empty.
     */
    suspend fun getPsychologyChatTargetId(userId: String): String? {
        var targetId: String? = null
        requestApi(
            request = { mineService.getUserTodoAndSingleChat(userId) },
            onSuccess = { data ->
                targetId = data?.singleChatList?.firstOrNull()?.fromUserId
            },
            onError = { _, _, _ -> }
        )
        return targetId
    }

    fun getReportList(type: Int): Flow<ApiResult<List<HealthReportInfo>>> = flow {
        var networkResult: ApiResult<List<HealthReportInfo>>? = null
        requestApi(
            request = { mineService.getReportList(type) },
            onSuccess = { data -> networkResult = ApiResult.Success(data?.list.orEmpty()) },
            onError = { _, msg, _ -> networkResult = ApiResult.Error(msg) }
        )
        networkResult?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * Each multidisciplinary report is mapped into HealthReportInfo with type fixed at 4:
     * publishTime goes to endTime, reportId to id, reportIndexName to reportNameAlias. A null
     * response gives Success(null).
     */
    fun getMdtReportList(userId: String): Flow<ApiResult<List<HealthReportInfo?>?>> = flow {
        var networkResult: ApiResult<List<HealthReportInfo?>?>? = null
        requestApi(
            request = { mineService.getMultiDisciplinaryReportList(userId) },
            onSuccess = { data ->
                val converted = data?.map { item ->
                    HealthReportInfo(
                        endTime = item.publishTime,
                        id = item.reportId,
                        type = 4,
                        reportNameAlias = item.reportIndexName
                    )
                }
                networkResult = ApiResult.Success(converted)
            },
            onError = { _, msg, _ -> networkResult = ApiResult.Error(msg) }
        )
        networkResult?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    fun getAppCount(): Flow<ApiResult<MineCountData?>> = flow {
        var networkResult: ApiResult<MineCountData?>? = null
        requestApi(
            request = { mineService.getAppCountByUserId() },
            onSuccess = { data -> networkResult = ApiResult.Success(data) },
            onError = { _, msg, _ -> networkResult = ApiResult.Error(msg) }
        )
        networkResult?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * The cancel request is sent through saveOrUpdateReservation, and whatever the server returns
     * is emitted as Success.
     */
    fun cancelReservation(request: CancelReservationRequest): Flow<ApiResult<CancelReservationRequest?>> = flow {
        var networkResult: ApiResult<CancelReservationRequest?>? = null
        requestApi(
            request = { mineService.saveOrUpdateReservation(request) },
            onSuccess = { data -> networkResult = ApiResult.Success(data) },
            onError = { _, msg, _ -> networkResult = ApiResult.Error(msg) }
        )
        networkResult?.let { emit(it) }
    }.flowOn(Dispatchers.IO)
}
