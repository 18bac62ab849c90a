/*
 * Wraps each HomeService call in a cold Flow that runs on Dispatchers.IO and emits at most one
 * ApiResult. Every public request method goes through emitRequest, which hands the call to
 * requestApi from BaseRepository and turns its success or error callback into ApiResult.Success or
 * ApiResult.Error. Hospital, pregnancy and user ids default to values read from HostProfileBridge.
 * Nothing is sent until the flow is collected, and each new collection sends the request again.
 */
package com.daltalix.kmp.mod_home.repository

import com.daltalix.kmp.mod_home.bean.HomeFieldListBean
import com.daltalix.kmp.mod_home.bean.HomeSaveSportDietRequest
import com.daltalix.kmp.mod_home.bean.OnGetHomeCheckRemindCardData
import com.daltalix.kmp.mod_home.bean.RecommendKnowledgeBean
import com.daltalix.kmp.mod_home.bean.SaveUserMonitorCardConfigBean
import com.daltalix.kmp.mod_home.bean.TopicCourseDetailBean
import com.daltalix.kmp.mod_home.bean.UpdateContractResult
import com.daltalix.kmp.mod_home.bean.UserHomeInfoBean
import com.daltalix.kmp.mod_home.bean.UserMonitorCardConfigBean
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseRepository
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class HomeRepository(private val service: HomeService) : BaseRepository() {

    /**
     * The default orgnationId is read when this function is called, not when the flow is
     * collected. A profile change in between is therefore not seen by that flow.
     */
    fun getUserHomeInfo(orgnationId: String? = currentHospitalId()): Flow<ApiResult<UserHomeInfoBean>> = flow {
        emitRequest { service.getUserHomeInfoByHosIdV2(orgnationId) }
    }.flowOn(Dispatchers.IO)

    fun getHomeCheckRemindCard(
        pregnantId: String? = currentPregnantId(),
        userId: String? = currentUserId(),
    ): Flow<ApiResult<OnGetHomeCheckRemindCardData>> = flow {
        emitRequest { service.getHomeCheckRemindCardData(pregnantId, userId) }
    }.flowOn(Dispatchers.IO)

    fun confirmMdtReservation(reservationId: String): Flow<ApiResult<Any?>> = flow {
        emitRequest { service.confirmMdtReservation(reservationId) }
    }.flowOn(Dispatchers.IO)

    fun confirmReproReservation(reservationId: String): Flow<ApiResult<Any?>> = flow {
        emitRequest { service.confirmReproReservation(reservationId) }
    }.flowOn(Dispatchers.IO)

    fun getBannerFloorList(
        code: String,
        orgnationId: String? = currentHospitalId(),
    ): Flow<ApiResult<List<HomeFieldListBean>>> = flow {
        emitRequest { service.getListByHosIdAndCodeV2(code, orgnationId = orgnationId) }
    }.flowOn(Dispatchers.IO)

    /**
     * With no arguments this asks for page 1 with 10 items, and passes null field and order
     * through unchanged.
     */
    fun getUserKnowledgeRecommendList(
        pageNum: Int = 1,
        pageSize: Int = 10,
        field: String? = null,
        order: String? = null,
    ): Flow<ApiResult<List<RecommendKnowledgeBean>>> = flow {
        emitRequest { service.getUserKnowledgeRecommendList(pageNum, pageSize, field, order) }
    }.flowOn(Dispatchers.IO)

    fun getTopicCourseDetailList(topicId: String): Flow<ApiResult<TopicCourseDetailBean>> = flow {
        emitRequest { service.getTopicCourseDetailList(topicId) }
    }.flowOn(Dispatchers.IO)

    fun completeRExecutableRecord(id: String): Flow<ApiResult<Boolean>> = flow {
        emitRequest { service.completeRExecutableRecordById(id) }
    }.flowOn(Dispatchers.IO)

    fun saveSportDietData(request: HomeSaveSportDietRequest): Flow<ApiResult<String>> = flow {
        emitRequest { service.saveSportDietData(request) }
    }.flowOn(Dispatchers.IO)

    fun getContractById(contractId: String): Flow<ApiResult<UpdateContractResult>> = flow {
        emitRequest { service.getContractById(contractId) }
    }.flowOn(Dispatchers.IO)

    /**
     * These three helpers read HostProfileBridge afresh on every call. Each returns null when the
     * matching profile or user info is absent.
     */
    fun currentHospitalId(): String? = HostProfileBridge.getPregnancyProfile()?.hospitalId

    fun currentUserId(): String? = HostProfileBridge.getUserInfo()?.id

    fun currentPregnantId(): String? = HostProfileBridge.getPregnancyProfile()?.id

    // Runs the request and emits its success or error result, if one was produced.
    private suspend fun <T> FlowCollector<ApiResult<T>>.emitRequest(request: suspend () -> BaseResponse<T>) {
        // The outcome is held here and emitted only after requestApi returns, so emit runs in the
        // flow body rather than inside a callback. If neither callback runs, the flow completes
        // without emitting. If both run, the later assignment wins.
        var result: ApiResult<T>? = null
        // On error, only the message is kept in ApiResult.Error, and the callback's other two
        // arguments are dropped.
        requestApi(
            request = request,
            onSuccess = { data -> result = ApiResult.Success(data) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) },
        )
        result?.let { emit(it) }
    }

    /**
     * Missing profile values fall back to fixed defaults. For example, with no pregnancy profile
     * and no user info, the request is sent with hospitalId "", pregnancyStatus 3 and userId "".
     */
    fun getUserMonitorCardConfig(
        hospitalId: String = currentHospitalId().orEmpty(),
        pregnancyStatus: Int = HostProfileBridge.getPregnancyProfile()?.status ?: 3,
        userId: String = currentUserId().orEmpty(),
    ): Flow<ApiResult<UserMonitorCardConfigBean>> = flow {
        emitRequest { service.getUserMonitorCardConfig(hospitalId, pregnancyStatus, userId) }
    }.flowOn(Dispatchers.IO)

    fun saveUserMonitorCardConfig(data: SaveUserMonitorCardConfigBean): Flow<ApiResult<String>> = flow {
        emitRequest { service.saveUserMonitorCardConfig(data) }
    }.flowOn(Dispatchers.IO)
}
