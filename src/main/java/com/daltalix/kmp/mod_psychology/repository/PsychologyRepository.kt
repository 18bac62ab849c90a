/*
 * Turns five backend calls into cold flows that each emit at most one ApiResult per collection.
 * Every function runs requestApi inside a flow builder and lets its success or error callback
 * write into a local nullable result. The flow then emits that value once requestApi returns.
 * Because the flows are cold, the request is sent only when a flow is collected, and again on each
 * new collection.
 */
package com.daltalix.kmp.mod_psychology.repository

import com.daltalix.kmp.mod_psychology.bean.CounselingReservationRequest
import com.daltalix.kmp.mod_psychology.bean.PsychologyDoctor
import com.daltalix.kmp.mod_psychology.bean.PsychologyPlanBean
import com.daltalix.kmp.mod_psychology.bean.SaveConsentRequest
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 心理康复数据仓库
 *
 * 集中管理心理康复模块的 HTTP 请求，对外统一提供数据操作入口。
 *
 * 职责：
 * - 调用 [PsychologyService] 处理心理康复计划、待办任务、预约咨询等网络请求
 * - 对外统一把 `ApiResult` 输出为 Flow
 *
 * 设计原则：
 * - HTTP 调用一律通过 [requestApi] 的 ok/fail 回调，并在其中封装为 `ApiResult<T>`
 * - 流程切换到 `Dispatchers.IO` 线程执行，避免阻塞主线程
 * - 请求未产生结果时不发射任何值
 *
 * @param psychologyService 心理康复数据请求接口
 * @param localRepository 本地数据仓库
 * @see PsychologyLocalRepository 本地仓库实现
 * @see PsychologyService 心理康复数据服务的 REST 接口定义
 */
class PsychologyRepository(
    private val psychologyService: PsychologyService,
    private val localRepository: PsychologyLocalRepository
) : BaseRepository() {

    // ===== HTTP 请求（Flow） =====

    /**
     * 获取完整一期计划
     *
     * @return Flow<ApiResult<PsychologyPlanBean>> 计划数据 Flow
     */
    fun getPsychologyPlan(): Flow<ApiResult<PsychologyPlanBean>> = flow {
        // Holds the outcome of whichever callback ran last; it stays null if requestApi invoked
        // neither.
        var result: ApiResult<PsychologyPlanBean>? = null
        // The callbacks only record the outcome, so the value is emitted afterwards from the
        // flow's own coroutine.
        requestApi(
            request = { psychologyService.getPsychologyPlan() },
            onSuccess = { data ->
                result = ApiResult.Success(data)
            },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        // If result is still null here, the flow completes without emitting, and the collector
        // receives nothing.
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 完成待办任务
     *
     * @return Flow<ApiResult<Unit>> 成功时为 Unit（忽略服务端返回的数据）
     */
    fun completeTodo(): Flow<ApiResult<Unit>> = flow {
        var result: ApiResult<Unit>? = null
        // Any successful response maps to Success(Unit), whatever data it carries.
        requestApi(
            request = { psychologyService.completeTodo() },
            onSuccess = { _ ->
                result = ApiResult.Success(Unit)
            },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 获取心理导师团队列表
     *
     * @return Flow<ApiResult<List<PsychologyDoctor>>> 医生列表 Flow
     */
    fun getPsychologyDoctorList(): Flow<ApiResult<List<PsychologyDoctor>>> = flow {
        var result: ApiResult<List<PsychologyDoctor>>? = null
        // orEmpty turns a null list into an empty one, so a missing body reaches collectors as
        // Success(emptyList()).
        requestApi(
            request = { psychologyService.getPsychologyDoctorList() },
            onSuccess = { data -> result = ApiResult.Success(data.orEmpty()) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 提交心理咨询预约（创建/更新）
     *
     * @param request 预约信息请求体
     * @return Flow<ApiResult<CounselingReservationRequest>> 服务端返回的预约详情 Flow
     */
    fun submitReservation(
        request: CounselingReservationRequest
    ): Flow<ApiResult<CounselingReservationRequest>> = flow {
        var result: ApiResult<CounselingReservationRequest>? = null
        // A null response body falls back to the submitted object: the flow then emits
        // Success(request) holding the caller's own fields.
        requestApi(
            request = { psychologyService.saveOrUpdateReservation(request) },
            onSuccess = { data -> result = ApiResult.Success(data ?: request) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 提交知情同意授权记录（HTTP 保存到服务端）
     *
     * @param request 同意授权请求体
     * @return Flow<ApiResult<Unit>> 成功时为 Unit
     */
    fun saveConsentRecord(request: SaveConsentRequest): Flow<ApiResult<Unit>> = flow {
        var result: ApiResult<Unit>? = null
        // Of the error callback's three arguments, only the message is kept; the first and third
        // are dropped.
        requestApi(
            request = { psychologyService.saveConsentRecord(request) },
            onSuccess = { _ -> result = ApiResult.Success(Unit) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        // Collectors should treat completion without a value as "no result", since emit is skipped
        // when nothing was recorded.
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)
}
