/*
 * Wraps the sport module's server calls as cold flows that run on the IO dispatcher. Most read
 * methods first emit whatever SportLocalRepository holds as ApiResult.Cache, then call requestApi
 * with a request lambda and success and error callbacks. The callbacks write the resulting
 * ApiResult into a local variable, and the flow body emits it once requestApi returns. Successful
 * reads are written back to the local repository, so the next collection starts from the newer
 * cache. Write operations skip the cache and emit a single Success or Error, and a few suspend
 * methods return the service's raw BaseResponse unchanged.
 */
package com.daltalix.kmp.mod_sport.repository

import com.daltalix.kmp.mod_course.bean.DynamicsCommentData
import com.daltalix.kmp.mod_course.bean.DynamicsCommentVideo
import com.daltalix.kmp.mod_course.bean.DynamicsComments
import com.daltalix.kmp.mod_course.bean.ReplyComment
import com.daltalix.kmp.mod_course.bean.ReplyCommentsVideo
import com.daltalix.kmp.mod_course.bean.TopicCourseDetail
import com.daltalix.kmp.mod_sport.bean.AppOrderListBean
import com.daltalix.kmp.mod_sport.bean.OnGetChargingCourseListBean
import com.daltalix.kmp.mod_sport.bean.ReservationSubmitRequest
import com.daltalix.kmp.mod_sport.bean.SaveConsentRequest
import com.daltalix.kmp.mod_sport.bean.SaveOrUpdateProfileRequest
import com.daltalix.kmp.mod_sport.bean.SportClockInRecordItemBean
import com.daltalix.kmp.mod_sport.bean.SportLessonItemBean
import com.daltalix.kmp.mod_sport.bean.SportTypeItem
import com.daltalix.kmp.mod_sport.bean.SportTypeRequest
import com.daltalix.kmp.mod_sport.bean.SupportedSportTypes
import com.daltalix.kmp.mod_sport.bean.saveSportRecordBean
import com.daltalix.kmp.mod_sport.ui.exercise_home.ActiveSchemeModel
import com.daltalix.kmp.mod_sport.ui.exercise_home.ExerciseCalendarModel
import com.daltalix.kmp.mod_sport.ui.exercise_home.ExerciseDayModel
import com.daltalix.kmp.mod_sport.ui.exercise_home.ExerciseMonthSummaryModel
import com.daltalix.kmp.mod_sport.ui.exercise_home.SportClockIndexInfoModel
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.bean.BaseListEntity
import com.daltalix.kmp.overseas.net.BaseRepository
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import io.ktor.http.encodeURLParameter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Needs the remote SportService and a SportLocalRepository for caching; sportService is internal,
 * so code elsewhere in the module can use it directly.
 */
class SportRepository(
    internal val sportService: SportService,
    private val localRepository: SportLocalRepository
) : BaseRepository() {

    /**
     * Percent-encodes a query value with spaceToPlus set to false, so a space becomes %20 rather
     * than +; for example "a b" becomes "a%20b", and a null input returns null.
     */
    internal fun encodeDateTimeQueryParam(value: String?): String? =
        value?.encodeURLParameter(spaceToPlus = false)

    /**
     * Emits the cached flag unconditionally, even when nothing is cached yet. It then asks the
     * server, treating any non-empty response string as having a plan, so null or "" means false.
     */
    fun hasCustomSportPlan(): Flow<ApiResult<Boolean?>> = flow<ApiResult<Boolean?>> {
        emit(ApiResult.Cache(localRepository.getHasSportPlan()))
        // Stays null unless one of the callbacks assigns it; in that case the collector receives
        // only the cache emission.
        var result: ApiResult<Boolean?>? = null
        requestApi(
            { sportService.hasCustomSportPlan() },
            { data: String? ->
                val hasPlan = !data.isNullOrEmpty()
                // The fresh flag is saved before Success is built, so a later collection's Cache
                // emission matches what this one reported.
                localRepository.saveHasSportPlan(hasPlan)
                result = ApiResult.Success(hasPlan)
            },
            { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        // At most one network result is emitted, after requestApi has returned.
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 获取当前用户的运动计划
     */
    fun getActiveScheme(): Flow<ApiResult<ActiveSchemeModel>> = flow<ApiResult<ActiveSchemeModel>> {
        // Has no cache step, so a collector sees either one Success, one Error, or nothing.
        var result: ApiResult<ActiveSchemeModel>? = null
        requestApi(
            { sportService.getActiveScheme() },
            { model: ActiveSchemeModel -> result = ApiResult.Success(model) },
            { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 运动课程列表
     */
    fun getSportLessonList(): Flow<ApiResult<List<SportLessonItemBean>?>> = flow<ApiResult<List<SportLessonItemBean>?>> {
        // A cache emission is skipped when the stored lesson list is empty, so the first screen
        // load waits for the network.
        val cached = localRepository.getSportLessonList()
        if (cached.isNotEmpty()) {
            emit(ApiResult.Cache(cached))
        }
        var result: ApiResult<List<SportLessonItemBean>?>? = null
        requestApi(
            { getSportLessonListRequest() },
            { list: List<OnGetChargingCourseListBean>? ->
                val lessons = list?.map {
                    // Null text fields become "", and the type label is set only when viewPerm
                    // equals 1. The duration string is parsed as a float and truncated, so "12.7"
                    // gives 12 and null or "abc" gives 0.
                    SportLessonItemBean(
                        id = it.id,
                        imageUrl = it.imgUrl ?: "",
                        title = it.name ?: "",
                        type = if (it.viewPerm == 1) "免费" else "",
                        speaker = it.speaker ?: "",
                        classesTotal = it.topicDetailsNum,
                        studiesNumber = it.studentsNumber,
                        duration = it.duration?.toFloatOrNull()?.toLong() ?: 0L,
                        isView = it.view,
                        viewPerm = it.viewPerm
                    )
                }
                // When the server list is null, lessons is null as well, and that null is passed
                // to the cache and wrapped in Success.
                localRepository.saveSportLessonList(lessons)
                result = ApiResult.Success(lessons)
            },
            { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 话题评论列表 - 分页
     */
    fun getDynamicsCommentsList(
        dynamicsId: String?,
        pageNum: Int?,
        pageSize: Int?
    ): Flow<ApiResult<List<DynamicsComments>>> = flow<ApiResult<List<DynamicsComments>>> {
        // The cache is looked up by dynamicsId alone, so the same cached comments are emitted for
        // any pageNum or pageSize.
        val cached = localRepository.getTopicComments(dynamicsId)
        if (cached.isNotEmpty()) {
            emit(ApiResult.Cache(cached))
        }
        var result: ApiResult<List<DynamicsComments>>? = null
        requestApi(
            { sportService.getDynamicsCommentsList(dynamicsId.orEmpty(), pageNum, pageSize) },
            { data: DynamicsCommentData? ->
                val list = data?.list ?: emptyList()
                // An empty page is not saved, so reaching the end of paging does not wipe the
                // previously cached comments. A null dynamicsId is stored under "".
                if (list.isNotEmpty()) {
                    localRepository.saveTopicComments(dynamicsId ?: "", list)
                }
                // An empty or null server list still yields Success with an empty list rather than
                // Error.
                result = ApiResult.Success(list)
            },
            { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * Unlike the flow methods, this returns the service response unwrapped and uses no cache, so
     * the caller must inspect the BaseResponse itself.
     */
    suspend fun reviewDynamicsComments(dynamicsComment: DynamicsCommentVideo): BaseResponse<DynamicsComments> =
        sportService.reviewDynamicsComments(dynamicsComment)

    /**
     * 话题评论回复
     */
    suspend fun replyComments(replyComments: ReplyCommentsVideo): BaseResponse<ReplyComment> =
        sportService.replyComments(replyComments)

    fun monthSummary(
        startDate: String? = null,
        endDate: String? = null,
    ): Flow<ApiResult<ExerciseMonthSummaryModel?>> = flow<ApiResult<ExerciseMonthSummaryModel?>> {
        // The cached summary is read without the startDate and endDate arguments and is emitted
        // even when it is null.
        emit(ApiResult.Cache(localRepository.getMonthSummary()))
        var result: ApiResult<ExerciseMonthSummaryModel?>? = null
        requestApi(
            { sportService.monthSummary(startDate, endDate) },
            { model: ExerciseMonthSummaryModel? ->
                localRepository.saveMonthSummary(model)
                result = ApiResult.Success(model)
            },
            { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    fun calendar(
        startDate: String? = null,
        endDate: String? = null,
        viewType: String,
    ): Flow<ApiResult<ExerciseCalendarModel?>> = flow<ApiResult<ExerciseCalendarModel?>> {
        // The cache entry is keyed by the startDate, endDate and viewType triple, and the save
        // below uses the same key.
        emit(ApiResult.Cache(localRepository.getCalendar(startDate, endDate, viewType)))
        var result: ApiResult<ExerciseCalendarModel?>? = null
        requestApi(
            { sportService.calendar(startDate, endDate, viewType) },
            { model: ExerciseCalendarModel? ->
                localRepository.saveCalendar(startDate, endDate, viewType, model)
                result = ApiResult.Success(model)
            },
            { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * Reads and writes the cached day view keyed by selectedDate; a null date is passed through to
     * both cache and service as is.
     */
    fun dayView(
        selectedDate: String? = null,
    ): Flow<ApiResult<ExerciseDayModel?>> = flow<ApiResult<ExerciseDayModel?>> {
        emit(ApiResult.Cache(localRepository.getDayView(selectedDate)))
        var result: ApiResult<ExerciseDayModel?>? = null
        requestApi(
            { sportService.dayView(selectedDate) },
            { model: ExerciseDayModel? ->
                localRepository.saveDayView(selectedDate, model)
                result = ApiResult.Success(model)
            },
            { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 课程包信息
     */
    fun getSportClockIndexInfo(): Flow<ApiResult<Boolean>> = flow<ApiResult<Boolean>> {
        // Reports only whether clock-in info exists: the payload is discarded and any successful
        // response becomes Success(true).
        var result: ApiResult<Boolean>? = null
        requestApi(
            { sportService.getSportClockIndexInfo() },
            { _: SportClockIndexInfoModel? -> result = ApiResult.Success(true) },
            { code, msg, _ ->
                // HM0002 means there is no clock-in info, which is not treated as an error
                result = if (code == "HM0002") {
                    ApiResult.Success(false)
                } else {
                    // Every other error code becomes Error carrying only the message; the code
                    // itself is not passed on.
                    ApiResult.Error(msg)
                }
            }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 获取支持的运动类型列表
     */
    fun getDefinitionCommonByParam(
        sportTypeRequest: SportTypeRequest
    ): Flow<ApiResult<List<SportTypeItem>>> = flow<ApiResult<List<SportTypeItem>>> {
        // As with lessons, the cache is emitted only when non-empty, and the cached list is not
        // filtered by sportTypeRequest.
        val cached = localRepository.getSportTypeList()
        if (cached.isNotEmpty()) {
            emit(ApiResult.Cache(cached))
        }
        var result: ApiResult<List<SportTypeItem>>? = null
        requestApi(
            { DefinitionCommonByParamCall(this@SportRepository, sportTypeRequest)() },
            { types: SupportedSportTypes? ->
                val list = types?.list ?: emptyList()
                // An empty list from the server is saved, so it does replace a previously cached
                // list, unlike the comment list above.
                localRepository.saveSportTypeList(list)
                result = ApiResult.Success(list)
            },
            { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 保存运动记录
     */
    fun saveOrUpdateMonitorData(request: saveSportRecordBean): Flow<ApiResult<Unit>> = flow<ApiResult<Unit>> {
        // A write call with no cache; the server's Unit body is ignored and success is reported as
        // Success(Unit).
        var result: ApiResult<Unit>? = null
        requestApi(
            { sportService.saveOrUpdateMonitorData(request) },
            { _: Unit? -> result = ApiResult.Success(Unit) },
            { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 查看话题详情
     */
    fun getSelectTopicDetailsList(
        topicId: String?,
        courseType: Int?
    ): Flow<ApiResult<TopicCourseDetail?>> = flow<ApiResult<TopicCourseDetail?>> {
        // Emits the cached detail even when it is null; a null topicId is still used for the
        // lookup.
        emit(ApiResult.Cache(localRepository.getTopicCourseDetail(topicId)))
        var result: ApiResult<TopicCourseDetail?>? = null
        requestApi(
            { sportService.getSelectTopicDetailsList(topicId.orEmpty(), courseType) },
            { detail: TopicCourseDetail? ->
                if (topicId != null) {
                    localRepository.saveTopicCourseDetail(topicId, detail)
                }
                result = ApiResult.Success(detail)
            },
            { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 话题详情接口,学习人数加一
     */
    fun updateTopicStudentNum(id: String): Flow<ApiResult<Unit>> = flow<ApiResult<Unit>> {
        // A fire-and-report call with no cached state; the collector learns only whether the
        // increment succeeded.
        var result: ApiResult<Unit>? = null
        requestApi(
            { updateTopicStudentNumRequest(id) },
            { _: Unit? -> result = ApiResult.Success(Unit) },
            { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)
    /**
     * 获取是否重新自检
     */
    fun getSportSelfCheck(): Flow<ApiResult<Int>> = flow<ApiResult<Int>> {
        // The success callback takes a non-null Int, and the server's flag is forwarded unchanged.
        var result: ApiResult<Int>? = null
        requestApi(
            { sportService.getSportSelfCheck() },
            { flag: Int -> result = ApiResult.Success(flag) },
            { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)


    /**
     * 课程重评
     */
    fun saveSchemeReEvaluationRecord(
        schemeId: String,
        q1: Int? = null,
        q2: Int? = null,
    ): Flow<ApiResult<ActiveSchemeModel>> = flow<ApiResult<ActiveSchemeModel>> {
        // The optional answers q1 and q2 default to null, and the server's updated
        // ActiveSchemeModel is returned as the result.
        var result: ApiResult<ActiveSchemeModel>? = null
        requestApi(
            { saveSchemeReEvaluationRecordRequest(schemeId, q1, q2) },
            { model: ActiveSchemeModel -> result = ApiResult.Success(model) },
            { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)
    /**
     * 实际训练计划-更新信息并激活
     */
    fun confirmScheme(
        schemeId: String,
        trainingDays: List<Int>,
    ): Flow<ApiResult<String?>> = flow<ApiResult<String?>> {
        // trainingDays is passed straight to the call helper without validation here.
        var result: ApiResult<String?>? = null
        requestApi(
            { ConfirmSchemeCall(this@SportRepository, schemeId, trainingDays)() },
            { _: String? -> result = ApiResult.Success(null) },
            { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)
    /**
     * 保存是否重新自检
     */
    fun saveSportSelfCheck(
        selfCheckFlag: Int?
    ): Flow<ApiResult<Int>> = flow<ApiResult<Int>> {
        // The emitted flag is the server's response, which may differ from the selfCheckFlag that
        // was sent.
        var result: ApiResult<Int>? = null
        requestApi(
            { sportService.saveSportSelfCheck(selfCheckFlag) },
            { flag: Int -> result = ApiResult.Success(flag) },
            { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 打卡记录列表 - 分页
     */
    fun getSportsCourseRecordList(
        pageNum: Int,
        pageSize: Int,
    ): Flow<ApiResult<List<SportClockInRecordItemBean>>> = flow<ApiResult<List<SportClockInRecordItemBean>>> {
        // No cache is used for clock-in records; a null entity or list becomes Success with an
        // empty list.
        var result: ApiResult<List<SportClockInRecordItemBean>>? = null
        requestApi(
            { sportService.getSportsCourseRecordList(pageNum, pageSize) },
            { entity: BaseListEntity<SportClockInRecordItemBean>? ->
                result = ApiResult.Success(entity?.list ?: emptyList())
            },
            { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * Raw-response variant of the method above, suited to callers that read paging fields from
     * BaseListEntity themselves.
     */
    suspend fun getSportsCourseRecordListPage(
        pageNum: Int,
        pageSize: Int
    ): BaseResponse<BaseListEntity<SportClockInRecordItemBean>> =
        sportService.getSportsCourseRecordList(pageNum, pageSize)

    /**
     * The result only says whether deletion succeeded; no local cache is touched here.
     */
    fun deleteMonitorData(monitorId: String): Flow<ApiResult<Unit>> = flow<ApiResult<Unit>> {
        var result: ApiResult<Unit>? = null
        requestApi(
            { DeleteMonitorDataCall(this@SportRepository, monitorId)() },
            { _: Unit? -> result = ApiResult.Success(Unit) },
            { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 提交预约
     */
    fun submitReservation(request: ReservationSubmitRequest): Flow<ApiResult<Unit>> =
        flow<ApiResult<Unit>> {
            // The request is not sent to the server here.
            emit(ApiResult.Success(Unit))
        }.flowOn(Dispatchers.IO)

    /**
     * 保存/更新孕周信息
     */
    fun saveOrUpdatePregnant(request: SaveOrUpdateProfileRequest): Flow<ApiResult<Unit>> =
        flow<ApiResult<Unit>> {
            // Write-only call; the server's Unit body is ignored and success maps to
            // Success(Unit).
            var result: ApiResult<Unit>? = null
            requestApi(
                { sportService.saveOrUpdatePregnant(request) },
                { _: Unit? -> result = ApiResult.Success(Unit) },
                { _, msg, _ -> result = ApiResult.Error(msg) }
            )
            result?.let { emit(it) }
        }.flowOn(Dispatchers.IO)

    /**
     * 是否存在可约课程
     */
    fun getAppOrderList(): Flow<ApiResult<Boolean>> = flow<ApiResult<Boolean>> {
        // Emits true only when the server returned a non-null bean with a non-empty list; a null
        // bean or empty list gives false.
        var result: ApiResult<Boolean>? = null
        requestApi(
            { AppOrderListCall(this@SportRepository)() },
            { bean: AppOrderListBean? -> result = ApiResult.Success(!bean?.list.isNullOrEmpty()) },
            { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 保存/更新同意书
     */
    fun saveConsentRecord(request: SaveConsentRequest): Flow<ApiResult<Unit>> = flow<ApiResult<Unit>> {
        // Like the other write calls, this emits a single Success(Unit) or Error and touches no
        // cache.
        var result: ApiResult<Unit>? = null
        requestApi(
            { sportService.saveConsentRecord(request) },
            { _: Unit? -> result = ApiResult.Success(Unit) },
            { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 查询话题本地缓存详情
     */
    fun getCachedTopicCourseDetail(topicId: String?): TopicCourseDetail? {
        // A plain, non-suspending read of the local cache with no network call and no dispatcher
        // switch, so it runs on the caller's thread.
        return localRepository.getTopicCourseDetail(topicId)
    }
}
