/*
 * Turns health-module server calls into cold Flows of ApiResult that run on Dispatchers.IO. Most
 * methods make one requestApi call. Its onSuccess or onError callback stores an ApiResult in a
 * local variable, which is emitted once afterwards. The cached variants first emit ApiResult.Cache
 * from localRepository when a value is present, then save successful network data back, so a
 * collector can see Cache followed by Success or Error. Request helpers, both extension functions
 * and Call objects, reach HealthService through the internal service field, while the sport-health
 * methods skip requestApi and use sportHealthRepository from HealthDataManager.
 */
package com.daltalix.kmp.mod_health.respository

import com.daltalix.kmp.healthdata.HealthDataManager
import com.daltalix.kmp.healthdata.model.HealthDataSourceEnum
import com.daltalix.kmp.mod_health.bean.AiInsightBean
import com.daltalix.kmp.mod_health.bean.CheckPlanDataResponse
import com.daltalix.kmp.mod_health.bean.CheckPlanDetail
import com.daltalix.kmp.mod_health.bean.DictionaryByParentId
import com.daltalix.kmp.mod_health.bean.FollowUpReservationRequest
import com.daltalix.kmp.mod_health.bean.HealthAssessmentBO
import com.daltalix.kmp.mod_health.bean.InspectionReportItem
import com.daltalix.kmp.mod_health.bean.ReportTypeCountBO
import com.daltalix.kmp.mod_health.bean.SaveQuestionnaireRecordRequest
import com.daltalix.kmp.mod_health.bean.SleepDetailResponse
import com.daltalix.kmp.mod_health.bean.SportHealthDataResponse
import com.daltalix.kmp.mod_health.bean.UserHealthArchiveResponse
import com.daltalix.kmp.mod_health.bean.VipReportBatchUploadItem
import com.daltalix.kmp.mod_health.bean.VipReportBatchUploadResponseItem
import com.daltalix.kmp.mod_health.bean.VipReportRecognizeResultData
import com.daltalix.kmp.mod_health.bean.VipReportRecognizeTaskData
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseRepository
import com.daltalix.kmp.overseas.utils.Logger
import com.daltalix.kmp.overseas.utils.getPlatform
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Kept as a String, which matches the nullable String reportType taken by pageVipReportInfoVO and
 * the report cache calls.
 */
const val PREGNANT_CHECK_REPORT_TYPE = "1649348017824612353"

/**
 * 健康数据模块仓库
 * 
 * 职责：
 * - 处理与服务器的接口交互
 * - 管理本地缓存
 * - 提供数据访问的统一接口
 */
class HealthRepository(
    internal val service: HealthService,
    internal val localRepository: HealthLocalRepository
) : BaseRepository() {

    /**
     * 运动健康数据仓库
     * 通过 HealthDataManager 获取
     */
    internal val sportHealthRepository by lazy {
        // Created on first access, not when the repository is built; fetchSportHealthData,
        // triggerSleepSampleUpload and requestSyncSportHealthData all share this one instance.
        HealthDataManager.getHealthDataRepository()
    }

    /**
     * 获取用户健康档案（带本地缓存）
     * @param userId 用户ID
     */
    fun getUserHealthArchive(userId: String?): Flow<ApiResult<UserHealthArchiveResponse>> = flow {
        // 先查询本地缓存
        val cachedData = localRepository.getUserHealthArchive(userId)
        // With no cached archive nothing is emitted before the network result, so the first value
        // a collector sees may already be Success or Error.
        if (cachedData != null) {
            // The cached value is emitted even if the network call later fails, so a screen
            // showing cached data can receive Cache followed by Error.
            emit(ApiResult.Cache(cachedData))
        }
        // 再查网络
        var result: ApiResult<UserHealthArchiveResponse>? = null
        // result is written from inside the callbacks and read only after requestApi returns; the
        // cache is overwritten only in onSuccess, so a failed request leaves the previously cached
        // archive in place.
        requestApi(
            request = { requestUserHealthArchive(userId) },
            onSuccess = { data -> 
                // 保存到本地缓存
                localRepository.saveUserHealthArchive(userId, data)
                result = ApiResult.Success(data) 
            },
            onError = { _, msg, _ -> 
                result = ApiResult.Error(msg) 
            }
        )
        // If requestApi invoked neither callback, result stays null and the flow ends after at
        // most the Cache emission.
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 获取 AI 应答信息（不做本地存储）
     * @param userId 用户ID
     */
    fun getAiInsight(userId: String?): Flow<ApiResult<AiInsightBean>> = flow {
        // Never touches localRepository, so each collection emits at most one value and nothing
        // survives between calls.
        var result: ApiResult<AiInsightBean>? = null
        requestApi(
            request = { GetAiInsightCall(this@HealthRepository, userId)() },
            onSuccess = { data -> result = ApiResult.Success(data) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 获取报告/筛查（带本地缓存）
     * @param userId 用户ID
     */
    fun listReportTypeCount(userId: String?): Flow<ApiResult<List<ReportTypeCountBO>>> = flow {
        // 先查询本地缓存
        val cachedData = localRepository.getReportTypeCount(userId)
        // Same cache-then-network order as getUserHealthArchive; an empty cached list is still
        // non-null and is emitted as Cache.
        if (cachedData != null) {
            emit(ApiResult.Cache(cachedData))
        }
        // 再查网络
        var result: ApiResult<List<ReportTypeCountBO>>? = null
        requestApi(
            request = { requestReportTypeCount(userId) },
            onSuccess = { data -> 
                // 保存到本地缓存
                localRepository.saveReportTypeCount(userId, data)
                result = ApiResult.Success(data) 
            },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 获取健康评估列表（不带本地缓存）
     */
    fun getHealthAssessmentList(): Flow<ApiResult<List<HealthAssessmentBO>>> = flow {
        // No cache is involved; data.orEmpty() below turns a null list from the server into an
        // empty one, so Success never carries null.
        var result: ApiResult<List<HealthAssessmentBO>>? = null
        requestApi(
            request = { GetHealthAssessmentListCall(this@HealthRepository)() },
            onSuccess = { data -> result = ApiResult.Success(data.orEmpty()) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 保存健康评估问卷记录
     */
    fun saveQuestionnaireRecord(request: SaveQuestionnaireRecordRequest): Flow<ApiResult<Long?>> = flow {
        // Long? lets a successful save return a null id, so callers must handle Success(null).
        var result: ApiResult<Long?>? = null
        requestApi(
            request = { requestSaveQuestionnaireRecord(request) },
            onSuccess = { data -> result = ApiResult.Success(data) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 查询检查报告 VIP 详情
     */
    fun getVipReportInfoVO(reportId: Long): Flow<ApiResult<InspectionReportItem>> = flow {
        // Single-report lookup by numeric id, with no caching, unlike pageVipReportInfoVO below.
        var result: ApiResult<InspectionReportItem>? = null
        requestApi(
            request = { requestVipReportInfoVO(reportId) },
            onSuccess = { data -> result = ApiResult.Success(data) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 分页查询检查报告（带本地缓存）
     * @param userId 用户ID
     * @param reportType report_type（可空）
     */
    fun pageVipReportInfoVO(
        userId: String?,
        reportType: String?
    ): Flow<ApiResult<List<InspectionReportItem>>> = flow {
        // 先查询本地缓存
        val cachedData = localRepository.getVipReportInfo(userId, reportType)
        // Reads and saves use the same userId and reportType arguments; no page number or size is
        // passed to requestPageVipReportInfoVO.
        if (cachedData != null) {
            emit(ApiResult.Cache(cachedData))
        }
        // 再查网络
        var result: ApiResult<List<InspectionReportItem>>? = null
        requestApi(
            request = { requestPageVipReportInfoVO(userId, reportType) },
            onSuccess = { data -> 
                // 保存到本地缓存
                localRepository.saveVipReportInfo(userId, reportType, data)
                result = ApiResult.Success(data) 
            },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 获取产检回合列表（带本地缓存）
     * @param pregnantId 孕妇ID
     * @param status 状态（可空）
     * @param checkReport 是否为产检报告
     */
    fun getCheckPlanList(
        pregnantId: String,
        status: String? = null,
        checkReport: Boolean = false
    ): Flow<ApiResult<CheckPlanDataResponse>> = flow {
        // 先查询本地缓存
        val cachedData = localRepository.getCheckPlanList(pregnantId, status, checkReport)
        // The same pregnantId, status and checkReport values go to this read, to the save below
        // and to removeCheckPlanList in invalidateCheckPlanList; keep the three calls aligned when
        // changing either method.
        if (cachedData != null) {
            emit(ApiResult.Cache(cachedData))
        }
        // 再查网络
        var result: ApiResult<CheckPlanDataResponse>? = null
        requestApi(
            request = { GetCheckPlanListCall(this@HealthRepository, pregnantId, status, checkReport)() },
            onSuccess = { data -> 
                // 保存到本地缓存
                localRepository.saveCheckPlanList(pregnantId, status, checkReport, data)
                result = ApiResult.Success(data)
            },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)
    
    /**
     * 使产检回合列表缓存失效
     */
    fun invalidateCheckPlanList(
        pregnantId: String?,
        status: String? = null,
        checkReport: Boolean = false
    ) {
        // Only clears the cache and fetches nothing. Its defaults, null status and false
        // checkReport, match those of getCheckPlanList, so calling both with only pregnantId
        // passes the same values.
        localRepository.removeCheckPlanList(pregnantId, status, checkReport)
    }

    /**
     * 获取产检回合详情
     * @param roundId VIP 回合ID
     * @param hospitalRoundId 非 VIP 回合ID
     * @param userId 用户ID
     */
    fun getCheckPlanDetail(
        roundId: String?,
        hospitalRoundId: String?,
        userId: String?
    ): Flow<ApiResult<CheckPlanDetail>> = flow {
        // GetCheckPlanDetailCall takes userId first, then roundId and hospitalRoundId, which
        // differs from this method's parameter order; keep the positions straight when editing.
        var result: ApiResult<CheckPlanDetail>? = null
        requestApi(
            request = { GetCheckPlanDetailCall(this@HealthRepository, userId, roundId, hospitalRoundId)() },
            onSuccess = { data -> result = ApiResult.Success(data) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 创建或更新预约
     */
    fun saveOrUpdateReservation(request: FollowUpReservationRequest): Flow<ApiResult<Unit>> = flow {
        // The success data is ignored, and any success becomes Success(Unit).
        var result: ApiResult<Unit>? = null
        requestApi(
            request = { requestSaveOrUpdateReservation(request) },
            onSuccess = { result = ApiResult.Success(Unit) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 触发预约回复消息
     * @param id 预约ID
     */
    fun sendUpdateReservationMsg(id: String): Flow<ApiResult<Unit>> = flow {
        // id is passed to the service unchanged, and only success or failure reaches the
        // collector.
        var result: ApiResult<Unit>? = null
        requestApi(
            request = { requestSendUpdateReservationMsg(id) },
            onSuccess = { result = ApiResult.Success(Unit) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 更新非VIP回合
     * @param roundId VIP回合ID
     * @param hospitalRoundId 非VIP回合ID
     * @param pregnantId 孕妇ID
     * @param userId 用户ID
     * @param roundTime 回合时间
     * @param status 回合状态
     */
    fun updateNonVipRound(
        roundId: String?,
        hospitalRoundId: String?,
        pregnantId: String?,
        userId: String?,
        roundTime: String?,
        status: Int?
    ): Flow<ApiResult<Unit>> = flow {
        // All six values go positionally into requestUpdateNonVipRound, which hands them in the
        // same order to UpdateNonVipRoundRequest; roundId and hospitalRoundId may both be null
        // here.
        var result: ApiResult<Unit>? = null
        requestApi(
            request = { requestUpdateNonVipRound(roundId, hospitalRoundId, pregnantId, userId, roundTime, status) },
            onSuccess = { result = ApiResult.Success(Unit) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    // ==================== 孕信息相关接口 ====================

    /**
     * 创建或修改孕妇信息
     */
    fun saveOrUpdatePregnant(
        pregnantId: String?,
        userId: String?,
        lastMenstrualFirst: String?
    ): Flow<ApiResult<Unit>> = flow {
        // Each of the three fields may be null; they are forwarded as given and the response body
        // is discarded.
        var result: ApiResult<Unit>? = null
        requestApi(
            request = { requestSaveOrUpdatePregnant(pregnantId, userId, lastMenstrualFirst) },
            onSuccess = { result = ApiResult.Success(Unit) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 创建或修改妊娠史信息
     */
    fun savePregnancyHistory(
        id: String?,
        userId: String?,
        status: Int?,
        pregnancyNumber: Int?,
        deliveriesNumber: Int?
    ): Flow<ApiResult<Unit>> = flow {
        // status and the two counts are Int? and are forwarded without any range check.
        var result: ApiResult<Unit>? = null
        requestApi(
            request = { requestSavePregnancyHistory(id, userId, status, pregnancyNumber, deliveriesNumber) },
            onSuccess = { result = ApiResult.Success(Unit) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 创建或修改家族史信息
     */
    fun saveFamilyHistory(
        id: String?,
        userId: String?,
        status: Int?,
        familyGeneticHistory: String?
    ): Flow<ApiResult<Unit>> = flow {
        // familyGeneticHistory is sent as the given string without validation.
        var result: ApiResult<Unit>? = null
        requestApi(
            request = { requestSaveFamilyHistory(id, userId, status, familyGeneticHistory) },
            onSuccess = { result = ApiResult.Success(Unit) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 创建或修改既往史信息
     */
    fun savePastHistory(
        id: String?,
        userId: String?,
        status: Int?,
        pastHistory: String?,
        historyOfInfection: String?
    ): Flow<ApiResult<Unit>> = flow {
        // pastHistory and historyOfInfection are sent together in one PastMedicalHistoryRequest.
        var result: ApiResult<Unit>? = null
        requestApi(
            request = { requestSavePastHistory(id, userId, status, pastHistory, historyOfInfection) },
            onSuccess = { result = ApiResult.Success(Unit) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 获取运动健康数据（授权信息与健康数据）
     */
    fun fetchSportHealthData(): Flow<ApiResult<SportHealthDataResponse>> = flow {
        // Authorization data is fetched first; if that is not a success, the flow emits Error with
        // an empty message and fetchHealthData is never called.
        val tokenResult = sportHealthRepository.fetchServerAuthData()
        val result: ApiResult<SportHealthDataResponse> = if (!tokenResult.isSuccess) {
            ApiResult.Error("")
        } else {
            val tokenData = tokenResult.data
            // A successful tokenResult with null data still leads to Success, with isAuthorized
            // false and both curSource and token null.
            val isAuthorized = tokenData?.isAuthorized == true
            val curSource = tokenData?.curSource
            val userToken = tokenData?.tokenBean?.token

            // Once authorization succeeds the result is always Success. The outcome of
            // fetchHealthData is not checked, and healthDataList carries whatever dataResult.data
            // holds.
            val dataResult = sportHealthRepository.fetchHealthData()
            ApiResult.Success(
                SportHealthDataResponse(
                    curSource = curSource,
                    token = userToken,
                    isAuthorized = isAuthorized,
                    healthDataList = dataResult.data
                )
            )
        }
        // Exactly one value is emitted; exceptions thrown by either sportHealthRepository call are
        // not caught here and reach the collector.
        emit(result)
    }.flowOn(Dispatchers.IO)

    /**
     * 同步运动健康数据
     * @param source 来源（可空）
     * @param token token
     */
    fun syncSportHealthData(source: HealthDataSourceEnum?, token: String?): Flow<ApiResult<SportHealthDataResponse>> = flow {
        // requestSyncSportHealthData has no flowOn, so this outer flowOn moves its upload and
        // fetch onto Dispatchers.IO; each emission is forwarded unchanged.
        requestSyncSportHealthData(source = source, token = token).collect { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 触发睡眠数据上传，失败时只记录日志
     */
    suspend fun triggerSleepSampleUpload() {
        // Only failures thrown as exceptions are logged and swallowed; the return value of
        // fetchSleepSample is ignored, so callers cannot tell whether anything was uploaded.
        try {
            sportHealthRepository.fetchSleepSample()
        } catch (e: Exception) {
            Logger.e("HealthRepository", "触发睡眠数据上传失败", e)
        }
    }

    /**
     * 查询睡眠详情
     */
    fun getSleepDetail(
        userId: Long,
        startTime: Long,
        endTime: Long
    ): Flow<ApiResult<SleepDetailResponse>> = flow {
        var result: ApiResult<SleepDetailResponse>? = null
        requestApi(
            request = { requestSleepDetail(userId = userId, startTime = startTime, endTime = endTime) },
            onSuccess = { data -> result = ApiResult.Success(data) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    // 查询是否开启运动健康
    suspend fun isSportHealthEnabled(userId: String?): Boolean {
        // On iOS the stored flag is never read; on other platforms a missing stored value counts
        // as disabled.
        return if (getPlatform().isIos) {
            true // iOS平台default true
        } else {
            localRepository.getIsEnableHealthyLifestyle(userId) ?: false
        }
    }

    /**
     * 识别报告图片
     * @param imageUrls 图片 URL 列表
     */
    fun recognizeVipReport(imageUrls: List<String>): Flow<ApiResult<VipReportRecognizeTaskData>> = flow {
        // Starts a recognition task; the task id in its returned data is the input to
        // getVipReportRecognizeResult below.
        var result: ApiResult<VipReportRecognizeTaskData>? = null
        requestApi(
            request = { requestRecognizeVipReport(imageUrls) },
            onSuccess = { data -> result = ApiResult.Success(data) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 查询报告识别结果
     * @param taskId 上一步返回的 task_id
     */
    fun getVipReportRecognizeResult(taskId: String): Flow<ApiResult<VipReportRecognizeResultData>> = flow {
        // One request per collection, with no retry or waiting done here.
        var result: ApiResult<VipReportRecognizeResultData>? = null
        requestApi(
            request = { requestVipReportRecognizeResult(taskId) },
            onSuccess = { data -> result = ApiResult.Success(data) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 查询字典列表
     * @param parentIds 父级ID列表
     */
    fun getDictionaryList(parentIds: List<String>): Flow<ApiResult<List<DictionaryByParentId>>> = flow {
        // Forwards requestDictionaryList's emissions as they arrive, moved onto Dispatchers.IO;
        // this method reads and writes no cache.
        requestDictionaryList(parentIds).collect { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 批量上传检查报告
     * @param items 批量上报item列表
     */
    fun batchUploadVipReport(items: List<VipReportBatchUploadItem>): Flow<ApiResult<List<VipReportBatchUploadResponseItem>>> = flow {
        var result: ApiResult<List<VipReportBatchUploadResponseItem>>? = null
        requestApi(
            request = { BatchUploadVipReportCall(this@HealthRepository, items)() },
            onSuccess = { data -> result = ApiResult.Success(data ?: emptyList()) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 作废检查报告
     */
    fun deleteVipReport(reportId: String): Flow<ApiResult<Unit>> = flow {
        // reportId is a String here, while getVipReportInfoVO takes a Long id.
        var result: ApiResult<Unit>? = null
        requestApi(
            request = { DeleteVipReportCall(this@HealthRepository, reportId)() },
            onSuccess = { result = ApiResult.Success(Unit) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)
}
