/*
 * Drives the course detail screen. It loads a topic's lessons from CourseRepository into one
 * CourseDetailUiState flow, handles intents that switch tabs and lessons, and sends one-shot
 * navigation and toast events through a buffered channel. Loading maps each course into a
 * CourseLessonUi, merges locally saved progress, picks the visible tabs and may jump once to a
 * lesson played before. Player progress is kept in memory as it is reported, and written to the
 * repository only when the current lesson changes or the page is left. Two flags coordinate player
 * visibility and that one-time jump across calls.
 */
package com.daltalix.kmp.mod_course.ui.course_detail

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.daltalix.kmp.mod_course.repository.CourseRepository
import com.daltalix.kmp.mod_course.ui.course_comment.CourseCommentViewModel
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import route.CourseDetails

private const val HIDE_PLAYER_BEFORE_NAVIGATE_MS = 80L
private const val SHOW_PLAYER_AFTER_RESUME_MS = 180L

/**
 * Reads a JSON primitive's text as a whole number. Integer text parses directly and decimal text
 * is truncated, so "12.7" gives 12. A non-primitive element or unparsable text such as "abc" gives
 * 0.
 */
internal fun JsonElement.toLongSafe(): Long {
    val primitive = this as? JsonPrimitive ?: return 0L
    return primitive.content.toLongOrNull() ?: primitive.content.toDoubleOrNull()?.toLong() ?: 0L
}

/**
 * Tabs come out in a fixed order (introduction, contents, homework, FAQ, comment), and each
 * appears only when its content exists. For example, a blank description, two lessons of which one
 * has homework, a FAQ and no leave board give [CONTENTS, HOMEWORK, FAQ]. With nothing present the
 * list is empty, and the caller falls back to INTRODUCTION.
 */
internal fun buildAvailableTabs(
    descriptionHtml: String,
    lessons: List<CourseLessonUi>,
    faqHtml: String,
    leaveBoardEnabled: Boolean,
    courseType: Int
): List<CourseTabType> {
    val result = mutableListOf<CourseTabType>()
    if (descriptionHtml.isNotBlank()) {
        result += CourseTabType.INTRODUCTION
    }
    if (lessons.isNotEmpty()) {
        result += CourseTabType.CONTENTS
    }
    if (lessons.any { it.homework.isNotBlank() }) {
        result += CourseTabType.HOMEWORK
    }
    if (faqHtml.isNotBlank()) {
        result += CourseTabType.FAQ
    }
    if (leaveBoardEnabled) {
        result += CourseTabType.COMMENT
    }
    return result
}

class CourseDetailViewModule(
    stateHandle: SavedStateHandle,
    private val repository: CourseRepository,
    val commentViewModel: CourseCommentViewModel,
) : BaseViewModel() {
    private val route: CourseDetails = stateHandle.toRoute()

    private val _uiState = MutableStateFlow(CourseDetailUiState())
    val uiState: StateFlow<CourseDetailUiState> = _uiState.asStateFlow()
    /**
     * BUFFERED lets send return without a collector until the buffer fills. receiveAsFlow hands
     * each event to only one collector.
     */
    private val _sideEffect = Channel<CourseDetailSideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<CourseDetailSideEffect> = _sideEffect.receiveAsFlow()
    /**
     * Set once the jump to a previously played lesson has been applied, so later emissions and
     * retries keep the user's selection. Only initData clears it.
     */
    private var hasAppliedPlaybackRecord: Boolean = false
    /**
     * True from a page leave or homework click until the next resumePage. While true, it stops a
     * pending delayed resume from showing the player.
     */
    private var suppressPlayerResume: Boolean = false

    init {
        // valueOf throws IllegalArgumentException when defaultTab names no constant. A null
        // defaultTab means the introduction tab.
        initData(route.topicId, route.topicName, CourseTabType.valueOf(route.defaultTab ?: "INTRODUCTION"))
        // The comment view model is initialised only here, not on a later InitData intent.
        commentViewModel.initData(route.topicId)
    }

    fun onIntent(intent: CourseDetailIntent) {
        when (intent) {
            is CourseDetailIntent.InitData -> initData(
                topicId = intent.topicId,
                topicName = intent.topicName,
                initTab = intent.initTab
            )

            is CourseDetailIntent.SelectShare -> selectShare(intent.showShare)
            is CourseDetailIntent.SelectTab -> selectTab(intent.tab)
            is CourseDetailIntent.SelectLesson -> selectLesson(intent.index)
            is CourseDetailIntent.PlaybackProgressChanged -> updatePlaybackProgress(
                intent.index,
                intent.lessonId,
                intent.progress
            )

            is CourseDetailIntent.PrevLesson -> selectPrevLesson()
            is CourseDetailIntent.NextLesson -> selectNextLesson()
            is CourseDetailIntent.Retry -> retry()
            is CourseDetailIntent.LeavePage -> leavePage()
            is CourseDetailIntent.ResumePage -> resumePage()
            is CourseDetailIntent.HomeworkClick -> navigateToHomework(intent.lesson)
        }
    }

    private fun navigateToHomework(lesson: CourseLessonUi) {
        // Setting this first means a resumePage coroutine still in its delay will not set
        // isPlayerVisible back to true.
        suppressPlayerResume = true
        // Progress is saved before isPlayerVisible turns false, while currentLesson still reflects
        // the lesson being left.
        saveCurrentLessonProgress()
        _uiState.update { it.copy(isPlayerVisible = false) }
        viewModelScope.launch {
            // The navigation event is sent 80 ms after isPlayerVisible becomes false, so collectors
            // see the paused state first.
            delay(80)
            emitSideEffect(
                CourseDetailSideEffect.NavigateToHomework(
                    title = lesson.name,
                    contentText = lesson.homework
                )
            )
        }
    }

    /**
     * The flag is set first so that a pending resume cannot show the player again. Progress is
     * saved next, and then the player is hidden.
     */
    private fun leavePage() {
        suppressPlayerResume = true
        saveCurrentLessonProgress()
        _uiState.update { it.copy(isPlayerVisible = false) }
    }

    private fun resumePage() {
        suppressPlayerResume = false
        viewModelScope.launch {
            delay(180)
            // A page leave during the delay cancels the resume
            if (!suppressPlayerResume) {
                _uiState.update { it.copy(isPlayerVisible = true) }
            }
        }
    }

    /**
     * Public entry point that goes through onIntent, so share toggling takes the same path as the
     * other intents.
     */
    fun onSelectShare(showShare: Boolean) {
        onIntent(CourseDetailIntent.SelectShare(showShare))
    }

    private fun initData(
        topicId: String?,
        topicName: String? = null,
        initTab: CourseTabType? = null
    ) {
        // A null or blank id stops here with an error message and no request. The rest of the
        // state is left as it was.
        if (topicId.isNullOrBlank()) {
            _uiState.update { it.copy(isLoading = false, errorMessage = "topicId 为空") }
            return
        }
        // Reset so that the newly loaded topic may jump once to its last played lesson.
        hasAppliedPlaybackRecord = false
        // Without an initTab the current tab is kept, although the loaded result may still change
        // it.
        _uiState.update {
            it.copy(
                topicId = topicId,
                topicName = topicName ?: "",
                selectedTab = initTab ?: it.selectedTab,
                isLoading = true,
                errorMessage = null
            )
        }
        requestCourseDetail(topicId)
        updateTopicStudentNum(topicId)
    }

    private fun selectShare(showShare: Boolean) {
        _uiState.update { it.copy(isShowShare = showShare) }
    }

    private fun selectTab(tab: CourseTabType) {
        _uiState.update { it.copy(selectedTab = tab) }
    }

    private fun selectLesson(index: Int) {
        val state = _uiState.value
        // An out-of-range index, which includes every index on an empty list, is ignored and
        // nothing is saved.
        if (index !in state.lessons.indices) return

        // Saved before the index changes, so the lesson being left is the one that gets stored.
        saveCurrentLessonProgress()
        val targetLesson = state.lessons[index]
        // A lesson that was played to the end starts over
        val shouldResetProgress =
            targetLesson.durationMs > 0L &&
                targetLesson.progressMs >= targetLesson.durationMs

        // Example: durationMs 60000 with progressMs 60000 resets that lesson to 0 and raises
        // playbackRestartKey by one. Observers get a new value even when the same index is chosen
        // again. A zero duration never resets.
        _uiState.update {
            it.copy(
                selectedLessonIndex = index,
                lessons = if (shouldResetProgress) {
                    it.lessons.mapIndexed { lessonIndex, lesson ->
                        if (lessonIndex == index) lesson.copy(progressMs = 0L) else lesson
                    }
                } else {
                    it.lessons
                },
                playbackRestartKey = it.playbackRestartKey + if (shouldResetProgress) 1 else 0
            )
        }
    }

    /**
     * Unlike selectLesson, stepping between lessons never resets a finished lesson or changes
     * playbackRestartKey. At the first lesson this does nothing.
     */
    private fun selectPrevLesson() {
        val index = _uiState.value.selectedLessonIndex
        if (index > 0) {
            saveCurrentLessonProgress()
            _uiState.update { it.copy(selectedLessonIndex = index - 1) }
        }
    }

    private fun selectNextLesson() {
        val state = _uiState.value
        // On an empty list lastIndex is -1, so nothing happens there, and nothing happens at the
        // last lesson either.
        if (state.selectedLessonIndex < state.lessons.lastIndex) {
            saveCurrentLessonProgress()
            _uiState.update { it.copy(selectedLessonIndex = state.selectedLessonIndex + 1) }
        }
    }

    /**
     * Converts the reported fraction to milliseconds and keeps it in memory only. Example:
     * durationMs 120000 with progress 0.25 gives 30000, and 1.3 is clamped to 1, giving 120000. A
     * negative duration caps the result at 0. An id that matches no lesson drops the update.
     */
    private fun updatePlaybackProgress(
        index: Int,
        lessonId: String,
        progress: Float
    ) {
        val state = _uiState.value
        // Look the lesson up by id, falling back to the reported index if its id matches
        val lessonIndex = state.lessons.indexOfFirst { it.id == lessonId }
            .takeIf { it >= 0 }
            ?: index.takeIf { state.lessons.getOrNull(index)?.id == lessonId }
            ?: return
        val lesson = state.lessons[lessonIndex]
        val safeProgress = progress.coerceIn(0f, 1f)
        val progressMs = (lesson.durationMs * safeProgress)
            .toLong()
            .coerceIn(0L, lesson.durationMs.coerceAtLeast(0L))

        _uiState.update {
            it.copy(
                lessons = it.lessons.mapIndexed { currentIndex, currentLesson ->
                    if (currentIndex == lessonIndex) {
                        currentLesson.copy(progressMs = progressMs)
                    } else {
                        currentLesson
                    }
                }
            )
        }
    }

    /**
     * Stores the selected lesson's in-memory progress under the current topicId. It does nothing
     * when no lesson is selected.
     */
    private fun saveCurrentLessonProgress() {
        val state = _uiState.value
        val lesson = state.currentLesson ?: return
        repository.saveLessonProgress(
            topicId = state.topicId,
            lessonId = lesson.id,
            progressMs = lesson.progressMs
        )
    }

    /**
     * Re-requests only the detail. The student count update is not repeated and the one-time
     * playback jump is not re-armed.
     */
    private fun retry() {
        val topicId = _uiState.value.topicId
        if (topicId.isNullOrBlank()) return
        _uiState.update { it.copy(isLoading = true, errorMessage = null) }
        requestCourseDetail(topicId)
    }

    private fun requestCourseDetail(topicId: String) {
        // Success and Cache take the same path, so cached data followed by fresh data rebuilds the
        // state twice. hasAppliedPlaybackRecord keeps the lesson jump from repeating.
        viewModelScope.launch {
            repository.getSelectTopicDetailsList(topicId).collect { result ->
                when (result) {
                    is ApiResult.Success,
                    is ApiResult.Cache -> {
                        val data = result.data
                        val courses = data?.courses.orEmpty()
                        // Durations are read as seconds: 90 gives durationMs 90000 and the text
                        // "90". Progress prefers the locally saved value, then the server's
                        // process value as it is, then 0.
                        val lessons = courses.map { course ->
                            val duration = course.duration?.toLongSafe() ?: 0L
                            val lessonId = course.id ?: ""
                            val savedProgress = repository.getLessonProgress(
                                topicId = topicId,
                                lessonId = lessonId
                            )
                            CourseLessonUi(
                                id = lessonId,
                                objectId = course.objectId ?: "",
                                name = course.name ?: "",
                                contentUrl = course.contentUrl ?: "",
                                coverUrl = data?.imgUrl.orEmpty(),
                                type = course.type ?: 1,
                                durationMs = duration * 1000L,
                                progressMs = savedProgress ?: course.process?.toLongSafe() ?: 0L,
                                homework = course.homework ?: "",
                                duration = duration.toString()
                            )
                        }
                        // Keeps the selection inside the new list. Index 5 with three lessons
                        // becomes 2, and an empty list gives 0.
                        val targetLessonIndex = _uiState.value.selectedLessonIndex
                            .coerceIn(0, (lessons.size - 1).coerceAtLeast(0))
                        var targetTab = _uiState.value.selectedTab
                        val introduction = data?.description ?: ""
                        val faqs = data?.faqs ?: ""
                        val openLeaveBoard = data?.openLeaveBoard == 1
                        val courseType = data?.courseType ?: 2
                        val availableTabs = buildAvailableTabs(
                            descriptionHtml = introduction,
                            lessons = lessons,
                            faqHtml = faqs,
                            leaveBoardEnabled = openLeaveBoard,
                            courseType = courseType
                        )
                        val recordIndex = resolvePlaybackRecordIndex(
                            topicId = topicId,
                            lessons = lessons,
                            availableTabs = availableTabs
                        )
                        // A found record overrides the current index and forces the contents tab.
                        // Otherwise a tab that no longer exists, such as HOMEWORK with no homework
                        // left, moves to the first available tab.
                        val resolvedLessonIndex = recordIndex ?: targetLessonIndex
                        if (recordIndex != null) {
                            targetTab = CourseTabType.CONTENTS
                        } else if (!availableTabs.contains(targetTab)) {
                            targetTab = availableTabs.firstOrNull() ?: CourseTabType.INTRODUCTION
                        }
                        if (recordIndex != null) {
                            hasAppliedPlaybackRecord = true
                        }

                        // The route's topicName is kept unless it is blank. A missing view flag
                        // leaves the course locked.
                        _uiState.update { state ->
                            state.copy(
                                topicName = state.topicName.ifBlank { data?.name ?: "" },
                                title = data?.name ?: "课程详情",
                                descriptionHtml = introduction,
                                faqHtml = faqs,
                                leaveBoardEnabled = openLeaveBoard,
                                studentsNumber = data?.studentsNumber ?: 0,
                                topicImageUrl = data?.imgUrl.orEmpty(),
                                lessons = lessons,
                                selectedLessonIndex = resolvedLessonIndex,
                                selectedTab = targetTab,
                                isLocked = data?.view != true,
                                isLoading = false,
                                errorMessage = null,
                                view = data?.view == true,
                                courseType = data?.courseType ?: 1
                            )
                        }
                    }

                    is ApiResult.Error -> {
                        // Only the loading and error fields change here, so lessons from an
                        // earlier emission stay visible.
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                errorMessage = result.message ?: "加载失败"
                            )
                        }
                        emitSideEffect(CourseDetailSideEffect.ShowToast(result.message ?: "加载失败"))
                    }
                }
            }
        }
    }

    private fun updateTopicStudentNum(topicId: String) {
        launchWithToaster {
            // Collecting runs the request, and every result is ignored.
            repository.updateTopicStudentNum(topicId).collect { }
        }
    }

    private suspend fun emitSideEffect(sideEffect: CourseDetailSideEffect) {
        _sideEffect.send(sideEffect)
    }

    private fun resolvePlaybackRecordIndex(
        topicId: String,
        lessons: List<CourseLessonUi>,
        availableTabs: List<CourseTabType>
    ): Int? {
        // Returns null once the jump has been applied or when there is no contents tab, which also
        // covers an empty lesson list.
        if (hasAppliedPlaybackRecord || CourseTabType.CONTENTS !in availableTabs) return null

        val lastLessonId = repository.getLastPlayedLessonId(topicId)
        // Example: with progress [0, 5000, 20000] and the third lesson last played, the result is
        // 2. If the last played lesson had progress 0, the first lesson with progress is chosen,
        // which is index 1. When all are zero the result is null.
        val lastPlayedIndex = lessons.indexOfFirst {
            it.id == lastLessonId && it.progressMs > 0L
        }
        if (lastPlayedIndex >= 0) return lastPlayedIndex

        return lessons.indexOfFirst { it.progressMs > 0L }.takeIf { it >= 0 }
    }
}
