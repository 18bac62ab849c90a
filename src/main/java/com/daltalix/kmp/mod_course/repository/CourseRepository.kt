/*
 * Wraps CourseService calls in cold flows that run on Dispatchers.IO, with CourseLocalRepository
 * as a local cache and progress store. Each flow method declares a nullable result, lets the
 * success or error callback of BaseRepository.requestApi fill it in, then emits it once after
 * requestApi returns. The topic detail, comment list and filter option flows first emit a Cache
 * item and save successful network data back to local storage. The progress lookups, the
 * last-played lookup and the two comment-posting calls go straight to the local store or the
 * service with no flow wrapper.
 */
package com.daltalix.kmp.mod_course.repository

import com.daltalix.kmp.mod_course.bean.ChargingCourseFilterGroup
import com.daltalix.kmp.mod_course.bean.ChargingCourseItemBean
import com.daltalix.kmp.mod_course.bean.DynamicsCommentVideo
import com.daltalix.kmp.mod_course.bean.DynamicsComments
import com.daltalix.kmp.mod_course.bean.ReplyComment
import com.daltalix.kmp.mod_course.bean.ReplyCommentsVideo
import com.daltalix.kmp.mod_course.bean.TopicCourseDetail
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseRepository
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 课程仓库
 */
class CourseRepository(
    private val courseService: CourseService,
    private val localRepository: CourseLocalRepository
) : BaseRepository() {

    /**
     * 收费课程列表
     */
    fun getChargingCourseList(
        type: Int,// 类型：1心理课程，2运动课程
        courseSubcategories: List<String>,// 课程子分类id
        filterLabelIds: List<String>,// 课程标签id
        pregnancyStageLabelIds: List<String>,// 孕期阶段标签id
        sportIds: List<String>,// 运动类型id
    ): Flow<ApiResult<List<ChargingCourseItemBean>>> = flow {
        // Stays null if neither callback runs, in which case the flow completes without emitting
        // anything.
        var result: ApiResult<List<ChargingCourseItemBean>>? = null
        // On success, each bean's null strings become empty strings, and viewPerm == 1 gives the
        // label "免费" (free). The duration string is parsed as a float and truncated, so "12.7"
        // gives 12L, and a null or unparsable value gives 0L. On error, only msg is kept; code and
        // data are dropped.
        requestApi(
            request = {
                courseService.getChargingCourseList(
                    type,
                    courseSubcategories,
                    filterLabelIds,
                    pregnancyStageLabelIds,
                    sportIds
                )
            },
            onSuccess = {
                result = ApiResult.Success(it.map { bean ->
                    ChargingCourseItemBean(
                        id = bean.id,
                        imageUrl = bean.imgUrl ?: "",
                        title = bean.name ?: "",
                        type = if (bean.viewPerm == 1) "免费" else "",
                        speaker = bean.speaker ?: "",
                        classesTotal = bean.topicDetailsNum,
                        studiesNumber = bean.studentsNumber,
                        duration = bean.duration?.toFloatOrNull()?.toLong() ?: 0L,
                        isView = bean.view,
                        viewPerm = bean.viewPerm
                    )
                })
            },
            onError = { code, msg, data -> result = ApiResult.Error(msg) }
        )
        // Emitting here, outside the callbacks, gives at most one emission per collection, and it
        // runs in the flow's own coroutine.
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 查课程下的课时列表
     * 优先返回缓存，再请求网络
     */
    fun getSelectTopicDetailsList(topicId: String?): Flow<ApiResult<TopicCourseDetail?>> = flow {
        // 先返回本地缓存
        val cached = localRepository.getTopicCourseDetail(topicId)
        // Cache is emitted even when cached is null, so a collector always gets a Cache item first
        // and then possibly a Success or Error.
        emit(ApiResult.Cache(cached))
        
        // 请求网络数据
        var result: ApiResult<TopicCourseDetail?>? = null
        // The network result follows the cache, so collectors should expect up to two emissions.
        requestApi(
            request = {
                courseService.getSelectTopicDetailsList(topicId)
            },
            onSuccess = {
                // 缓存到本地
                if (topicId != null) {
                    // A null topicId still yields the network Success, but nothing is written to
                    // the cache for it.
                    localRepository.saveTopicCourseDetail(topicId, it)
                }
                result = ApiResult.Success(it)
            },
            onError = { code, msg, data ->
                result = ApiResult.Error(msg)
            }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 保存课时播放进度
     */
    fun saveLessonProgress(topicId: String, lessonId: String, progressMs: Long) {
        // Delegates directly to local storage; nothing is sent to the server.
        localRepository.saveLessonProgress(topicId, lessonId, progressMs)
    }

    /**
     * 获取课时播放进度
     */
    fun getLessonProgress(topicId: String?, lessonId: String?): Long? {
        // Returns null as given by local storage; callers must handle the case where no progress
        // has been saved yet.
        return localRepository.getLessonProgress(topicId, lessonId)
    }

    /**
     * 获取上次播放的课时ID
     */
    fun getLastPlayedLessonId(topicId: String?): String? {
        return localRepository.getLastPlayedLessonId(topicId)
    }

    /**
     * 课时观看人数修改
     */
    fun updateTopicStudentNum(id: String): Flow<ApiResult<Unit?>> = flow {
        // Success always carries Unit, whatever the response body holds.
        var result: ApiResult<Unit?>? = null
        requestApi(
            request = { courseService.updateTopicStudentNum(id) },
            onSuccess = {
                result = ApiResult.Success(Unit)
            },
            onError = { code, msg, data ->
                result = ApiResult.Error(msg)
            }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 获取运动自检结果
     */
    fun getSportSelfCheck(): Flow<ApiResult<Int?>> = flow {
        // Same single-emission pattern as the course list, with the service value passed through
        // unchanged.
        var result: ApiResult<Int?>? = null
        requestApi(
            request = { courseService.getSportSelfCheck() },
            onSuccess = {
                result = ApiResult.Success(it)
            },
            onError = { code, msg, data ->
                result = ApiResult.Error(msg)
            }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 保存运动自检结果
     */
    fun saveSportSelfCheck(selfCheckFlag: Int?): Flow<ApiResult<Int?>> = flow {
        // The flag is sent as given, null included, and Success wraps whatever value the service
        // returns.
        var result: ApiResult<Int?>? = null
        requestApi(
            request = { courseService.saveSportSelfCheck(selfCheckFlag) },
            onSuccess = {
                result = ApiResult.Success(it)
            },
            onError = { code, msg, data ->
                result = ApiResult.Error(msg)
            }

        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 查询评论列表
     * 优先返回缓存，再请求网络
     */
    fun getDynamicsCommentsList(
        dynamicsId: String?,
        pageNum: Int?,
        pageSize: Int?
    ): Flow<ApiResult<List<DynamicsComments>>> = flow {
        // 先返回本地缓存
        val cachedComments = localRepository.getTopicComments(dynamicsId)
        // Unlike topic details, an empty cache emits nothing here, so the first item may be the
        // network result. The cache is keyed only by dynamicsId, not by page, so any page shows
        // the last saved list first.
        if (cachedComments.isNotEmpty()) {
            emit(ApiResult.Cache(cachedComments))
        }
        
        // 请求网络数据
        var result: ApiResult<List<DynamicsComments>>? = null
        // A null dynamicsId is sent as an empty string. A null data or null list becomes an empty
        // Success list.
        requestApi(
            request = {
                courseService.getDynamicsCommentsList(
                    dynamicsId.orEmpty(),
                    pageNum,
                    pageSize
                )
            },
            onSuccess = { data ->
                val comments = data?.list ?: emptyList()
                // 缓存到本地
                if (comments.isNotEmpty()) {
                    // Only non-empty lists are saved, so an empty page never overwrites earlier
                    // cached comments. A null dynamicsId is stored under the key "".
                    localRepository.saveTopicComments(dynamicsId ?: "", comments)
                }
                result = ApiResult.Success(comments)
            },
            onError = { code, msg, data ->
                result = ApiResult.Error(msg)
            }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 发表评论
     */
    suspend fun reviewDynamicsComments(
        dynamicsComment: DynamicsCommentVideo
    ): BaseResponse<DynamicsComments> {
        // This suspend call has no flow, dispatcher switch or error mapping, so failures reach the
        // caller through the BaseResponse or as thrown exceptions.
        return courseService.reviewDynamicsComments(dynamicsComment)
    }

    /**
     * 评论回复
     */
    suspend fun replyComments(
        replyComments: ReplyCommentsVideo
    ): BaseResponse<ReplyComment> {
        // Like posting a comment, this returns the raw response and leaves dispatching and error
        // handling to the caller.
        return courseService.replyComments(replyComments)
    }

    /**
     * 课程筛选标签
     * 优先返回缓存，再请求网络
     */
    fun getCourseFilterOptions(type: Int): Flow<ApiResult<ChargingCourseFilterGroup?>> = flow {
        // 先返回本地缓存
        val cached = when (type) {
            // Type 1 is psychology and 2 is exercise, matching the type codes of the course list.
            1 -> localRepository.getPsychoFilterOption()
            2 -> localRepository.getExerciseFilterOption()
            else -> null
        }
        // An unknown type still emits Cache(null).
        emit(ApiResult.Cache(cached))
        
        // 请求网络数据
        var result: ApiResult<ChargingCourseFilterGroup?>? = null
        // The first argument is always 2, whatever the type. For a type other than 1 or 2,
        // onSuccess sets nothing, so only the Cache item is emitted.
        requestApi(
            request = {
                courseService.getCourseFilterOptions(2, type)
            },
            onSuccess = {
                // 缓存到本地，其它类型不产生结果
                when (type) {
                    1 -> {
                        // The psychology group is taken from the response and saved even when it
                        // is null, which replaces any earlier cached value.
                        val target = it?.psychology
                        localRepository.savePsychoFilterOption(target)
                        result = ApiResult.Success(target)
                    }
                    2 -> {
                        // The same applies to the sport group for exercise filters.
                        val target = it?.sport
                        localRepository.saveExerciseFilterOption(target)
                        result = ApiResult.Success(target)
                    }
                }
            },
            onError = { code, msg, data ->
                result = ApiResult.Error(msg)
            }
        )
        // Emits Success or Error last, after the Cache item emitted above.
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)
}
