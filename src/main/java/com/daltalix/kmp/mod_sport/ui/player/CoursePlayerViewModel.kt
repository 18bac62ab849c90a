/*
 * Drives the course video player screen: loads a course's detail once per id, then tracks playback
 * time, the exit dialog and the navigation that leaves the screen. Detail arrives through the
 * repository flow and fills the detail flow, the video URL and chapter flow, and the sport name
 * and course id in the UI state. The exit dialog follows a fixed order: a request shows it, cancel
 * marks that playback should resume, and dismiss turns that mark into a bump of
 * resumePlaybackSignal. Confirming or finishing playback only stores pendingNavigation in the
 * state. The page then calls emitNavigationAfterUiRestore to send it through the buffered channel
 * and onNavigationHandled to clear it.
 */
package com.daltalix.kmp.mod_sport.ui.player

import androidx.lifecycle.viewModelScope

import com.daltalix.kmp.mod_course.bean.TopicCourseDetail
import com.daltalix.kmp.mod_sport.bean.CourseVideoInfo
import com.daltalix.kmp.mod_sport.repository.SportRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.Logger
import com.daltalix.kmp.overseas.utils.toast.toast

import kotlin.time.Clock

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import route.ExerciseClockIn

/**
 * 课程视频播放页 ViewModel。
 *
 * 承载播放状态、训练记录可用性、退出弹窗状态以及退出到打卡页这类一次性导航事件。
 */
class CoursePlayerViewModel(
    private val repository: SportRepository,
) : BaseViewModel() {
    private val _uiState = MutableStateFlow(CoursePlayerUiState())
    /** 播放页 UI 状态流。 */
    val uiState = _uiState.asStateFlow()
    private val _videoDetailData = MutableStateFlow<CourseVideoInfo?>(null)
    /** 播放地址和章节时间轴。 */
    val videoDetailData = _videoDetailData.asStateFlow()
    private val _topicCourseDetailData = MutableStateFlow<TopicCourseDetail?>(null)
    /** 课程详情。 */
    val topicCourseDetailData = _topicCourseDetailData.asStateFlow()
    /**
     * A buffered channel holds events sent while nothing is collecting, and receiveAsFlow hands
     * each event to a single collector, so it is consumed once.
     */
    private val _navigationEvent = Channel<CoursePlayerNavigationEvent>(Channel.BUFFERED)
    /** 播放页一次性导航事件流。 */
    val navigationEvent = _navigationEvent.receiveAsFlow()
    /**
     * Remembers the last requested id, so repeat calls with the same id do nothing; it is set
     * before the request, so a failed load is not retried for that id.
     */
    private var loadedId: String? = null

    /**
     * 根据课程 id 加载课程详情和视频播放数据。
     */
    fun initVideoDetailData(id: String? = null) {
        if (id.isNullOrBlank()) {
            return
        }
        if (loadedId == id) {
            return
        }
        loadedId = id

        // Starts a fresh session, and the start time captured here later becomes the clock-in
        // startTime.
        _uiState.update {
            it.copy(
                courseId = id,
                sessionStartedAtMillis = Clock.System.now().toEpochMilliseconds(),
                workoutDurationMs = 0L,
                showExitDialog = false,
                resumePlaybackSignal = 0,
                resumePlaybackAfterDismiss = false,
                enableLandscape = false,
                shouldInitPlayer = false,
                pendingNavigation = null,
            )
        }
        launchWithToaster(false) {
            // The flow may emit a cached result and then a network result; each one overwrites the
            // detail, the state and the video info.
            repository.getSelectTopicDetailsList(
                topicId = id,
                courseType = 2,
            ).collect { result ->
                when (result) {
                    is ApiResult.Cache,
                    is ApiResult.Success,
                        -> {
                        val topicCourseDetail = result.data
                        _topicCourseDetailData.value = topicCourseDetail
                        _uiState.update {
                            it.copy(
                                sportName = topicCourseDetail?.sportName,
                                topicCourseId = topicCourseDetail?.id,
                            )
                        }
                        Logger.i("课程详情：$topicCourseDetail")
                        Logger.i("课程章节：${topicCourseDetail?.chapterSetting}")
                        // Plays the first course's contentUrl alongside the topic-level chapter
                        // timeline.
                        _videoDetailData.value = CourseVideoInfo(
                            contentUrl = topicCourseDetail?.courses?.get(0)?.contentUrl,
                            chapterSetting = topicCourseDetail?.chapterSetting,
                        )
                    }

                    is ApiResult.Error -> {
                        // Only non-blank error messages are toasted; the failure is logged either
                        // way.
                        result.message?.takeIf { it.isNotBlank() }?.toast()
                        Logger.i("获取课程详情失败：${result.message}")
                    }
                }
            }
        }
    }

    /**
     * 页面就绪后启用横屏并初始化播放器；两者都已开启时保持不变。
     */
    fun onEnterScreenReady() {
        _uiState.update {
            // When both flags are already on, the same state is returned, so repeated ready calls
            // change nothing.
            if (it.enableLandscape && it.shouldInitPlayer) {
                it
            } else {
                it.copy(
                    enableLandscape = true,
                    shouldInitPlayer = true,
                )
            }
        }
    }

    /**
     * 记录已播放的训练时长。
     *
     * @param durationMs 已播放时长，单位毫秒。
     */
    fun onWorkoutDurationChange(durationMs: Long) {
        _uiState.update { it.copy(workoutDurationMs = durationMs) }
    }

    /**
     * 收到返回请求后，由页面展示退出弹窗。
     */
    fun onExitRequest() {
        _uiState.update {
            it.copy(
                showExitDialog = true,
                resumePlaybackAfterDismiss = false,
            )
        }
    }

    /**
     * 关闭退出弹窗。
     */
    fun onDialogDismiss() {
        // Read before update so the resume decision reflects any earlier onDialogCancel, and the
        // flag is cleared in the same update.
        val shouldResume = _uiState.value.resumePlaybackAfterDismiss
        _uiState.update {
            it.copy(
                showExitDialog = false,
                resumePlaybackSignal = if (shouldResume) {
                    // The counter changes, for example from 3 to 4, so each resume is a new value
                    // the page can react to, even after earlier resumes.
                    it.resumePlaybackSignal + 1
                } else {
                    it.resumePlaybackSignal
                },
                resumePlaybackAfterDismiss = false,
            )
        }
    }

    /**
     * 取消退出，标记弹窗关闭后恢复播放。
     */
    fun onDialogCancel() {
        // Only marks the intent; the actual resume signal is produced later by onDialogDismiss.
        _uiState.update {
            it.copy(
                resumePlaybackAfterDismiss = true,
            )
        }
    }

    /**
     * 确认退出。
     *
     * 可保存记录时跳转打卡页，否则关闭当前页面。
     */
    fun onDialogConfirm() {
        handleExitOrPlaybackCompletion(uiState.value.canSaveRecord)
    }

    /**
     * 播放完成后，存在训练章节时跳转打卡页，否则关闭当前页面。
     */
    fun onPlaybackCompleted() {
        // Completion decides by whether a start-training chapter exists, not by how long was
        // watched.
        handleExitOrPlaybackCompletion(hasSportDuration())
    }

    /**
     * 清除待处理的跳转事件并关闭横屏。
     */
    fun onNavigationHandled() {
        _uiState.update { it.copy(enableLandscape = false, pendingNavigation = null) }
    }

    /**
     * 页面恢复后发送待处理的导航事件。
     */
    fun emitNavigationAfterUiRestore() {
        // With no pending event nothing is sent; the event stays in state until
        // onNavigationHandled, so calling this twice sends it twice.
        val navigationEvent = uiState.value.pendingNavigation ?: return
        viewModelScope.launch {
            _navigationEvent.send(navigationEvent)
        }
    }

    /**
     * 根据是否可保存记录，生成跳转打卡页或返回上一页的导航事件，同时关闭弹窗和横屏。
     */
    private fun handleExitOrPlaybackCompletion(canSaveRecord: Boolean) {
        // Closes the dialog and landscape in the same update that sets the destination, so the
        // page sees them together.
        _uiState.update { state ->
            state.copy(
                showExitDialog = false,
                resumePlaybackAfterDismiss = false,
                enableLandscape = false,
                pendingNavigation = if (canSaveRecord) {
                    CoursePlayerNavigationEvent.ToClockIn(
                        route = ExerciseClockIn(
                            mode = "record",
                            startTime = formatClockInStartTime(state.sessionStartedAtMillis),
                            sportType = state.sportName,
                            durationMinutes = (state.workoutDurationMs / 60_000L)
                                .toInt()
                                .coerceAtLeast(1),
                            courseId = state.topicCourseId,
                        ),
                    )
                } else {
                    CoursePlayerNavigationEvent.NavigateUp
                },
            )
        }
    }

    /**
     * 判断当前课程是否存在“开始训练”章节。
     *
     * @return true 表示存在训练章节，否则返回 false。
     */
    private fun hasSportDuration(): Boolean {
        // False when no video info or chapter list has loaded yet.
        return videoDetailData.value
            ?.chapterSetting
            ?.any { it.isStartTraining == true }
            ?: false
    }
}
