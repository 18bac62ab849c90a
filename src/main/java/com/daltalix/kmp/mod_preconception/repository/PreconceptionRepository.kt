/*
 * Wraps each backend call of the preconception module in a cold Flow that runs on the IO
 * dispatcher and emits an ApiResult. Each method hands the service call to the inherited
 * requestApi, records Success or Error from its callbacks in a local variable, and emits that
 * value once the call returns. The dictionary lookup also reads and writes the local repository,
 * so it can emit a cached value before the network result. Nothing runs until a collector starts
 * collecting.
 */
package com.daltalix.kmp.mod_preconception.repository

import com.daltalix.kmp.mod_preconception.bean.PreconceptionDictionary
import com.daltalix.kmp.mod_preconception.bean.ReproSchemeBean
import com.daltalix.kmp.mod_preconception.bean.ReproductionJourneyNodeDetailBean
import com.daltalix.kmp.mod_preconception.bean.ReproductionJourneyOverviewBean
import com.daltalix.kmp.mod_preconception.bean.ReproductionJourneyTaskCompleteRequest
import com.daltalix.kmp.mod_preconception.bean.ReproductionJourneyTaskCompleteResponse
import com.daltalix.kmp.mod_preconception.bean.UploadVipReportBean
import com.daltalix.kmp.mod_preconception.bean.UploadVipReportResponse
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 备孕模块 - 数据仓库（中转处理类）
 *
 * 职责：
 * 1. 接收 ViewModel 层的请求。
 * 2. 调用 Service 层从网络 or 本地获取数据。
 * 3. 处理缓存逻辑（先返回缓存再请求网络）、错误处理。
 *
 * @param service 网络请求服务接口
 * @param localRepository 本地数据仓库
 */
class PreconceptionRepository(
    private val service: PreconceptionService,
    private val localRepository: PreconceptionLocalRepository
) : BaseRepository() {

    /**
     * 获取备孕旅程概览。
     */
    fun getReproductionJourneyOverview(): Flow<ApiResult<ReproductionJourneyOverviewBean>> = flow {
        // Stays null if requestApi calls neither callback, in which case the flow completes
        // without emitting.
        var result: ApiResult<ReproductionJourneyOverviewBean>? = null
        // The error callback keeps only the message; its first and third arguments are dropped.
        requestApi(
            request = { service.getReproductionJourneyOverview() },
            onSuccess = { data -> result = ApiResult.Success(data) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        // Emitting after requestApi returns gives a collector at most one value per collection.
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 获取备孕阶段任务详情。
     */
    fun getReproductionJourneyNodeDetail(
        nodeId: Long?,
        journeyId: Long? = null,
        stageId: Long? = null
    ): Flow<ApiResult<ReproductionJourneyNodeDetailBean>> = flow {
        // A null node ID ends the flow with a single Error and never reaches the service;
        // journeyId and stageId may still be null and go to the service as they are.
        if (nodeId == null) {
            emit(ApiResult.Error("缺少节点ID，无法加载阶段任务详情"))
            return@flow
        }
        var result: ApiResult<ReproductionJourneyNodeDetailBean>? = null
        requestApi(
            request = { service.getReproductionJourneyNodeDetail(nodeId, journeyId, stageId) },
            onSuccess = { data -> result = ApiResult.Success(data) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        // Emits at most one result, after the fast-fail check above.
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 获取备孕方案列表。
     */
    fun getReproSchemeList(): Flow<ApiResult<List<ReproSchemeBean>>> = flow {
        var result: ApiResult<List<ReproSchemeBean>>? = null
        requestApi(
            request = { service.getReproSchemeList() },
            onSuccess = { data -> result = ApiResult.Success(data) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        // Emits Success with the list as received from the service, or Error with only its
        // message.
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 完成备孕旅程任务。
     */
    fun completeReproductionJourneyTask(
        request: ReproductionJourneyTaskCompleteRequest
    ): Flow<ApiResult<ReproductionJourneyTaskCompleteResponse>> = flow {
        // Each collection of the returned flow sends the completion request again.
        var result: ApiResult<ReproductionJourneyTaskCompleteResponse>? = null
        requestApi(
            request = { service.completeReproductionJourneyTask(request) },
            onSuccess = { data -> result = ApiResult.Success(data) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 上传VIP报告
     */
    fun uploadVipReport(request: UploadVipReportBean): Flow<ApiResult<UploadVipReportResponse>> = flow {
        // The upload runs once per collection, so collecting twice uploads twice.
        var result: ApiResult<UploadVipReportResponse>? = null
        requestApi(
            request = { service.uploadVipReport(request) },
            onSuccess = { data -> result = ApiResult.Success(data) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 获取字典列表：先发出本地缓存，再请求网络并更新缓存。
     */
    fun getDictionaryList(parentIds: List<String>): Flow<ApiResult<List<PreconceptionDictionary>>> = flow {
        // The key keeps list order: ["3","7"] becomes "3,7" and ["7","3"] becomes "7,3", so the
        // same IDs in another order miss the cache.
        val cacheKey = parentIds.joinToString(",")
        // Cache goes out before the network call, so a collector can receive Cache and then
        // Success or Error.
        localRepository.getDictionaryList(cacheKey)?.let {
            emit(ApiResult.Cache(it))
        }
        // If the request fails, the cached entry is left as it is and Error follows the Cache
        // value.
        var result: ApiResult<List<PreconceptionDictionary>>? = null
        requestApi(
            request = { service.getDictionaryList(parentIds) },
            onSuccess = { data ->
                localRepository.saveDictionaryList(cacheKey, data)
                result = ApiResult.Success(data)
            },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        // The cache is saved before Success is emitted, so the stored list matches the one the
        // collector gets.
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)
}
